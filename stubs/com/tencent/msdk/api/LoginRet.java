package com.tencent.msdk.api;

import java.util.HashMap;

/** Part of the MSDK stand-in (see WGPlatform): a login answer or the login record. */
public class LoginRet extends CallbackRet {
	public String open_id = "";
	public String pf = "";
	public String pf_key = "";
	final HashMap<Integer, String> tokens = new HashMap<Integer, String>();

	/** The token of a type (3 WeChat access, 5 WeChat refresh); "" when there is none. */
	public String getTokenByType(int type) {
		String token = tokens.get(type);
		return token == null ? "" : token;
	}
}
