/*
 * Reads and writes contacts through the shared DbOpenHelper. The full table is loaded into a map
 * keyed by username, and saves use REPLACE so a contact with an existing username is overwritten.
 * saveContactList wraps many saves in one transaction on the same database object.
 */
package com.zenlelin.opp.im.tool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * 联系人读写
 */
public class UserDao {

	private final DbOpenHelper helper;

	public UserDao(Context context) {
		helper = DbOpenHelper.getInstance(context);
	}

	/** 账号 → 联系人 */
	public Map<String, User> getContactList() {
		Map<String, User> users = new HashMap<String, User>();
		Cursor cursor = helper.getReadableDatabase().query(DbOpenHelper.TABLE, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			User user = new User();
			user.setUsername(cursor.getString(cursor.getColumnIndex("username")));
			// The isNull check keeps a missing uid as null, where getLong would return 0.
			user.setUid(cursor.isNull(cursor.getColumnIndex("uid")) ? null : cursor.getLong(cursor.getColumnIndex("uid")));
			user.setNick(cursor.getString(cursor.getColumnIndex("nick")));
			user.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
			user.setPingYing(cursor.getString(cursor.getColumnIndex("pingying")));
			user.setStarLevel(cursor.getString(cursor.getColumnIndex("starlevel")));
			// A repeated key would overwrite, but username is the primary key, so each row is
			// unique.
			users.put(user.getUsername(), user);
		}
		cursor.close();
		return users;
	}

	public void saveContact(User user) {
		ContentValues values = new ContentValues();
		values.put("username", user.getUsername());
		values.put("uid", user.getUid());
		values.put("nick", user.getNick());
		values.put("avatar", user.getAvatar());
		values.put("pingying", user.getPingYing());
		values.put("starlevel", user.getStarLevel());
		// REPLACE deletes any row with the same username and inserts this one.
		helper.getWritableDatabase().replace(DbOpenHelper.TABLE, null, values);
	}

	public void saveContactList(Collection<User> users) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (User user : users) {
				// saveContact opens the same writable database from the helper, so it joins this
				// transaction.
				saveContact(user);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void deleteContact(String username) {
		helper.getWritableDatabase().delete(DbOpenHelper.TABLE, "username = ?", new String[] { username });
	}
}
