/*
 * Exercises the pay entry points that Lua calls, using operator "46000" so the Mobile SMS plugin
 * is loaded next to Midas. The plugins' log tags, Mobile and APMidasPayAPI, show where a call was
 * routed. The bridge log shows what Lua was told, and each call's boolean says whether some plugin
 * handled it.
 */
package org.cocos2dx.payUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.midas.api.APMidasPayAPI;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.cocos2dx.lua.GameTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PayTest extends GameTest {
	private boolean showPayView(final int mask) throws Exception {
		return lua(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Asks for 600 of "gem" for "role", with the given mask and Lua handler 21.
				return plat.showPayView(600, "role", "gem", "", 1, 0, mask, 21);
			}
		});
	}

	private boolean payWithOrderId(final String type) throws Exception {
		return lua(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return plat.payWithOrderId(type, "order", "args", 22);
			}
		});
	}

	private boolean showExitView() throws Exception {
		return lua(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return plat.showExitView(23);
			}
		});
	}

	@Test
	public void payViewGoesToTheSmsPluginWhenTheMaskHoldsItsBitElseToMidas() throws Exception {
		setSimOperator("46000");
		start();
		// As the test name says, 1 | 4 includes the Mobile plugin's bit, so Mobile takes the
		// payment, while 2 lacks it and the second call goes to Midas.
		assertTrue(showPayView(1 | 4));
		assertEquals(1, logs("Mobile").size());
		assertTrue(showPayView(2));
		assertEquals(1, logs("Mobile").size());
		// The Midas text ends with an empty open id, since nobody logged in.
		assertEquals(Arrays.asList("pay gem (amount 600 for role role) for "), logs("APMidasPayAPI"));
		// Neither payment succeeds here, so Lua hears "fail" twice.
		assertEquals(2, Collections.frequency(luaCalls(), "callLuaFunctionWithString(21, fail)"));
	}

	@Test
	public void payWithOrderIdIsRoutedByPayType() throws Exception {
		setSimOperator("46000");
		start();
		// "Mobile" reaches the SMS plugin and "Midas" reaches Midas, matching each plugin's
		// getSimType text.
		assertTrue(payWithOrderId("Mobile"));
		assertEquals(Arrays.asList("SMS pay of order order not available"), logs("Mobile"));
		assertTrue(payWithOrderId("Midas"));
		assertEquals(Arrays.asList("pay order (args) for "), logs("APMidasPayAPI"));
		assertEquals(2, Collections.frequency(luaCalls(), "callLuaFunctionWithString(22, fail)"));

		// Makes Midas report success for this one payment. It is reset in finally so that later
		// tests see failing payments again.
		APMidasPayAPI.setPaidForTest(true);
		try {
			payWithOrderId("Midas");
		} finally {
			APMidasPayAPI.setPaidForTest(false);
		}
		assertTrue(luaCalls().contains("callLuaFunctionWithString(22, success)"));

		// No loaded plugin has pay type "Telecom", so the call returns false and neither plugin's
		// log grows.
		assertFalse(payWithOrderId("Telecom"));
		assertEquals(1, logs("Mobile").size());
		assertEquals(2, logs("APMidasPayAPI").size());
	}

	@Test
	public void exitViewIsTheSmsPluginsDialogAndHandsOnThePlayersChoice() throws Exception {
		setSimOperator("46000");
		start();
		assertTrue(showExitView());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The positive button answers "exit" to handler 23, and the negative button answers
		// "cancel".
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertTrue(luaCalls().contains("callLuaFunctionWithString(23, exit)"));

		assertTrue(showExitView());
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle();
		assertTrue(luaCalls().contains("callLuaFunctionWithString(23, cancel)"));
	}

	@Test
	public void noExitViewWithoutAnSmsPlugin() throws Exception {
		// An empty operator loads no SMS plugin, so nothing offers an exit view and no dialog
		// appears.
		setSimOperator("");
		start();
		assertFalse(showExitView());
		assertNull(ShadowAlertDialog.getLatestDialog());
	}
}
