/*
 * Creates and opens a local SQLite database holding three tables: saved goods listings, saved
 * vehicle listings, and GPS location records. The constructors chain together, and each ends in
 * the SQLiteOpenHelper constructor. The shortest one supplies the class's own schema version. The
 * middle one passes a null cursor factory.
 */
package com.beltano.linan.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	/**
	 * Schema version used by the name-only constructor; SQLiteOpenHelper compares it with the
	 * version stored in the file to decide whether to call onCreate or onUpgrade.
	 */
	private static final int VERSION = 1;
	
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public DatabaseHelper(Context context, String name) {
		this(context, name, VERSION);
	}

	public DatabaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the database file has no schema yet, so these statements run
		// once per new database; the listing fields are all varchar text, keyed per user by
		// user_id.
		db.execSQL("create table goods_favorites(id integer primary key AUTOINCREMENT,"+
				"user_id integer,"+
				"goods_id varchar(10),"+
				"goods_name varchar(10),"+
				"from_pro varchar(10),"+
				"from_city varchar(10),"+
				"to_pro varchar(10),"+
				"to_city varchar(10),"+
				"car_type varchar(10),"+
				"car_length varchar(10),"+
				"public_date varchar(10));");
		
		db.execSQL("create table cars_favorites(id integer primary key AUTOINCREMENT,"+
				"user_id integer,"+
				"car_id varchar(10),"+
				"license varchar(10),"+
				"main_route varchar(10),"+
				"car_type varchar(10),"+
				"car_length varchar(10),"+
				"stop_area varchar(10));");
		
		// Rows are tied to a mobile number instead of a user id, and they store coordinates as
		// doubles and the amount as decimal(18,2).
		db.execSQL("create table GPSLocations (id integer primary key AUTOINCREMENT,"+
				"mobile varchar(20),"+
				"lon double,"+
				"lat double,"+
				"dtime varchar(50),"+
				"locationInfo varchar(1000),"+
				"cityName varchar(200),"+
				"reduceMoney decimal(18,2),"+
				"userName varchar(50));"); //初始化GPSLocations表格
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
