package com.linan.frameworkxutil.util;

/**
 * 同 com.zenlelin.library.util.SdCardUtil
 */
public class SdCardUtil extends com.zenlelin.library.util.SdCardUtil {
}
