package com.tencent.msdk.api;

/** Part of the MSDK stand-in (see WGPlatform): WeChat's answer to a share. */
public class ShareRet extends CallbackRet {
}
