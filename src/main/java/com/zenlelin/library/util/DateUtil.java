/*
 * Formats times with a caller-given pattern in the China locale. The String overload turns a digit
 * string or a text date into milliseconds and passes it to the long overload, which does the
 * formatting.
 */
package com.zenlelin.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化：毫秒数或日期字符串按 pattern 输出。
 */
public class DateUtil {

	private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

	public static String parseToString(long time, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/** date 为毫秒数或 yyyy-MM-dd[ HH:mm[:ss]] 格式；无法解析时原样返回 */
	public static String parseToString(String date, String pattern) {
		if (StringUtil.isEmpty(date)) {
			return "";
		}
		// Only nine or more digits count as milliseconds, so an eight-digit string falls through
		// to PATTERNS.
		if (date.trim().matches("\\d{9,}")) {
			return parseToString(Long.parseLong(date.trim()), pattern);
		}
		// Longest pattern first: SimpleDateFormat.parse ignores trailing text, so the order
		// decides whether seconds or minutes are kept.
		for (String p : PATTERNS) {
			try {
				return parseToString(new SimpleDateFormat(p, Locale.CHINA).parse(date.trim()).getTime(), pattern);
			} catch (ParseException e) {
				// 尝试下一种格式
			}
		}
		return date;
	}

	public static String parseToMMString(long time) {
		return parseToString(time, "MM月");
	}

	public static String parseToyyyyMMString(long time) {
		return parseToString(time, "yyyyMM");
	}
}
