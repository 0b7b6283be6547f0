package com.tencent.midas.api;

/** Part of the Midas pay stand-in (see APMidasPayAPI): where a payment's result is handed. */
public interface IAPMidasPayCallBack {
	void MidasPayCallBack(int resultCode, String resultMsg);
}
