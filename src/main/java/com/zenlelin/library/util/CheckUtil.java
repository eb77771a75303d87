/*
 * Null-safe string and status checks.
 */
package com.zenlelin.library.util;

/**
 * 校验工具；checkStatusOk 定义接口成功状态："1"。
 */
public class CheckUtil {

	/** 任一为 null 或空白即为 true */
	public static boolean isNull(Object... values) {
		// A null array counts as null, but an empty array returns false because no value fails the
		// check.
		if (values == null) {
			return true;
		}
		for (Object value : values) {
			if (value == null || value.toString().trim().length() == 0) {
				return true;
			}
		}
		return false;
	}

	public static boolean checkEquels(String str1, String str2) {
		// Returns false when str1 is null, even if str2 is also null.
		return str1 != null && str1.equals(str2);
	}

	public static boolean checkLength(String str, int length) {
		return str != null && str.length() == length;
	}

	public static boolean checkStatusOk(String status) {
		return "1".equals(status);
	}
}
