/*
 * Connects a Unity game to the Dk platform SDK: the activity sets up the SDK when it is created
 * and exposes public methods for login, logout, account management and coin payment. Results go
 * back to Unity through UnitySendMessage to the object _Helper. A successful login goes to LoginDK
 * as JSON holding sid and uid, and a logout from the SDK side goes to DKLogout. Login tries the
 * pre-API login first and falls back to loginEx when the session is invalid. The exit-charge
 * listener is built in onCreate and kept in a field, so Recharge depends on onCreate having run.
 */
package com.DN.SGMZDK;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.DkProCallbackListener;
import com.duoku.platform.entry.DkBaseUserInfo;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Init runs before any listener is registered, so the SDK singleton is set up before
		// dkSetOnUserLogoutListener is called on it.
		Init();
		DkPlatform.getInstance().dkSetOnUserLogoutListener(new DkProCallbackListener.OnUserLogoutLister()
		   {
			   @Override
			   public void onUserLogout() {
				// No message data is passed, so the Unity handler receives only the call itself.
				UnityPlayer.UnitySendMessage("_Helper", "DKLogout", null);
			}
		   }
		);
		_onExitChargeCenterListener = new DkProCallbackListener.OnExitChargeCenterListener() {
			@Override
			public void doOrderCheck(boolean isNeedCheck, String orderId) {
				Log.d("test","orderid == "+ orderId);
				// Both branches only show a toast; no order status query is made here.
				if (isNeedCheck) {
					Toast.makeText(MainActivity.this, "退出充值中心,此时应去查询订单:" + orderId + "的状态！", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(MainActivity.this, "无需查询订单状态！", Toast.LENGTH_LONG).show();
				}
		    }
	    };
	}

	/**
	 * This field is null until onCreate assigns it, and Recharge hands it to the SDK as is.
	 */
	private DkProCallbackListener.OnExitChargeCenterListener _onExitChargeCenterListener;
	// 初始化函数
	public void Init(){
		DkPlatformSettings info = new DkPlatformSettings();
		info.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		info.setmAppid("YOUR_APP_ID"); // 支持平台注册的游戏ID
		info.setmAppkey("YOUR_APP_KEY"); // 支持平台注册的游戏KEY
		info.setmApp_secret("YOUR_APP_SECRET");  // 支持平台注册的游戏密钥
		DkPlatform.getInstance().init(getApplicationContext(), info);
		DkPlatform.getInstance().dkSetScreenOrientation(DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE);
	}
	// 登录函数
	public void Login() {
		DkPlatform.getInstance().dkLoginSupportPreApi(this, new DkProCallbackListener.OnLoginProcessListener() {
					@Override
					public void onLoginProcess(int loginState) {
						switch (loginState) {
						// 登陆成功，sessionid符合要求
						case 1021:
							Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
							// The callback carries only a state code, so the session id and uid
							// are read from the SDK singleton right after success.
							String sid = DkPlatform.getInstance().dkGetSessionId();
							String uid = DkPlatform.getInstance().dkGetLoginUid();
							JSONObject jsResult = new JSONObject();
		                     try
							{
		                    	jsResult.put("sid", sid);
		                    	jsResult.put("uid", uid);
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
		                     UnityPlayer.UnitySendMessage("_Helper", "LoginDK",jsResult.toString());
							break;
						case 1102: // 网络异常
							Toast.makeText(MainActivity.this, "网络异常，请稍候重试！", Toast.LENGTH_LONG).show();
							break;
						case 1104: // 数据解析异常
							Toast.makeText(MainActivity.this, "网络数据解析异常，请稍候重试！", Toast.LENGTH_LONG).show();
							break;
						case 1103: // 网络超时
							Toast.makeText(MainActivity.this, "网络超时，请稍候重试！", Toast.LENGTH_LONG).show();
							break;
						case 1105: // 登录服务异常
							Toast.makeText(MainActivity.this, "登录服务异常，请稍候重试！",Toast.LENGTH_LONG).show();
							break;
						// This is the only path into loginEx, and loginEx reports its result
						// through its own listener.
						case 1101:
							// sessionid无效，重新登录
							loginEx();
							break;
						// Any other state code is ignored, so Unity gets no message for it.
						default:
						}
					}
				}, "", "", true);
	}
	/**
	 * Fallback login reached from Login's 1101 case. On success it reads sid and uid from
	 * dkGetMyBaseInfo and sends the same LoginDK JSON, so Unity sees one message format from
	 * either login path. It ignores every other state.
	 */
	private void loginEx() {
		DkPlatform.getInstance().dkLogin(this, new DkProCallbackListener.OnLoginProcessListener() {
					@Override
					public void onLoginProcess(int loginState) {
						switch (loginState) {
						// 登陆成功，sessionid符合要求
						case 1021:
							Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_LONG).show();
							DkBaseUserInfo baseInfo = DkPlatform.getInstance().dkGetMyBaseInfo(MainActivity.this);
							JSONObject jsResult = new JSONObject();
		                     try
							{
		                    	jsResult.put("sid", baseInfo.getSessionId());
		                    	jsResult.put("uid", baseInfo.getUid());
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
		                     UnityPlayer.UnitySendMessage("_Helper", "LoginDK",jsResult.toString());
							break;
						default:
						}
					}
				});
	}
	// 注销函数
	public void LogourWithClearCrash()
	{
		// No callback is given here, so this method itself reports nothing back about the logout.
		DkPlatform.getInstance().dkLogout(null);
	}
	// 注销监听函数，设置一个空的注销监听
	public void Logout() {
		// This replaces the listener set in onCreate, so after this call a logout no longer sends
		// DKLogout to Unity.
		DkPlatform.getInstance().dkSetOnUserLogoutListener(new DkProCallbackListener.OnUserLogoutLister() {
			@Override
			public void onUserLogout() {
			}
		});
	}
	// 清空用户信息
	public void ClearLoginCrash(){
		DkPlatform.getInstance().dkWipeUserLoginInfo();  //下次需重新登录
	}
	// 显示用户中心
	public void AccountManager(){
		DkPlatform.getInstance().dkAccountManager(this);
	}
	// 充值函数
	public void Recharge(int exchangeRate, String unit,String orderid,int amount,String paydesc)
	{
		// The payment arguments pass straight through, and the order check after leaving the
		// charge center goes to the listener built in onCreate.
		DkPlatform.getInstance().dkUniPayForCoin(this, exchangeRate, unit, orderid, amount, paydesc, _onExitChargeCenterListener);
	}
}
