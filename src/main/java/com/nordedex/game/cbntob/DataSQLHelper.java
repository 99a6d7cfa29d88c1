/*
 * Opens the SQLite file named by DATABASE_NAME and, on first creation, makes one table with an
 * autoincrement id plus name, age, tel and occupation columns. insert_values writes one row
 * through a database and ContentValues supplied by the caller and closes that database afterwards,
 * so callers need a new handle for each insert.
 */
package com.nordedex.game.cbntob;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataSQLHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "thirsty_mug.db";
	private static final int DATABASE_VERSION = 1;

	public static final String TABLE = "submit_details";
	public static final String ID_COL = "id";
	public static final String NAME = "name";
	public static final String AGE = "age";
	public static final String TELPHONE = "tel";
	public static final String OCCUPATION = "occupation";
		
	public static String table = "";
	public static String sql = "";

	public DataSQLHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		System.out.println("IN ON CREATE OF CREATE DB");
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ TABLE + " ("+ ID_COL + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ NAME + " TEXT, "+ AGE + " INTEGER, "+ TELPHONE + " INTEGER, "+ OCCUPATION + " TEXT" +");");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < newVersion) {

			String sql = null;

			if (oldVersion == 1) {
				sql = "alter table " + table + " add note text;";
			}

			if (oldVersion == 2) {
				sql = "";
			}

			Log.d("EventsData", "onUpgrade\t: " + sql);

			if (sql != null) {
				db.execSQL(sql);
			}
		}
	}

	/**
	 * Returns false only if something in the try block throws. insert reports its own failure as
	 * -1 without throwing, so a rejected row still yields true. Age and contact arrive as strings,
	 * and SQLite's INTEGER affinity stores numeric text such as "42" as the integer 42.
	 */
	public boolean insert_values(String name, String age, String contact,
			String occupation, SQLiteDatabase db, ContentValues cv) {

		boolean res = true;

		try {
			cv.put(NAME, name);
			cv.put(AGE, age);
			cv.put(TELPHONE, contact);
			cv.put(OCCUPATION, occupation);

			db.insert(TABLE, null, cv);
			db.close();
		} catch (Exception e) {
			System.out.println("Exception in putting val in db_writeqr" + e);
			db.close();
			res = false;
		}

		return res;

	}

	public void deleteRow(SQLiteDatabase db, String public_key) {
		System.out.println("ROW DELETED :" + public_key + " db ");

		 System.out.println("ROW DELETED :" + public_key + " db ");
	}

}
