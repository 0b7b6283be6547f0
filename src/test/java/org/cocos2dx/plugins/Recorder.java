/*
 * Records each lifecycle hook that reaches a plugin as "ClassName.hook" in the shared static list
 * calls, so a test can check which hooks fired and in what order. Each nested ClassLoader's
 * newInstance builds its own class. Because record takes getClass().getSimpleName() at run time,
 * the same inherited hook is logged as "Recorder.onStart" from a Recorder and as "Second.onStart"
 * from a Second.
 */
package org.cocos2dx.plugins;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lua.IPluginBase;

/** A plugin for the tests, named in d2eam_plugins: it records the hooks that reach it. */
public class Recorder extends IPluginBase {
	/**
	 * Static, so entries from every instance and every test pile up in one list until a test
	 * clears it.
	 */
	public static final List<String> calls = new ArrayList<String>();

	public static class ClassLoader implements IPluginBase.IClassLoader {
		@Override
		public IPluginBase newInstance() {
			return new Recorder();
		}
	}

	/** A second plugin, loaded after Recorder. */
	public static class Second extends Recorder {
		/**
		 * Second overrides no hook, so its entries differ from Recorder's only in their prefix,
		 * e.g. "Second.onPause".
		 */
		public static class ClassLoader implements IPluginBase.IClassLoader {
			@Override
			public IPluginBase newInstance() {
				return new Second();
			}
		}
	}

	private void record(String hook) {
		calls.add(getClass().getSimpleName() + "." + hook);
	}

	@Override
	public void initAppliction(Application app) {
		record("initAppliction");
	}

	@Override
	public void onCreate(Activity activity) {
		record("onCreate");
	}

	@Override
	public void onStart(Activity activity) {
		record("onStart");
	}

	@Override
	public void onRestart(Activity activity) {
		record("onRestart");
	}

	@Override
	public void onResume(Activity activity) {
		record("onResume");
	}

	@Override
	public void onPause(Activity activity) {
		record("onPause");
	}

	@Override
	public void onStop(Activity activity) {
		record("onStop");
	}

	@Override
	public void onDestroy(Activity activity) {
		record("onDestroy");
	}

	@Override
	public void onBackPressed(Activity activity) {
		record("onBackPressed");
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		record("onNewIntent");
	}
}
