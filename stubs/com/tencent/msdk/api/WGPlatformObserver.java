package com.tencent.msdk.api;

/** Part of the MSDK stand-in (see WGPlatform): where MSDK hands its answers. */
public interface WGPlatformObserver {
	void OnLoginNotify(LoginRet ret);

	void OnShareNotify(ShareRet ret);

	void OnRelationNotify(RelationRet ret);
}
