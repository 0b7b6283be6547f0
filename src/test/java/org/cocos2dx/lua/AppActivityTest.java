/*
 * Checks the start-up path from the manifest to PlatUtils: which plugins are loaded for the
 * platform and the SIM, how often they are created, and the order in which lifecycle hooks reach
 * them. It also covers the Lua bridge's function handling and the device facts. Each test starts a
 * fresh AppActivity through GameTest, so the meta-data and SIM set beforehand decide what
 * PlatUtils loads. PlatUtils' own log lines show which plugin classes it found.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.cocos2dx.lua.IPlatUtils.LuaFunctor;
import org.cocos2dx.platUtils.Midas;
import org.cocos2dx.plugins.Recorder;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class AppActivityTest extends GameTest {
	/** Also the app's start (see README): it prints what PlatUtils loaded. */
	@Test
	public void startLoadsPluginsFromManifest() {
		ShadowLog.stream = System.out;
		setSimOperator("46000");
		start();
		// Stops echoing so that later log lines stay only in ShadowLog.
		ShadowLog.stream = null;
		assertTrue(plat.getPlatInstance() instanceof Midas);
		assertSame(plat, ((Midas) plat.getPlatInstance()).utils);
		// Operator "46000" leads PlatUtils to load the Mobile pay plugin next to the platform
		// plugin.
		assertTrue(logs("PlatUtils").contains("load plugin class with org.cocos2dx.payUtils.Mobile"));
	}

	@Test
	public void simFixedOverridesTheDetectedSim() {
		setSimOperator("46000");
		// d2eam_simFixed takes precedence over the detected operator, so Telecom's plugin is
		// loaded instead of Mobile's.
		setMetaData("d2eam_simFixed", "Telecom");
		start();
		assertEquals(0, plat.getSimType(app));
		assertTrue(logs("PlatUtils").contains("load plugin class with org.cocos2dx.payUtils.Telecom"));
		assertFalse(logs("PlatUtils").contains("load plugin class with org.cocos2dx.payUtils.Mobile"));
	}

	@Test
	public void pluginsAreCreatedOnceAndGetTheLifecycleUndoneInReverse() {
		withTestPlugins();
		start();
		// A second activity in the same process must reuse PlatUtils and must not run the plugins'
		// onCreate again.
		Robolectric.buildActivity(AppActivity.class).create();
		assertSame(plat, IPlatUtils.getInstance());
		// Every plugin gets initAppliction before any plugin gets onCreate, and plugins go in the
		// order that d2eam_plugins lists them.
		assertEquals(Arrays.asList("Recorder.initAppliction", "Second.initAppliction", "Recorder.onCreate",
				"Second.onCreate"), Recorder.calls.subList(0, 4));
		assertEquals(1, Collections.frequency(Recorder.calls, "Second.onCreate"));
		// Cleared so that the list below holds only the lifecycle after start-up.
		Recorder.calls.clear();
		controller.pause().stop().restart().newIntent(new Intent()).resume();
		activity.onBackPressed();
		controller.pause().stop().destroy();
		// Hooks that bring the activity up, and onBackPressed, run in load order: Recorder, then
		// Second. Hooks that take it down run in reverse, so a later plugin stops before the
		// plugins loaded ahead of it.
		assertEquals(Arrays.asList("Second.onPause", "Recorder.onPause", "Second.onStop", "Recorder.onStop",
				"Recorder.onRestart", "Second.onRestart", "Recorder.onStart", "Second.onStart",
				"Recorder.onNewIntent", "Second.onNewIntent", "Recorder.onResume", "Second.onResume",
				"Recorder.onBackPressed", "Second.onBackPressed", "Second.onPause", "Recorder.onPause",
				"Second.onStop", "Recorder.onStop", "Second.onDestroy", "Recorder.onDestroy"), Recorder.calls);
	}

	@Test
	public void activityResultWithoutAPlatform() {
		// A null d2eam_platformStr leaves no platform plugin, and forwarding an activity result
		// must still not throw.
		setMetaData("d2eam_platformStr", null);
		start();
		assertNull(plat.getPlatInstance());
		activity.onActivityResult(1, Activity.RESULT_OK, new Intent());
	}

	@Test
	public void simTypeFromOperatorElseNumberPrefix() {
		// "46001" yields SIM type 1 and the Unicom plugin.
		setSimOperator("46001");
		start();
		assertEquals(1, plat.getSimType(app));
		assertTrue(logs("PlatUtils").contains("load plugin class with org.cocos2dx.payUtils.Unicom"));

		TelephonyManager tel = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// When the operator matches no carrier, the line number's prefix decides. An 11-digit
		// "189..." number gives 2, while a 10-digit number or another prefix gives -1.
		setSimOperator("31026");
		shadowOf(tel).setLine1Number("18912345678");
		assertEquals(2, new PlatUtils().getSimType(app));
		shadowOf(tel).setLine1Number("1891234567");
		assertEquals(-1, new PlatUtils().getSimType(app));
		shadowOf(tel).setLine1Number("19912345678");
		assertEquals(-1, new PlatUtils().getSimType(app));
		// getPhoneNum still returns the number when its prefix matches no SIM type.
		assertEquals("19912345678", new PlatUtils().getPhoneNum(app));
	}

	@Test
	public void luaFunctionsAreCalledOnceAndReleasedOnTheGLThread() throws Exception {
		start();
		// Called from the test thread, this returns 0 and leaves no line in the bridge log checked
		// below.
		assertEquals(0, plat.retainLuaFunction(9));
		lua(new Callable<Void>() {
			@Override
			public Void call() {
				// A one-shot functor retains its function when created, calls it on the first
				// invoke and then releases it, so the second invoke does nothing.
				LuaFunctor once = new LuaFunctor(7, true);
				once.invoke("first");
				once.invoke("second");
				// Without the flag, the function stays retained after invoking, until it is
				// released below.
				new LuaFunctor(8).invoke("kept");
				plat.callLuaGlobalFunctionWithString("onEvent", "x");
				return null;
			}
		});
		assertEquals(Arrays.asList("retainLuaFunction(7) = 1", "callLuaFunctionWithString(7, first)",
				"releaseLuaFunction(7) = 0", "retainLuaFunction(8) = 1", "callLuaFunctionWithString(8, kept)",
				"callLuaGlobalFunctionWithString(onEvent, x)"), luaCalls());
		plat.releaseLuaFunction(8);
		// Lets the queued release reach the bridge before the check.
		settle();
		assertTrue(luaCalls().contains("releaseLuaFunction(8) = 0"));
	}

	@Test
	public void deviceFacts() {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		start();
		// The project's manifest gives version code 1. With ANDROID_ID set to "a1b2" the device id
		// falls back to it, and without a login the open id and token are empty.
		assertEquals("1", plat.getVersionCode());
		assertEquals("a1b2", plat.getDeviceId());
		assertFalse(plat.getLocalMacAddress().isEmpty());
		assertEquals(Build.MANUFACTURER, plat.getManufacturer());
		assertEquals(0, plat.getPlatformId());
		assertEquals("", plat.getOpenId());
		assertEquals("", plat.getAccessToken());
	}

	@Test
	public void getModuleFindsLoadedPluginsOnly() {
		withTestPlugins();
		start();
		// Plugins are found by the name listed in d2eam_plugins, with "$" for nested ones. The
		// platform plugin and unknown names give null.
		assertTrue(plat.getModule("Recorder") instanceof Recorder);
		assertTrue(plat.getModule("Recorder$Second") instanceof Recorder.Second);
		assertNull(plat.getModule("Midas"));
		assertNull(plat.getModule("Missing"));
	}
}
