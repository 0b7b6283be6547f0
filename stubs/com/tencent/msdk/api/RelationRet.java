package com.tencent.msdk.api;

/** Part of the MSDK stand-in (see WGPlatform): the answer to WGQueryWXMyInfo. */
public class RelationRet extends CallbackRet {
	public String open_id = "";
}
