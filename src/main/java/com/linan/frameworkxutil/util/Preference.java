/*
 * Eagerly created singleton whose putString passes the key and value straight to
 * com.zenlelin.library.util.Preference.getInstance().
 */
package com.linan.frameworkxutil.util;

/**
 * 与 com.zenlelin.library.util.Preference 共用同一份存储
 */
public class Preference {

	private static final Preference instance = new Preference();

	public static Preference getInstance() {
		return instance;
	}

	public void putString(String key, String value) {
		com.zenlelin.library.util.Preference.getInstance().putString(key, value);
	}
}
