package com.tencent.midas.api;

import android.util.Log;

/**
 * Stand-in for Tencent's Midas pay SDK, a billing service that can't be had here. It charges
 * nobody: every payment is answered unpaid, unless a test's own call has set it paid.
 */
public final class APMidasPayAPI {
	public static final int PAYRESULT_SUCC = 0;
	public static final int PAYRESULT_ERROR = -1;
	private static boolean paidForTest = false;

	/** For tests only. */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public static void launchPay(String openId, String productId, String detail, IAPMidasPayCallBack callback) {
		Log.i("APMidasPayAPI", "pay " + productId + " (" + detail + ") for " + openId);
		if (paidForTest) {
			callback.MidasPayCallBack(PAYRESULT_SUCC, "paid");
		} else {
			callback.MidasPayCallBack(PAYRESULT_ERROR, "billing is not available");
		}
	}
}
