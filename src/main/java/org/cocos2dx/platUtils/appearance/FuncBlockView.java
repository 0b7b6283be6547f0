/*
 * Builds one module's part of the user-center panel. The constructor writes the module's heading
 * into the shared root, and each addView appends a block title and one button per MsdkApi. Buttons
 * call the module by reflection, so the method that methodName names must be public and take no
 * arguments.
 */
package org.cocos2dx.platUtils.appearance;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.cocos2dx.platUtils.module.BaseModule;
import org.cocos2dx.platUtils.module.MsdkApi;

/** Lays a module's functions out in the panel: titled blocks with a button per function. */
public class FuncBlockView {
	private final LinearLayout root;
	private final BaseModule module;

	public FuncBlockView(LinearLayout root, BaseModule module) {
		this.root = root;
		this.module = module;
		TextView heading = new TextView(root.getContext());
		heading.setText(module.name);
		heading.setTextSize(20);
		root.addView(heading);
	}

	/** A click calls the module's method named by the api and shows a String that it returns. */
	public void addView(final Context ctx, String title, ArrayList<MsdkApi> apis) {
		TextView heading = new TextView(ctx);
		heading.setText(title);
		root.addView(heading);
		for (final MsdkApi api : apis) {
			Button button = new Button(ctx);
			button.setText(api.title);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Object result;
					try {
						// getMethod finds public methods, inherited ones included, that take no
						// parameters. A missing method, or one that throws, is logged and the
						// click does nothing more.
						result = module.getClass().getMethod(api.methodName).invoke(module);
					} catch (Exception e) {
						Log.e("FuncBlockView", api.methodName + " failed: " + e);
						return;
					}
					// A result that is not a String, including null from a void method, shows no
					// dialog.
					if (result instanceof String) {
						new AlertDialog.Builder(ctx).setTitle(api.title).setMessage((String) result)
								.setNeutralButton(android.R.string.ok, null).show();
					}
				}
			});
			root.addView(button);
		}
	}
}
