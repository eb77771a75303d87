package com.linan.frameworkxutil.util;

/**
 * 同 com.zenlelin.library.util.CheckUtil
 */
public class CheckUtil extends com.zenlelin.library.util.CheckUtil {
}
