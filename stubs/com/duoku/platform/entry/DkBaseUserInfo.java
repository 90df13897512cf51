// Stand-in for the Duoku SDK's user info.
package com.duoku.platform.entry;

public class DkBaseUserInfo {
	private final String uid;
	private final String sessionId;

	public DkBaseUserInfo(String uid, String sessionId) {
		this.uid = uid;
		this.sessionId = sessionId;
	}

	public String getUid() {
		return uid;
	}

	public String getSessionId() {
		return sessionId;
	}
}
