/*
 * Plain bean for one contact row. Fields map one-to-one to the contacts table columns, and uid is
 * a nullable Long so a NULL column survives reading and writing.
 */
package com.zenlelin.opp.im.tool;

/**
 * 聊天联系人
 */
public class User {

	/**
	 * Null when the stored column is NULL.
	 */
	private Long uid;
	private String username; // 环信账号
	private String nick;
	private String avatar;
	private String pingYing; // 昵称首字母
	private String starLevel;

	public Long getUid() {
		return uid;
	}

	public void setUid(Long uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getPingYing() {
		return pingYing;
	}

	public void setPingYing(String pingYing) {
		this.pingYing = pingYing;
	}

	public String getStarLevel() {
		return starLevel;
	}

	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}
}
