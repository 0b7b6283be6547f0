/*
 * Opens the user-center panel as Lua does, presses its buttons by their text and reads each result
 * from the newest alert dialog. The panel stays the same one across a login and a logout, so
 * buttons must read MSDK's state when clicked, not when the panel was built. LANG is switched to
 * check that the cpp path gives the same text.
 */
package org.cocos2dx.platUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import java.util.concurrent.Callable;

import org.cocos2dx.lua.GameTest;
import org.cocos2dx.platUtils.module.ModuleManager;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class UserCenterTest extends GameTest {
	/** Opens the user center as Lua does and returns the panel. */
	private View panel() throws Exception {
		assertTrue(lua(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return plat.showUserCenter();
			}
		}));
		Dialog panel = ShadowDialog.getLatestDialog();
		assertTrue(panel.isShowing());
		// The decor view holds the scroll view and every module's buttons that showUserCenter set
		// as content.
		return panel.getWindow().getDecorView();
	}

	/** The text of the result dialog that a click showed. */
	private static String shown() {
		// Only the latest alert's message is read, so each click must show a new dialog for a
		// check to mean anything.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void loginRecordAndLogoutFromThePanel() throws Exception {
		start();
		View panel = panel();
		assertNotNull(find(panel, "微信登录"));
		// The same button is pressed before login, after login and after logout, and each check
		// reads the dialog of that press.
		click(panel, "登录记录");
		assertTrue(shown().contains("flag = 1000"));
		loginAs("oid");
		click(panel, "登录记录");
		assertTrue(shown().startsWith("platform = 1 微信登录 \naccessToken = token\nrefreshToken = refresh\nopenid = oid"));
		click(panel, "登出");
		click(panel, "登录记录");
		assertTrue(shown().contains("openid = \nflag = 1000"));
	}

	@Test
	public void weChatVersionIsTheInstalledPackages() throws Exception {
		start();
		View panel = panel();
		click(panel, "检查微信版本");
		// With no WeChat package installed the module shows its failure text. Installing a
		// PackageInfo for com.tencent.mm makes it show that package's versionName.
		assertEquals("Get mobile Weixin version failed!", shown());
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.versionName = "8.0.50";
		shadowOf(app.getPackageManager()).installPackage(weChat);
		click(panel, "检查微信版本");
		assertEquals("8.0.50", shown());
	}

	@Test
	public void pfAndMyInfoComeFromTheLoginRecordInJavaAndCpp() throws Exception {
		start();
		loginAs("oid");
		View panel = panel();
		for (String lang : new String[] { "java", "cpp" }) {
			// LANG is static, so finally restores "java" to keep later tests on the Java path.
			ModuleManager.LANG = lang;
			try {
				click(panel, "获取pf+pfKey");
				assertEquals("Pf = pf-game_custom_data\n pfKey = pfkey", shown());
				click(panel, "个人信息");
				assertEquals("openid = oid\nflag = 0\ndesc = success", shown());
			} finally {
				ModuleManager.LANG = "java";
			}
		}
	}

	@Test
	public void paySampleStartsItsIntentElseExplains() throws Exception {
		start();
		loginAs("oid");
		View panel = panel();
		click(panel, "拉起支付Demo");
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.tencent.pay.sdksample.AndroidPaySample", pay.getAction());
		assertEquals("oid", pay.getStringExtra("userId"));
		assertEquals("token", pay.getStringExtra("userKey"));
		// With activity checking on and no sample installed, the start fails and the module
		// explains in a dialog instead.
		shadowOf(app).checkActivities(true);
		click(panel, "拉起支付Demo");
		assertEquals("拉起支付失败说明", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void floatingSpriteOpensTheUserCenterAndHides() throws Exception {
		start();
		plat.setShowSprite(true);
		// Found among the window's views, since setShowSprite added the button over the content.
		View sprite = find(activity.getWindow().getDecorView(), "用户中心");
		assertEquals(View.VISIBLE, sprite.getVisibility());
		click(sprite, "用户中心");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		plat.setShowSprite(false);
		// Hiding keeps the same button and sets it GONE rather than removing it.
		assertEquals(View.GONE, sprite.getVisibility());
	}
}
