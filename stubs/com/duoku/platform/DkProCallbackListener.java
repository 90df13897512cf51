// Stand-in for the Duoku SDK's callbacks.
package com.duoku.platform;

public class DkProCallbackListener {
	public interface OnUserLogoutLister {
		void onUserLogout();
	}

	public interface OnLoginProcessListener {
		void onLoginProcess(int loginState);
	}

	public interface OnExitChargeCenterListener {
		void doOrderCheck(boolean isNeedCheck, String orderId);
	}
}
