/*
 * Builds a test panel of Weixin-related MSDK calls and implements the handlers its entries name.
 * init groups MsdkApi entries into three FuncBlockView sections, and each entry's first argument
 * matches a public method below, several of which return a String. init must run before
 * launchPaySample, because it stores the Midas whose context that method uses. When
 * ModuleManager.LANG is "cpp" the calls go through PlatformTest, and when it is "java" they go
 * straight to WGPlatform.
 */
package org.cocos2dx.platUtils.module.submodule;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.LinearLayout;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;

import java.util.ArrayList;

import org.cocos2dx.platUtils.Midas;
import org.cocos2dx.platUtils.PlatformTest;
import org.cocos2dx.platUtils.appearance.FuncBlockView;
import org.cocos2dx.platUtils.module.BaseModule;
import org.cocos2dx.platUtils.module.ModuleManager;
import org.cocos2dx.platUtils.module.MsdkApi;

public class WXModule extends BaseModule {

	public WXModule() {
		name = "微信登录";
	}

	@Override
	public void init(LinearLayout root, Midas midas) {
		// Kept in the field so later handlers, such as launchPaySample, can reach the Android
		// context.
		mMidas = midas;
		FuncBlockView wxView = new FuncBlockView(root, this);
		ArrayList<MsdkApi> apis = new ArrayList<MsdkApi>();

		apis.add(new MsdkApi("letUserLogout", "letUserLogout", "登出", "退出微信登录"));
		apis.add(new MsdkApi("callWGGetLoginRecord", "WGGetLoginRecord",
				"登录记录", "读取本次微信登录票据"));
		wxView.addView(mMidas.utils.getContext(), "登录相关", apis);

		// A new list is made for each section instead of clearing the old one, so the list passed
		// to the earlier addView call is left unchanged.
		apis = new ArrayList<MsdkApi>();
		apis.add(new MsdkApi(
				"callWGGetPlatformAPPVersion",
				"WGGetPlatformAPPVersion",
				"检查微信版本",
				"检查微信版本号。部分接口是不支持低版本微信，请仔细接入文档的相关说明。"));
		apis.add(new MsdkApi("callWGGetPf", "WGGetPf", "获取pf+pfKey",
				"pf+pfKey支付的时候会用到"));
		apis.add(new MsdkApi("launchPaySample", "", "拉起支付Demo",
				"拉起支付沙箱环境，使用测试账号验证支付"));
		wxView.addView(mMidas.utils.getContext(), "通用", apis);

		apis = new ArrayList<MsdkApi>();
		apis.add(new MsdkApi("callWGQueryWXUserInfo", "WGQueryWXUserInfo", "个人信息",
				"查询个人基本信息"));
		wxView.addView(mMidas.utils.getContext(), "关系链", apis);

	}
	
	public void letUserLogout() {
		WGPlatform.WGLogout();	
	}
	
	/**
	 * Fills ret from the stored login record. The returned platform id decides whether the token
	 * lines are added.
	 */
	public String callWGGetLoginRecord() {
		int platform = 0;
		LoginRet ret = new LoginRet();
		platform = WGPlatform.WGGetLoginRecord(ret);
		
		String log = "";
		if (platform == WeGame.WXPLATID) {
			log += "platform = " + ret.platform + " 微信登录 \n";
			log += "accessToken = "
					+ WeGame.getInstance().getLocalTokenByType(3) + "\n";
			log += "refreshToken = "
					+ WeGame.getInstance().getLocalTokenByType(5) + "\n";
		}
		// These fields are appended whatever the platform, so with no login they show LoginRet's
		// default values.
		log += "openid = " + ret.open_id + "\n";
		log += "flag = " + ret.flag + "\n";
		log += "desc = " +  ret.desc + "\n";
		log += "pf = " + ret.pf + "\n";
		log += "pf_key = " + ret.pf_key + "\n";
		
		return log;
	}

	public String callWGGetPlatformAPPVersion() {
		String result = WGPlatform
				.WGGetPlatformAPPVersion(EPlatform.ePlatform_Weixin);
		// A null or empty version string is replaced by a readable failure message.
		if (result == null || result.isEmpty()) {
			result = "Get mobile Weixin version failed!";
		}
		return result;
	}
	
	public String callWGGetPf() {
		String pf = "";
		String pfKey = "";
		// Calling equals on the literal keeps a null LANG from throwing. Any value other than
		// "cpp" or "java" leaves both strings empty.
		if ("cpp".equals(ModuleManager.LANG)) {
			pf = PlatformTest.WGGetPf("game_custom_data");
			pfKey = PlatformTest.WGGetPfKey();
		} else if ("java".equals(ModuleManager.LANG)) {
			pf = WGPlatform.WGGetPf("game_custom_data");
			pfKey = WGPlatform.WGGetPfKey();
		}
		
		String log = "Pf = " + pf;
		log += "\n pfKey = " + pfKey;
		return log;
	}

	public void launchPaySample() {
		Intent i = new Intent("com.tencent.pay.sdksample.AndroidPaySample");
		LoginRet lr = new LoginRet();
		WGPlatform.WGGetLoginRecord(lr);
        // Only a flag of 0 builds and starts the intent. Any other flag makes the method return
        // without feedback.
        if (lr.flag == 0) {
            i.putExtra("userId", lr.open_id); // 用户帐号
            i.putExtra("offerId", WeGame.getInstance().offerId);
            // The platform picks the token type and session fields. A platform matching neither id
            // leaves userKey, sessionType and sessionId unset, but the intent is still started.
            if (lr.platform == WeGame.WXPLATID) {
                i.putExtra("userKey", lr.getTokenByType(3));
                i.putExtra("sessionType", "wc_actoken");
                i.putExtra("sessionId", "hy_gameid");
            } else if (lr.platform == WeGame.QQPLATID) {
                i.putExtra("userKey", lr.getTokenByType(2));
                i.putExtra("sessionType", "kp_actoken");
                i.putExtra("sessionId", "openid");
            }
            // Passes empty custom data here, whereas callWGGetPf passes "game_custom_data", so the
            // two pf values can differ.
            i.putExtra("pf", WGPlatform.WGGetPf(""));
            i.putExtra("zoneId", "1");

            i.putExtra("pfKey", WGPlatform.WGGetPfKey());
            i.putExtra("acctType", "common");
            i.putExtra("saveValue", "60");
            i.putExtra("msdk", true);

            try {
                mMidas.utils.getContext().startActivity(i);
            } catch (ActivityNotFoundException e) {// 用来拉起支付的Demo没有安装时走这里
                // Shows an explanatory dialog on the same context instead of letting the exception
                // propagate.
                AlertDialog.Builder builder = new AlertDialog.Builder(mMidas.utils.getContext());
                builder.setTitle("拉起支付失败说明");
                String msg = "1、支付接口具体调用方法请直接参照TencentMidasV2.3.9d_android_插件版_20150123.zip中进行接入\r\n";
                msg += "2、每个接口需要的相应参数请通过WGPlatform.WGGetLoginRecord进行获取";
                builder.setMessage(msg);
                builder.setNeutralButton(android.R.string.ok, null);
                builder.create().show();
            }
        }
	}

	public void callWGQueryWXUserInfo() {
		// Uses the same language dispatch as callWGGetPf. Nothing is returned, so any result
		// arrives outside this method.
		if ("cpp".equals(ModuleManager.LANG)) {
			PlatformTest.WGQueryWXMyInfo();
		} else if ("java".equals(ModuleManager.LANG)) {
			WGPlatform.WGQueryWXMyInfo();
		}
	}

}
