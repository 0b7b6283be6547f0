package com.tencent.msdk.api;

/** Part of the MSDK stand-in (see WGPlatform): what every answer carries. */
public class CallbackRet {
	public static final int FLAG_SUCCESS = 0;
	/** WGGetLoginRecord found nobody logged in. */
	public static final int FLAG_NO_RECORD = 1000;
	/** WeChat is not installed, so the request could not leave. */
	public static final int FLAG_WX_NOT_INSTALLED = 2000;

	public int platform = 0;
	/** FLAG_SUCCESS, one of the flags above, or WeChat's own error code (-2 cancelled, -4 denied). */
	public int flag;
	public String desc = "";
}
