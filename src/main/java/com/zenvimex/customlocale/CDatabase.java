package com.zenvimex.customlocale;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Each open() creates a new helper and a writable handle. Callers open, use getDatabase(), then
 * close.
 */
public class CDatabase {
	/**
	 * Table creation SQL statement
	 */
	private static final String	DEFINE_TABLE_CUSTOMLOCALE	= "create table customlocale (language text not null, country text not null, variant date not null, PRIMARY KEY (language, country, variant));";

	private static final String	DATABASE_NAME				= "CustomLocale";

	/**
	 * Raising this triggers onUpgrade, which drops and recreates the table and loses every stored
	 * locale.
	 */
	private static final int	DATABASE_VERSION			= 1;

	private static final String	TAG							= "CustomLocaleDB";

	private DatabaseHelper		mDbHelper;
	private SQLiteDatabase		mDb;

	/**
	 * These are instance fields, so callers read the names through a CDatabase object.
	 */
	public final String			TABLE_CUSTOMLOCALE			= "customlocale";
	public final String			DB_LANGUAGE					= "language";
	public final String			DB_COUNTRY					= "country";
	public final String			DB_VARIANT					= "variant";

	private final Context		mCtx;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(final Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		// create all tables of this app
		@Override
		public void onCreate(final SQLiteDatabase db) {
			db.execSQL(DEFINE_TABLE_CUSTOMLOCALE);
		}

		// upgrade data base by dropping all tables
		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS customlocale");
			onCreate(db);
		}
	}

	/**
	 * Constructor - takes the context to allow the database to be opened/created
	 */
	public CDatabase(final Context ctx) {
		mCtx = ctx;
	}

	/**
	 * Open the database. If it cannot be opened, try to create a new instance of the database. If it cannot be
	 * created, throw an exception to signal the failure
	 *
	 * @return this (self reference, allowing this to be chained in an initialization call)
	 * @throws SQLException
	 *             if the database could be neither opened or created
	 */
	public CDatabase open() throws SQLException {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		// Must follow open(). mDbHelper is null until then.
		mDbHelper.close();
	}
	
	/**
	 * Returns null until open() has been called.
	 */
	public SQLiteDatabase getDatabase() {
		return mDb;
	}
}
