/*
 * Starts the game and forwards every Activity lifecycle event to the process-wide
 * PlatUtils.sInstance, which carries it on to the plugins it loaded. It also offers static helpers
 * that read device facts through the engine's shared context. The singleton is created and handed
 * the Application before super.onCreate, so plugins are ready before the engine starts. Events
 * that bring the activity up reach PlatUtils after super. Events that hide or tear it down reach
 * PlatUtils first, while the activity is still in its earlier state.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: creates PlatUtils, loads its plugins and forwards the lifecycle to them.
 */
public class AppActivity extends Cocos2dxActivity {
	private static final String TAG = "AppActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reused when already set, as when the activity is created again in the same process, so
		// plugins are not built a second time.
		if (PlatUtils.sInstance == null) {
			PlatUtils.sInstance = new PlatUtils();
		}
		// A failing plugin init is only logged, and the activity still starts.
		try {
			PlatUtils.sInstance.initAppliction(getApplication());
		} catch (Exception e) {
			Log.e(TAG, "initAppliction failed: " + e);
		}
		super.onCreate(savedInstanceState);
		PlatUtils.sInstance.onCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PlatUtils.sInstance.onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PlatUtils.sInstance.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatUtils.sInstance.onResume(this);
	}

	@Override
	protected void onPause() {
		// Plugins pause before the base class does, which mirrors onResume's order.
		PlatUtils.sInstance.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		PlatUtils.sInstance.onStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		PlatUtils.sInstance.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PlatUtils.sInstance.onNewIntent(this, intent);
	}

	@Override
	public void onBackPressed() {
		// Plugins see the press before the base class handles it.
		PlatUtils.sInstance.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PlatUtils.sInstance.onActivityResult(this, requestCode, resultCode, data);
	}

	/** The package's versionCode as text. */
	public static String getVersionCode() {
		Context ctx = getContext();
		try {
			return String.valueOf(ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
			// An empty string, not null, tells the caller that the package lookup failed.
			return "";
		}
	}

	/** The phone's device id where the system gives it, else the Android id. */
	public static String getDeviceId_2() {
		Context ctx = getContext();
		String id = null;
		try {
			id = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			Log.v(TAG, e.toString());
		}
		// Falls back when the telephony call threw or returned nothing. For example, with a null
		// device id and ANDROID_ID stored as "a1b2", the result is "a1b2".
		if (id == null || id.isEmpty()) {
			id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id;
	}

	public static String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// Null when Wi-Fi reports no connection info.
		return info == null ? null : info.getMacAddress();
	}
}
