// Stand-in for the MacauPay SDK's MD5Util: MD5 of the UTF-8 bytes as lower-case hex.
package com.td.macaupay.sdk.util;

import java.security.MessageDigest;

public class MD5Util {
	public static String getMD5Str2(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
