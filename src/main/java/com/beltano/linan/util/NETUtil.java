/*
 * Reports the device's IP address and Wi-Fi MAC address from the Wi-Fi connection info. When Wi-Fi
 * gives no address, the IP falls back to NetworkUtils.getIP.
 */
package com.beltano.linan.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import la.framework.network.NetworkUtils;

public class NETUtil {

	/** 本机IP(优先取WiFi地址) */
	public static String getLocalIpAddress(Context context) {
		WifiInfo info = wifiInfo(context);
		int ip = info == null ? 0 : info.getIpAddress();
		if (ip == 0) {
			return NetworkUtils.getIP();
		}
		return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
	}

	/** 本机WiFi MAC地址, 取不到时为空串 */
	public static String getLocalMacAddress(Context context) {
		WifiInfo info = wifiInfo(context);
		return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
	}

	private static WifiInfo wifiInfo(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return wifi.getConnectionInfo();
		} catch (Exception e) {
			return null;
		}
	}
}
