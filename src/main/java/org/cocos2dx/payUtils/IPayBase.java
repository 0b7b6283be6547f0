/*
 * Extends the plugin hooks with the payment entry points that Lua reaches through PlatUtils. Every
 * result goes back through a LuaFunctor that receives it as text.
 */
package org.cocos2dx.payUtils;

import org.cocos2dx.lua.IPlatUtils.LuaFunctor;
import org.cocos2dx.lua.IPluginBase;

/**
 * Base of the pay plugins. PlatUtils reports a call as handled only when a plugin overrides it.
 */
public abstract class IPayBase extends IPluginBase {
	/** 0, 1 and 2 are Mobile, Unicom and Telecom; -1 is no SMS pay. */
	public int getSimTypeId() {
		// The default for a plugin that offers no SMS pay.
		return -1;
	}

	/** The pay type text that payWithOrderId is routed by. */
	public String getSimType() {
		// By default the plugin names no pay type.
		return null;
	}

	public void showPayView(int amount, String roleId, String productId, String chargeUrl, int dbid, int payType,
			LuaFunctor callback) {
	}

	public void payWithOrderId(String orderId, String args, LuaFunctor callback) {
	}

	public void showExitView(LuaFunctor callback) {
	}
}
