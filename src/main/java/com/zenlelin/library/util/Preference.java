/*
 * Keeps one SharedPreferences wrapper per process, bound to the Application found by reflection on
 * ActivityThread. Getters have fixed defaults, and putters write through apply(). getInstance
 * rebuilds the wrapper when the current Application differs from the cached one.
 */
package com.zenlelin.library.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences 封装；Context 取自当前 Application，无需初始化。
 */
public class Preference {

	public static final String VOICE = "voice";
	public static final String RATING = "rating";

	private static Preference instance;
	private final Context app;
	private final SharedPreferences sp;

	private Preference(Context app) {
		this.app = app;
		sp = app.getSharedPreferences("zenlelin_preference", Context.MODE_PRIVATE);
	}

	@SuppressLint("PrivateApi")
	public static synchronized Preference getInstance() {
		Context app;
		try {
			// Any reflection failure surfaces as IllegalStateException, so callers see one
			// exception type.
			app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException("no Application yet", e);
		}
		// Compared by identity, so a different Application object gets a fresh wrapper over the
		// same file.
		if (instance == null || instance.app != app) {
			instance = new Preference(app);
		}
		return instance;
	}

	public String getString(String key) {
		return sp.getString(key, "");
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	/** 兼容以 long、int 或 String 保存的值 */
	public long getLong(String key) {
		// Reads the raw map entry so int, long or String values all convert; a missing key gives 0
		// through StringUtil.toLong.
		return StringUtil.toLong(sp.getAll().get(key));
	}

	public boolean getBoolean(String key) {
		return sp.getBoolean(key, false);
	}

	public float getFolat(String key) {
		return sp.getFloat(key, 0f);
	}

	public String getCurrentPosition() {
		return getString("Current_position");
	}

	public void putString(String key, String value) {
		// apply() writes to disk in the background, while a read right after already sees the new
		// value.
		sp.edit().putString(key, value).apply();
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).apply();
	}

	public void putLong(String key, long value) {
		sp.edit().putLong(key, value).apply();
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}

	public void putFloat(String key, float value) {
		sp.edit().putFloat(key, value).apply();
	}

	public void clearData() {
		sp.edit().clear().apply();
	}
}
