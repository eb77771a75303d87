/*
 * Whole-string regex matching. A null input returns false instead of throwing.
 */
package la.framework.tools;

import java.util.regex.Pattern;

public class RegexUtil {

	/**
	 * 字符串是否整体匹配正则
	 */
	public static boolean Validate(String regex, String str) {
		return str != null && Pattern.compile(regex).matcher(str).matches();
	}
}
