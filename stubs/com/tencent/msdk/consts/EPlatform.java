package com.tencent.msdk.consts;

/** Part of the MSDK stand-in (see WGPlatform): the platforms a player signs in with. */
public enum EPlatform {
	ePlatform_None, ePlatform_Weixin, ePlatform_QQ
}
