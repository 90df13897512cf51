/*
 * Plays one scripted session against MainActivity and prints what each step leaves instead of
 * asserting it. Pointing ShadowLog at standard output also prints the stubs' DkPlatform and Unity
 * lines as they happen.
 */
package com.DN.SGMZDK;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	/**
	 * Idles the main looper so that posted work, such as a dialog button listener, runs before the
	 * toast is read. If a step shows no toast, the printed text is the one left by an earlier
	 * step.
	 */
	private static void call(String name, Runnable call) {
		call.run();
		ShadowLooper.idleMainLooper();
		System.out.println(name + " -> toast: " + ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void play() {
		// Set before the activity is built, so the init and orientation lines are printed too.
		ShadowLog.stream = System.out;
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		call("Login", game::Login);
		call("Login", game::Login);
		game.AccountManager();
		call("AccountManager, 注销", ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)::performClick);
		call("Recharge", () -> game.Recharge(10, "金币", "order-1001", 6, "60金币"));
		game.ClearLoginCrash();
		call("ClearLoginCrash, Login", game::Login);
		game.Logout();
		call("Logout, LogourWithClearCrash", game::LogourWithClearCrash);
	}
}
