/*
 * Static helpers for emptiness checks, lenient number conversion and masking text for display. The
 * numeric converters go through toString and parsing, so null or unparseable input gives 0 rather
 * than an exception.
 */
package com.zenlelin.library.util;

import java.util.Locale;

/**
 * 字符串工具：判空、类型转换（无法转换时为0）与脱敏显示。
 */
public class StringUtil {

	public static boolean isEmpty(String str) {
		// Whitespace-only text and the literal "null" in any case also count as empty.
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	public static boolean isMobile(String str) {
		// Eleven digits: a 1, then 3 to 9, then nine more.
		return str != null && str.matches("^1[3-9]\\d{9}$");
	}

	public static String toString(Object obj) {
		return obj == null ? "" : String.valueOf(obj);
	}

	public static long toLong(Object obj) {
		if (obj instanceof Number) {
			return ((Number) obj).longValue();
		}
		try {
			return Long.parseLong(toString(obj).trim());
		} catch (NumberFormatException e) {
			// Falls back to double parsing, so "12.7" gives 12 (the cast truncates) and
			// non-numeric text gives 0.
			return (long) toDouble(obj);
		}
	}

	public static int toInt(Object obj) {
		return (int) toDouble(obj);
	}

	public static float toFloat(Object obj) {
		return (float) toDouble(obj);
	}

	public static double toDouble(Object obj) {
		if (obj instanceof Number) {
			return ((Number) obj).doubleValue();
		}
		try {
			return Double.parseDouble(toString(obj).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String to2Decimal(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	/** 后 count 位以 * 代替 */
	public static String parseToLastUnknown(String str, int count) {
		if (str == null) {
			return "";
		}
		// A count longer than the string masks all of it: "abc" with count 5 keeps 0 characters
		// and gives "***".
		int keep = Math.max(0, str.length() - count);
		StringBuilder sb = new StringBuilder(str.substring(0, keep));
		for (int i = keep; i < str.length(); i++) {
			sb.append('*');
		}
		return sb.toString();
	}

	/** 银行卡号只显示前4位和后4位 */
	public static String cardMiddleUnknown(String card) {
		// Eight characters or fewer are returned as is, since the first and last four would
		// overlap.
		if (card == null || card.length() <= 8) {
			return toString(card);
		}
		return card.substring(0, 4) + " **** **** " + card.substring(card.length() - 4);
	}

	public static String replaceSpace(String str) {
		return str == null ? "" : str.replaceAll("\\s", "");
	}

	/** 保留到第一个 word（含）为止 */
	public static String remainForFirstWord(String str, String word) {
		if (str == null) {
			return "";
		}
		int index = str.indexOf(word);
		// Keeps the word itself: "a-b-c" with "-" gives "a-". An absent word returns the whole
		// string.
		return index < 0 ? str : str.substring(0, index + word.length());
	}

	/** 只保留前 count 个字 */
	public static String remainFirstWords(String str, int count) {
		if (str == null) {
			return "";
		}
		return str.length() <= count ? str : str.substring(0, count);
	}
}
