/*
 * Base of the game's Robolectric tests. reset clears the process-wide state a test could leave
 * behind, and start builds AppActivity through its full setup. lua posts a call to the GL thread
 * and then settles both threads, so callbacks posted back have run before the test reads the
 * bridge log. loginAs and weChatAnswers replay WeChat's side through WXEntryActivity. click and
 * find press views by their text.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrotia.gmby.wxapi.WXEntryActivity;
import com.tencent.msdk.api.WGPlatform;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.plugins.Recorder;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as a phone would: AppActivity under Robolectric from the project's manifest.
 * Calls that Lua makes are made on the engine's GL thread; what Lua is handed is read from the
 * engine stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected Application app;
	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;
	protected IPlatUtils plat;

	@Before
	public void reset() {
		app = RuntimeEnvironment.getApplication();
		// Null so that start builds a fresh PlatUtils and reloads plugins from the manifest as
		// this test set it.
		PlatUtils.sInstance = null;
		Recorder.calls.clear();
		// Clears the MSDK login record and reports left by the previous test.
		WGPlatform.WGLogout();
		WGPlatform.reports.clear();
		// Granted so that telephony reads such as the device id and line number do not fail for
		// lack of permission.
		shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
				android.Manifest.permission.READ_PHONE_NUMBERS);
	}

	/** Changes the manifest's meta-data before the start reads it. */
	protected void setMetaData(String name, String value) {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString(name, value);
	}

	/** Names the test plugins in the manifest's d2eam_plugins, as a game that ships plugins does. */
	protected void withTestPlugins() {
		// Recorder$Second is the nested class's binary name.
		setMetaData("d2eam_plugins", "Recorder,Recorder$Second");
	}

	protected void setSimOperator(String operator) {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	protected void start() {
		// setup runs create, start, postCreate, resume and visible, so plugins are fully started
		// when a test begins.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		// The instance that onCreate made.
		plat = IPlatUtils.getInstance();
	}

	/** Runs a call as Lua does, on the GL thread, then lets the UI and GL threads finish their work. */
	protected <T> T lua(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<T>(call);
		activity.runOnGLThread(task);
		// Waits at most five seconds, so a call that never runs fails the test instead of hanging
		// it.
		T result = task.get(5, TimeUnit.SECONDS);
		settle();
		return result;
	}

	protected void settle() throws Exception {
		// Two rounds, because work on one thread can post more work to the other: a GL call may
		// post to the UI thread, which may post back to GL. The empty GL task completes only after
		// the tasks queued ahead of it.
		for (int i = 0; i < 2; ++i) {
			shadowOf(Looper.getMainLooper()).idle();
			FutureTask<Void> gl = new FutureTask<Void>(new Runnable() {
				@Override
				public void run() {
				}
			}, null);
			activity.runOnGLThread(gl);
			gl.get(5, TimeUnit.SECONDS);
		}
	}

	/** What the Lua side of the bridge was handed, in order. */
	protected static List<String> luaCalls() {
		return logs("Cocos2dxLuaJavaBridge");
	}

	protected static List<String> logs(String tag) {
		List<String> out = new ArrayList<String>();
		// Messages only, in logging order, for the one tag.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			out.add(item.msg);
		}
		return out;
	}

	protected boolean login() throws Exception {
		return lua(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Handler 11 receives the login result and 12 the logout, the ids MidasTest looks
				// for in the bridge log.
				return plat.loginUseSdk(11, 12);
			}
		});
	}

	/** Starts a login and plays WeChat's answer for openId. */
	protected void loginAs(String openId) throws Exception {
		assertTrue(login());
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", request.getPackage());
		assertEquals("login", request.getStringExtra("msdk_request"));
		// A zero err_code makes the answer a success, so the open id and tokens become MSDK's
		// login record.
		weChatAnswers(new Intent().putExtra("msdk_request", "login").putExtra("err_code", 0)
				.putExtra("open_id", openId).putExtra("access_token", "token").putExtra("refresh_token", "refresh")
				.putExtra("pf", "pf").putExtra("pf_key", "pfkey"));
	}

	/** Plays WeChat's answer: the Intent that starts WXEntryActivity. */
	protected void weChatAnswers(Intent answer) throws Exception {
		// Creating WXEntryActivity with the answer is how WeChat's reply enters the game. settle
		// then lets the notify reach Lua.
		Robolectric.buildActivity(WXEntryActivity.class, answer).create();
		settle();
	}

	/** Clicks the view below root whose text is text, as a player would. */
	protected static void click(View root, String text) {
		View view = find(root, text);
		if (view == null) {
			throw new AssertionError("no view with text " + text);
		}
		view.performClick();
		// Idles the main looper so that dialogs or work posted by the click exist before the
		// caller inspects them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static View find(View root, String text) {
		// Depth-first search where the first match wins. Buttons match too, since Button is a
		// TextView.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); ++i) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
