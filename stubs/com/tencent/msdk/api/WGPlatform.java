package com.tencent.msdk.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.consts.EPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MSDK, Tencent's sign-in SDK (WeChat login and share), which can't be had here.
 * A login or share request leaves as an Intent to WeChat's package. WeChat's answer arrives as the
 * Intent that starts the game's wxapi.WXEntryActivity, with the extras msdk_request ("login" or
 * "share"), err_code (0 success, else WeChat's error code, -1 when missing) and, for a login, open_id,
 * access_token, refresh_token, pf and pf_key; it becomes the login record and reaches the
 * observer. Reports and feedback are kept in {@link #reports} and logged.
 */
public final class WGPlatform {
	private static final String TAG = "WGPlatform";
	private static final String WEIXIN_PACKAGE = "com.tencent.mm";

	/** Every event report and feedback handed in, in order. */
	public static final List<String> reports = new ArrayList<String>();

	private static Activity sActivity = null;
	private static WGPlatformObserver sObserver = null;
	private static LoginRet sRecord = null;

	public static void Initialized(Activity activity) {
		sActivity = activity;
	}

	public static void WGSetObserver(WGPlatformObserver observer) {
		sObserver = observer;
	}

	/**
	 * This stub ignores the platform argument and always sends the login to WeChat, unlike MSDK,
	 * which signs the player in through QQ when given ePlatform_QQ.
	 */
	public static void WGLogin(EPlatform platform) {
		if (!sendToWeixin(new Intent(Intent.ACTION_MAIN), "login") && sObserver != null) {
			LoginRet ret = new LoginRet();
			notInstalled(ret);
			sObserver.OnLoginNotify(ret);
		}
	}

	/** Shares a text to a WeChat chat (scene 0) or to the moments (scene 1). */
	public static void WGSendToWeixin(int scene, String title, String desc) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra("scene", scene)
				.putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, desc);
		if (!sendToWeixin(intent, "share") && sObserver != null) {
			ShareRet ret = new ShareRet();
			notInstalled(ret);
			sObserver.OnShareNotify(ret);
		}
	}

	private static boolean sendToWeixin(Intent intent, String request) {
		intent.setPackage(WEIXIN_PACKAGE).putExtra("msdk_request", request).putExtra("caller",
				sActivity.getPackageName());
		try {
			sActivity.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "WeChat is not installed: " + request + " not sent");
			return false;
		}
	}

	private static void notInstalled(CallbackRet ret) {
		answered(ret, CallbackRet.FLAG_WX_NOT_INSTALLED, "WeChat is not installed");
	}

	private static void answered(CallbackRet ret, int flag, String desc) {
		ret.platform = WeGame.WXPLATID;
		ret.flag = flag;
		ret.desc = desc;
	}

	/** Takes WeChat's answer; false when the Intent holds none. */
	public static boolean handleCallback(Intent answer) {
		String request = answer.getStringExtra("msdk_request");
		int flag = answer.getIntExtra("err_code", -1);
		String desc = flag == CallbackRet.FLAG_SUCCESS ? "success" : "WeChat answered " + flag;
		Log.v(TAG, request + " answered: " + desc);
		if ("login".equals(request)) {
			LoginRet ret = new LoginRet();
			answered(ret, flag, desc);
			if (flag == CallbackRet.FLAG_SUCCESS) {
				ret.open_id = answer.getStringExtra("open_id");
				ret.pf = answer.getStringExtra("pf");
				ret.pf_key = answer.getStringExtra("pf_key");
				ret.tokens.put(3, answer.getStringExtra("access_token"));
				ret.tokens.put(5, answer.getStringExtra("refresh_token"));
				sRecord = ret;
			}
			if (sObserver != null) {
				sObserver.OnLoginNotify(ret);
			}
		} else if ("share".equals(request)) {
			ShareRet ret = new ShareRet();
			answered(ret, flag, desc);
			if (sObserver != null) {
				sObserver.OnShareNotify(ret);
			}
		} else {
			return false;
		}
		return true;
	}

	public static void WGLogout() {
		sRecord = null;
	}

	/** Copies the login record into ret; returns its platform, 0 when nobody is logged in. */
	public static int WGGetLoginRecord(LoginRet ret) {
		if (sRecord == null) {
			ret.flag = CallbackRet.FLAG_NO_RECORD;
			ret.desc = "no login record";
			return 0;
		}
		ret.platform = sRecord.platform;
		ret.flag = sRecord.flag;
		ret.desc = sRecord.desc;
		ret.open_id = sRecord.open_id;
		ret.pf = sRecord.pf;
		ret.pf_key = sRecord.pf_key;
		ret.tokens.putAll(sRecord.tokens);
		return sRecord.platform;
	}

	/** The installed WeChat's versionName; "" when WeChat is absent. */
	public static String WGGetPlatformAPPVersion(EPlatform platform) {
		try {
			// This stub ignores the platform argument and always looks up WeChat's package, unlike
			// MSDK, which reports QQ's version for ePlatform_QQ.
			return sActivity.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** The login record's pf, with the game's custom data after a dash when given. */
	public static String WGGetPf(String gameCustomInfo) {
		String pf = sRecord == null ? "" : sRecord.pf;
		return gameCustomInfo == null || gameCustomInfo.isEmpty() ? pf : pf + "-" + gameCustomInfo;
	}

	public static String WGGetPfKey() {
		return sRecord == null ? "" : sRecord.pf_key;
	}

	/** Answers the player's own info from the login record through the observer. */
	public static boolean WGQueryWXMyInfo() {
		RelationRet ret = new RelationRet();
		LoginRet record = new LoginRet();
		ret.platform = WGGetLoginRecord(record);
		ret.flag = record.flag;
		ret.desc = record.desc;
		ret.open_id = record.open_id;
		if (sObserver != null) {
			sObserver.OnRelationNotify(ret);
		}
		return true;
	}

	public static void WGReportEvent(String name, String body) {
		reports.add(name + ": " + body);
		Log.i(TAG, "report " + name + ": " + body);
	}

	public static void WGFeedback(String body) {
		reports.add("feedback: " + body);
		Log.i(TAG, "feedback: " + body);
	}
}
