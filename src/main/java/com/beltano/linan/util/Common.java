/*
 * Static helpers that read the phone number and the server time and convert simple values. The two
 * lookups catch every failure and return an empty string instead.
 */
package com.beltano.linan.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.zenlelin.library.http.VolleyUtil;
import com.beltano.linan.network.HttpRequest;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import la.framework.tools.StringUtils;

public class Common {

	/** 本机号码, 取不到时为空串 */
	public static String getNativePhoneNumber(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String number = tm.getLine1Number();
			return number == null ? "" : number;
		} catch (Exception e) {
			return "";
		}
	}

	/** 随机数字验证码 */
	public static String randomChars(int length) {
		return StringUtils.randomChars(length);
	}

	/** 服务器当前时间(毫秒, 取自响应头Date), 取不到时为空串 */
	public static String getNetCurrentTime() throws java.io.IOException {
		try {
			// Only the Date header of the response is used. getDate returns 0 when the header is
			// missing, which maps to an empty string. On the main thread, Android rejects the
			// network call and the catch also returns an empty string.
			HttpURLConnection conn = (HttpURLConnection) new URL(VolleyUtil.serverUrl(HttpRequest.HTTP_URL)).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.connect();
			long date = conn.getDate();
			conn.disconnect();
			return date > 0 ? String.valueOf(date) : "";
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean isInArray(String str, String[] array) {
		return array != null && Arrays.asList(array).contains(str);
	}

	/** yyyy-MM-dd 转日期 */
	public static Date strToDate(String str) {
		// The ParsePosition form returns null instead of throwing when the text does not start
		// with a date.
		return new SimpleDateFormat("yyyy-MM-dd").parse(str, new ParsePosition(0));
	}
}
