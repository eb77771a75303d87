/*
 * Emptiness checks for strings and lists, and random digit strings.
 */
package la.framework.tools;

import java.util.List;
import java.util.Random;

public class StringUtils {

	/**
	 * null、空串或"null"均视为空
	 */
	public static boolean isEmpty(String str) {
		// Trims before both tests, so " null " also counts as empty.
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	public static boolean isEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	/**
	 * 指定长度的随机数字串(验证码)
	 */
	public static String randomChars(int length) {
		// A length of zero or less gives the empty string. Digits may repeat and may start with 0.
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}
}
