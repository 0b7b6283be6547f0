/*
 * Runs the Tencent platform plugin through the real start-up and replays WeChat's answers. It
 * checks what reaches Lua, what PlatUtils records and what MSDK keeps as its login record. Login
 * uses handlers 11 and 12 from GameTest.login, and share uses 13.
 */
package org.cocos2dx.platUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.msdk.api.CallbackRet;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.cocos2dx.lua.GameTest;
import org.junit.Test;

public class MidasTest extends GameTest {
	@Test
	public void weChatLoginReachesLuaAndPlatUtils() throws Exception {
		start();
		loginAs("oid");
		assertTrue(luaCalls().contains("callLuaFunctionWithString(11, oid)"));
		assertEquals("oid", plat.getOpenId());
		assertEquals("token", plat.getAccessToken());
	}

	@Test
	public void refusedOrImpossibleLoginReachesLuaAsFailure() throws Exception {
		start();
		login();
		// A non-zero err_code fails the login: Lua gets an empty open id and nothing is stored.
		weChatAnswers(new Intent().putExtra("msdk_request", "login").putExtra("err_code", -4));
		assertTrue(luaCalls().contains("callLuaFunctionWithString(11, )"));
		assertEquals("", plat.getOpenId());

		// checkActivities makes starting an activity that nothing resolves throw. With WeChat
		// absent, the login therefore fails at once and Lua again gets "".
		shadowOf(app).checkActivities(true);
		login();
		assertEquals(2, Collections.frequency(luaCalls(), "callLuaFunctionWithString(11, )"));
	}

	@Test
	public void returnToLoginAndChangeAccountLogOut() throws Exception {
		start();
		loginAs("oid");
		assertTrue(lua(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return plat.returnToLogin();
			}
		}));
		assertTrue(luaCalls().contains("callLuaFunctionWithString(12, )"));
		assertEquals("", plat.getOpenId());
		// Logging out clears MSDK's login record as well, not just PlatUtils' copy.
		assertEquals(CallbackRet.FLAG_NO_RECORD, recordFlag());

		loginAs("oid2");
		assertTrue(lua(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return plat.changeAccount();
			}
		}));
		assertEquals(2, Collections.frequency(luaCalls(), "callLuaFunctionWithString(12, )"));
		assertEquals(CallbackRet.FLAG_NO_RECORD, recordFlag());
		// changeAccount starts a fresh login request right after the logout.
		assertEquals("login", shadowOf(activity).getNextStartedActivity().getStringExtra("msdk_request"));
	}

	private static int recordFlag() {
		LoginRet record = new LoginRet();
		// WGGetLoginRecord fills the given LoginRet, and only its flag is compared.
		WGPlatform.WGGetLoginRecord(record);
		return record.flag;
	}

	@Test
	public void shareThroughWeChatReachesLua() throws Exception {
		start();
		assertTrue(lua(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return plat.sharedMessage(1, "title", "text", 13);
			}
		}));
		Intent request = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.mm", request.getPackage());
		assertEquals("text", request.getStringExtra(Intent.EXTRA_TEXT));
		// A share answer with err_code 0 becomes "success" for handler 13.
		weChatAnswers(new Intent().putExtra("msdk_request", "share").putExtra("err_code", 0));
		assertTrue(luaCalls().contains("callLuaFunctionWithString(13, success)"));
	}

	@Test
	public void gameInfoAndProblemsReachMsdk() throws Exception {
		start();
		assertTrue(lua(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The problem is submitted only if the info call returned true.
				return plat.submitGameInfo(2, "level 5") && plat.submitGameProblem("stuck");
			}
		}));
		assertEquals(Arrays.asList("gameInfo2: level 5", "feedback: stuck"), WGPlatform.reports);
	}
}
