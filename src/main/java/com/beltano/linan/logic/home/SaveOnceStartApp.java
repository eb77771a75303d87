/*
 * Saves a start flag and a date string to the private "start_app" preferences, committing
 * synchronously. readSPstr loads them into the static fields, defaulting to false and an empty
 * string when nothing has been saved.
 */
package com.beltano.linan.logic.home;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 判断是否一天启动一次app
 */
public class SaveOnceStartApp {
	public static boolean StartApp;
	public static String currentDate;

	public static void writeSPstr(Context con, Boolean StartApp,
			String currentDate) {
		SharedPreferences sp = con.getSharedPreferences("start_app",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("StartApp", StartApp);
		editor.putString("date", currentDate);
		editor.commit();// 确认提交修改
	}

	public static void readSPstr(Context con) {
		SharedPreferences sp = con.getSharedPreferences("start_app",
				Context.MODE_PRIVATE);// 获取配置文件对象
		StartApp = sp.getBoolean("StartApp", false);
		currentDate = sp.getString("date", "");
	}
}
