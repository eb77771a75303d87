/*
 * Process-wide SQLite helper for the contacts table, created once from the application context so
 * no activity is held; UserDao reaches the database through it.
 */
package com.zenlelin.opp.im.tool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 聊天联系人数据库
 */
public class DbOpenHelper extends SQLiteOpenHelper {

	public static final String TABLE = "contacts";
	private static DbOpenHelper instance = null;

	private DbOpenHelper(Context context) {
		super(context, "im_contacts.db", null, 1);
	}

	public static synchronized DbOpenHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DbOpenHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// username is the primary key, which lets replace() in UserDao overwrite a contact with
		// the same account.
		db.execSQL("CREATE TABLE " + TABLE + " (username TEXT PRIMARY KEY, uid INTEGER, nick TEXT, avatar TEXT,"
				+ " pingying TEXT, starlevel TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized void closeDB() {
		close();
	}
}
