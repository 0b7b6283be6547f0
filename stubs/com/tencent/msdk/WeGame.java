package com.tencent.msdk;

import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;

/** Part of the MSDK stand-in (see WGPlatform): platform ids and the local tokens. */
public class WeGame {
	public static final int WXPLATID = 1;
	public static final int QQPLATID = 2;
	private static final WeGame instance = new WeGame();

	/** The game's Midas offer id; the game's own configuration sets it, none is shipped. */
	public String offerId;

	public static WeGame getInstance() {
		return instance;
	}

	/** A token of the login record by type (3 WeChat access, 5 WeChat refresh); "" when none. */
	public String getLocalTokenByType(int type) {
		LoginRet ret = new LoginRet();
		WGPlatform.WGGetLoginRecord(ret);
		return ret.getTokenByType(type);
	}
}
