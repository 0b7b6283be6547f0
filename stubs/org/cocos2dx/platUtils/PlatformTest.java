package org.cocos2dx.platUtils;

import com.tencent.msdk.api.WGPlatform;

/**
 * Stand-in for the game's native side of MSDK, used when ModuleManager.LANG is "cpp": it hands
 * each call to WGPlatform.
 */
public class PlatformTest {
	public static String WGGetPf(String gameCustomInfo) {
		return WGPlatform.WGGetPf(gameCustomInfo);
	}

	public static String WGGetPfKey() {
		return WGPlatform.WGGetPfKey();
	}

	public static void WGQueryWXMyInfo() {
		WGPlatform.WGQueryWXMyInfo();
	}
}
