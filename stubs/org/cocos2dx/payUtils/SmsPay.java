package org.cocos2dx.payUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import org.cocos2dx.lua.IPlatUtils;
import org.cocos2dx.lua.IPlatUtils.LuaFunctor;

/**
 * Stand-in base of the carriers' SMS billing plugins (Mobile, Unicom, Telecom), which can't be had
 * here. A payment is answered unpaid ("fail"); the exit view is a confirm dialog whose answer,
 * "exit" or "cancel", reaches the Lua callback.
 */
public abstract class SmsPay extends IPayBase {
	private final int simTypeId;
	private final String simType;

	protected SmsPay(int simTypeId, String simType) {
		this.simTypeId = simTypeId;
		this.simType = simType;
	}

	@Override
	public int getSimTypeId() {
		return simTypeId;
	}

	@Override
	public String getSimType() {
		return simType;
	}

	@Override
	public void showPayView(int amount, String roleId, String productId, String chargeUrl, int dbid, int payType,
			LuaFunctor callback) {
		Log.i(simType, "SMS pay " + productId + " (" + amount + ") not available");
		callback.invoke("fail");
	}

	@Override
	public void payWithOrderId(String orderId, String args, LuaFunctor callback) {
		Log.i(simType, "SMS pay of order " + orderId + " not available");
		callback.invoke("fail");
	}

	@Override
	public void showExitView(final LuaFunctor callback) {
		new AlertDialog.Builder(IPlatUtils.getInstance().getContext()).setTitle(simType)
				.setMessage("Exit the game?").setCancelable(false)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke("exit");
					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke("cancel");
					}
				}).show();
	}
}
