// Stand-in for the Duoku SDK's settings.
package com.duoku.platform;

public class DkPlatformSettings {
	public static final int SCREEN_ORIENTATION_LANDSCAPE = 0;

	public enum GameCategory {
		ONLINE_Game
	}

	GameCategory category;
	String appid;
	String appkey;
	String appSecret;

	public void setGameCategory(GameCategory gameCategory) {
		category = gameCategory;
	}

	public void setmAppid(String id) {
		appid = id;
	}

	public void setmAppkey(String key) {
		appkey = key;
	}

	public void setmApp_secret(String secret) {
		appSecret = secret;
	}
}
