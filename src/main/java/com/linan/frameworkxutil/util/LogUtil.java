package com.linan.frameworkxutil.util;

/**
 * 同 com.zenlelin.library.util.LogUtil
 */
public class LogUtil extends com.zenlelin.library.util.LogUtil {
}
