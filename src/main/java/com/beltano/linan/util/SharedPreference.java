/*
 * Stores and reads string values in one private preferences file named "information". Each call
 * opens the file through the given context, so no state is held in this class.
 */
package com.beltano.linan.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {
	
	
	
	/**将字符串写入sharedperference里面*/
	public static void writeSPstr(Context con,String strname,String value) {
		SharedPreferences spsjsx=con.getSharedPreferences("information", Context.MODE_PRIVATE);
		SharedPreferences.Editor edx=spsjsx.edit();
		edx.putString(strname, value);
		// commit writes synchronously and returns whether it succeeded; that result is ignored
		// here.
		edx.commit();
	}
	/**从sharedperference里面读取字符串*/
	public static String readSPstr(Context con,String strname) {
		SharedPreferences spsjsx=con.getSharedPreferences("information", Context.MODE_PRIVATE);
		// A key that was never written reads as an empty string.
		return spsjsx.getString(strname, "");
	}
	
}
