/*
 * Drives MainActivity under Robolectric against the Duoku and Unity stubs and checks what it does
 * through log lines, toasts and dialogs. The platform stub logs its calls under the tag
 * DkPlatform, and the Unity stub logs every message sent to the game under the tag Unity. The
 * tests compare those lines. The login helper is the shared step: it logs in, expects the success
 * toast and returns the newest Unity line, so a test can compare sid and uid across logins.
 */
package com.DN.SGMZDK;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;

import com.duoku.platform.DkPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The platform stub is a static singleton, so a login left by an earlier test could
		// otherwise change the first login here.
		activity.ClearLoginCrash();
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
	}

	private String login() {
		activity.Login();
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		// Throws if no Unity line was logged, so a login that sends nothing fails here rather than
		// returning stale text.
		return logs("Unity").get(logs("Unity").size() - 1);
	}

	@Test
	public void startHandsSettingsToPlatform() {
		// The init line keeps the stub's order: category, app id, key, then secret. The 0 equals
		// SCREEN_ORIENTATION_LANDSCAPE in the settings stub.
		assertEquals(List.of("init ONLINE_Game YOUR_APP_ID YOUR_APP_KEY YOUR_APP_SECRET", "orientation 0"), logs("DkPlatform"));
	}

	@Test
	public void fullLoginThenPreLoginSendSameSidAndUidUntilLoginCleared() {
		String first = login();
		// The Unity stub joins game object and method with a dot, so this is object _Helper,
		// method LoginDK, with a JSON body holding non-empty sid then uid.
		assertTrue(first.matches("_Helper.LoginDK \\{\"sid\":\"[^\"]+\",\"uid\":\"[^\"]+\"}"));
		// The stub's pre-login answers 1021 while a user is kept, and only dkLogin makes new
		// UUIDs, so an equal message means the kept user was reused.
		assertEquals(first, login());
		activity.ClearLoginCrash();
		assertNotEquals(first, login());
		// One Unity line per login: 1, 2, then 3.
		assertEquals(3, logs("Unity").size());
	}

	@Test
	public void loginOfflineToastsAndSendsNothing() {
		// With no active network the stub's online() is false, so every login path answers 1102.
		shadowOf(activity.getApplicationContext().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		activity.Login();
		assertEquals("网络异常，请稍候重试！", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(), logs("Unity"));
	}

	@Test
	public void logoutWithClearEndsLoginAndTellsGameUnlessSilenced() {
		String first = login();
		activity.LogourWithClearCrash();
		// Index 1, because the login message is at index 0.
		assertEquals("_Helper.DKLogout null", logs("Unity").get(1));
		assertNotEquals(first, login());
		activity.Logout();
		activity.LogourWithClearCrash();
		// The count stays at three (login, DKLogout, login): neither Logout nor the
		// LogourWithClearCrash after it adds a line.
		assertEquals(3, logs("Unity").size());
	}

	@Test
	public void userCentreNamesUidAndItsLogoutTellsGame() {
		String uid = login().replaceAll(".*\"uid\":\"([^\"]+)\".*", "$1");
		activity.AccountManager();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("uid: " + uid, shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog passes the click to its listener through a message on the main looper, so the
		// looper must be idled before dkLogout runs.
		ShadowLooper.idleMainLooper();
		assertEquals("_Helper.DKLogout null", logs("Unity").get(1));
	}

	@Test
	public void rechargeUnpaidThenPaid() throws Exception {
		activity.Recharge(10, "元宝", "order1", 6, "60元宝");
		assertEquals(List.of("orderid == order1"), logs("test"));
		assertEquals("无需查询订单状态！", ShadowToast.getTextOfLatestToast());
		// Sets the stub's private paid flag on the singleton, which dkUniPayForCoin hands to
		// doOrderCheck as isNeedCheck.
		Field paid = DkPlatform.class.getDeclaredField("paid");
		paid.setAccessible(true);
		paid.set(DkPlatform.getInstance(), true);
		activity.Recharge(10, "元宝", "order2", 6, "60元宝");
		assertEquals("退出充值中心,此时应去查询订单:order2的状态！", ShadowToast.getTextOfLatestToast());
	}
}
