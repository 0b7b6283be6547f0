/*
 * Connects MSDK and Midas to the game. onCreate initializes MSDK and registers this object as its
 * observer. Calls that Lua makes through PlatUtils start SDK requests, and the answers arrive
 * later in the On...Notify methods. The login, logout and share callbacks wait in fields between a
 * request and its answer, so only the latest request's callback is reached. Pay callbacks instead
 * travel inside a separate Midas callback for each call. Login state is mirrored into IPlatUtils,
 * whose open id feeds the pay calls.
 */
package org.cocos2dx.platUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.midas.api.APMidasPayAPI;
import com.tencent.midas.api.IAPMidasPayCallBack;
import com.tencent.msdk.api.CallbackRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.RelationRet;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.consts.EPlatform;

import org.cocos2dx.lua.IPlatUtils;
import org.cocos2dx.lua.IPlatUtils.LuaFunctor;
import org.cocos2dx.lua.IPluginBase;
import org.cocos2dx.platUtils.module.BaseModule;
import org.cocos2dx.platUtils.module.ModuleManager;

/**
 * The Tencent platform: WeChat login and share through MSDK, Midas pay, and MSDK's function panel
 * as the user center. Lua's callbacks receive the open id on login ("" when it failed), "" on
 * logout, and "success" or "fail" for a share or a payment.
 */
public class Midas extends IPlatBase implements WGPlatformObserver {
	public static class ClassLoader implements IPluginBase.IClassLoader {
		@Override
		public IPluginBase newInstance() {
			return new Midas();
		}
	}

	/**
	 * Set in onCreate, and every other method reads it, so none of them may run before onCreate.
	 */
	public IPlatUtils utils;
	private LuaFunctor loginCallback = null, logoutCallback = null, shareCallback = null;
	private Button sprite = null;

	@Override
	public void onCreate(Activity activity) {
		utils = IPlatUtils.getInstance();
		// Initializes MSDK with the activity, then registers this object so that its notify
		// methods receive MSDK's answers.
		WGPlatform.Initialized(activity);
		WGPlatform.WGSetObserver(this);
	}

	@Override
	public String getSimType() {
		// payWithOrderId calls whose pay type is "Midas" reach this plugin, as PayTest shows.
		return "Midas";
	}

	@Override
	public void loginUseSdk(LuaFunctor loginCallback, LuaFunctor logoutCallback) {
		// Kept for OnLoginNotify and returnToLogin. A later login replaces both.
		this.loginCallback = loginCallback;
		this.logoutCallback = logoutCallback;
		WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
	}

	@Override
	public void OnLoginNotify(LoginRet ret) {
		// The open id and token are stored only on success, so a failed login leaves the previous
		// values in place.
		boolean ok = ret.flag == CallbackRet.FLAG_SUCCESS;
		if (ok) {
			utils.setOpenId(ret.open_id);
			utils.setAccessToken(ret.getTokenByType(3));
		}
		if (loginCallback != null) {
			// A failed login hands Lua the empty string, which MidasTest sees as
			// "callLuaFunctionWithString(11, )".
			loginCallback.invoke(ok ? ret.open_id : "");
		}
	}

	@Override
	public void returnToLogin() {
		// Logs out of MSDK first and then clears the mirrored identity, so later pay calls send an
		// empty open id. The logout callback receives "" only if some login has set it.
		WGPlatform.WGLogout();
		utils.setOpenId("");
		utils.setAccessToken("");
		if (logoutCallback != null) {
			logoutCallback.invoke("");
		}
	}

	@Override
	public void changeAccount() {
		// Logging out also fires the logout callback. The fresh WeChat login then reuses the
		// stored login callback.
		returnToLogin();
		WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
	}

	@Override
	public void sharedMessage(int scene, String title, String content, LuaFunctor callback) {
		// Only one share can wait for its answer. A second share made before the first is answered
		// takes over the callback.
		shareCallback = callback;
		WGPlatform.WGSendToWeixin(scene, title, content);
	}

	@Override
	public void OnShareNotify(ShareRet ret) {
		if (shareCallback != null) {
			shareCallback.invoke(ret.flag == CallbackRet.FLAG_SUCCESS ? "success" : "fail");
		}
	}

	@Override
	public void OnRelationNotify(RelationRet ret) {
		// Shows a relation query's answer in a dialog instead of passing it to Lua.
		new AlertDialog.Builder(utils.getContext()).setTitle("个人信息")
				.setMessage("openid = " + ret.open_id + "\nflag = " + ret.flag + "\ndesc = " + ret.desc)
				.setNeutralButton(android.R.string.ok, null).show();
	}

	@Override
	public void submitGameInfo(int infoType, String infoValue) {
		// The event name is "gameInfo" plus the type. For example, type 2 with "level 5" is
		// reported as gameInfo2.
		WGPlatform.WGReportEvent("gameInfo" + infoType, infoValue);
	}

	@Override
	public void submitGameProblem(String content) {
		WGPlatform.WGFeedback(content);
	}

	@Override
	public void showPayView(int amount, String roleId, String productId, String chargeUrl, int dbid, int payType,
			LuaFunctor callback) {
		// Midas receives the product id and a text built from amount and role. For example, 600
		// for "role" reads "amount 600 for role role".
		APMidasPayAPI.launchPay(utils.getOpenId(), productId, "amount " + amount + " for role " + roleId,
				payCallback(callback));
	}

	@Override
	public void payWithOrderId(String orderId, String args, LuaFunctor callback) {
		APMidasPayAPI.launchPay(utils.getOpenId(), orderId, args, payCallback(callback));
	}

	/**
	 * Maps PAYRESULT_SUCC to "success" and any other code to "fail". Each pay call gets its own
	 * wrapper, so payments made at the same time keep their callbacks apart.
	 */
	private static IAPMidasPayCallBack payCallback(final LuaFunctor callback) {
		return new IAPMidasPayCallBack() {
			@Override
			public void MidasPayCallBack(int resultCode, String resultMsg) {
				callback.invoke(resultCode == APMidasPayAPI.PAYRESULT_SUCC ? "success" : "fail");
			}
		};
	}

	/** Shows MSDK's function panel with the modules of ModuleManager over the game. */
	@Override
	public void showUserCenter() {
		// A new panel is built on every call, so each module adds its views again into a fresh
		// root.
		Activity activity = utils.getContext();
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		for (BaseModule module : ModuleManager.MODULES) {
			module.init(root, this);
		}
		ScrollView panel = new ScrollView(activity);
		panel.addView(root);
		Dialog dialog = new Dialog(activity);
		dialog.setTitle("用户中心");
		dialog.setContentView(panel);
		dialog.show();
	}

	/** A floating button over the game that opens the user center. */
	@Override
	public void setShowSprite(boolean show) {
		// The button is created once and placed over the content at the top left. Later calls only
		// switch its visibility, and GONE also frees its layout space.
		if (sprite == null) {
			Activity activity = utils.getContext();
			sprite = new Button(activity);
			sprite.setText("用户中心");
			sprite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showUserCenter();
				}
			});
			activity.addContentView(sprite, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
		}
		sprite.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
