/*
 * Gives the WeChat entry callback activity all of the SDK base activity's behavior.
 */
package com.pelrotia.gmby.wxapi;

import com.tencent.msdk.weixin.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
}
