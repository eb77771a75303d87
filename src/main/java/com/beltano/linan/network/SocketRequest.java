/*
 * Holds the message tags for login, real-time and booked broadcasts, logout and broadcast status
 * updates, plus the host address and port for the socket connection.
 */
package com.beltano.linan.network;

/**
 * socket请求类
 */
public class SocketRequest {

	/***
	 * 存储网络地址消息
	 * 
	 */
	// 标签
	// 登陆,实时报价,预约报价,退出

	public static final String TAG_LOGIN = "login";
	public static final String TAG_REALTIME = "broadcast";
	public static final String TAG_BESPEAK = "bespoke";
	public static final String TAG_LOGOUT = "logout";
	public static final String TAG_BROADCAST = "updateBroadcastStatus";

	public static final String SOCKET_URL = "203.0.113.11";
	public static final int PORT = 8094;

}
