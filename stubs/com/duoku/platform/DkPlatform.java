// Stand-in for the Duoku SDK's platform: login kept in memory, pay-for-coin answers unpaid.
package com.duoku.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.duoku.platform.entry.DkBaseUserInfo;

import java.util.UUID;

public class DkPlatform {
	private static final DkPlatform instance = new DkPlatform();
	private Context context;
	private DkBaseUserInfo user;
	private DkProCallbackListener.OnUserLogoutLister logoutListener;
	private boolean paid;

	public static DkPlatform getInstance() {
		return instance;
	}

	public void init(Context context, DkPlatformSettings settings) {
		this.context = context;
		Log.i("DkPlatform", "init " + settings.category + " " + settings.appid + " " + settings.appkey + " " + settings.appSecret);
	}

	public void dkSetScreenOrientation(int orientation) {
		Log.i("DkPlatform", "orientation " + orientation);
	}

	public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener) {
		logoutListener = listener;
	}

	private boolean online() {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	public void dkLoginSupportPreApi(Activity activity, DkProCallbackListener.OnLoginProcessListener listener, String arg2, String arg3, boolean arg4) {
		listener.onLoginProcess(!online() ? 1102 : user == null ? 1101 : 1021);
	}

	public void dkLogin(Activity activity, DkProCallbackListener.OnLoginProcessListener listener) {
		if (!online()) {
			listener.onLoginProcess(1102);
			return;
		}
		// Logs in at once without showing the SDK's login screen, unlike the real SDK; each call
		// makes a new random uid and session id.
		user = new DkBaseUserInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
		listener.onLoginProcess(1021);
	}

	public String dkGetSessionId() {
		return user.getSessionId();
	}

	public String dkGetLoginUid() {
		return user.getUid();
	}

	public DkBaseUserInfo dkGetMyBaseInfo(Context context) {
		return user;
	}

	public void dkLogout(Activity activity) {
		user = null;
		logoutListener.onUserLogout();
	}

	public void dkWipeUserLoginInfo() {
		user = null;
	}

	public void dkAccountManager(Activity activity) {
		new AlertDialog.Builder(activity).setMessage("uid: " + user.getUid())
				.setPositiveButton("注销", (dialog, which) -> dkLogout(activity)).show();
	}

	public void dkUniPayForCoin(Activity activity, int exchangeRate, String unit, String orderId, int amount, String payDesc, DkProCallbackListener.OnExitChargeCenterListener listener) {
		// Reports the order right away with the unset paid flag, so it is always false; the real
		// SDK first opens its charge center.
		listener.doOrderCheck(paid, orderId);
	}
}
