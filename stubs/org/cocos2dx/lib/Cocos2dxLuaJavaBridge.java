package org.cocos2dx.lib;

import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for the engine's Lua side of the Java bridge (no Lua runs here). It keeps each Lua
 * function handle's retain count and logs every call, so a reader sees what Lua was handed.
 */
public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Cocos2dxLuaJavaBridge";
	private static final HashMap<Integer, Integer> retained = new HashMap<Integer, Integer>();

	/**
	 * In the engine these bridge methods are native calls into Lua. In this stub no Lua runs:
	 * calls are only logged, and retain counts are kept in a map.
	 */
	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, "callLuaFunctionWithString(" + luaFunctionId + ", " + value + ")");
		return 0;
	}

	public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		Log.i(TAG, "callLuaGlobalFunctionWithString(" + luaFunctionName + ", " + value + ")");
		return 0;
	}

	/** Returns the handle's retain count after this call. */
	public static synchronized int retainLuaFunction(int luaFunctionId) {
		Integer count = retained.get(luaFunctionId);
		int now = (count == null ? 0 : count) + 1;
		retained.put(luaFunctionId, now);
		Log.i(TAG, "retainLuaFunction(" + luaFunctionId + ") = " + now);
		return now;
	}

	/** Returns the handle's retain count after this call; a handle no longer retained is dropped. */
	public static synchronized int releaseLuaFunction(int luaFunctionId) {
		Integer count = retained.get(luaFunctionId);
		int now = count == null ? 0 : count - 1;
		if (now > 0) {
			retained.put(luaFunctionId, now);
		} else {
			retained.remove(luaFunctionId);
		}
		Log.i(TAG, "releaseLuaFunction(" + luaFunctionId + ") = " + now);
		return now;
	}
}
