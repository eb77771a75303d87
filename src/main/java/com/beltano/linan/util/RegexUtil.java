package com.beltano.linan.util;

/**
 * 正则校验, 同 la.framework.tools.RegexUtil.Validate
 */
public class RegexUtil extends la.framework.tools.RegexUtil {
}
