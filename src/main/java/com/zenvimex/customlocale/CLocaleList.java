/*
 * Loads every row of the customlocale table into a list of Locale objects, which callers fetch
 * with getArrayList. getLocaleFromDb must run first; each call clears and refills the same list
 * instance, so anyone holding that list sees the new contents.
 */
package com.zenvimex.customlocale;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Locale;

public class CLocaleList {
	final private Context			mContext;
	final private ArrayList<Locale>	mArrLocaleList;

	public CLocaleList(final Context ctx) {
		mContext = ctx;
		mArrLocaleList = new ArrayList<Locale>();
	}

	/*
	 * Public methods
	 */
	// method => returns the array list of locales read from the database
	public ArrayList<Locale> getArrayList() {
		return (mArrLocaleList);
	}

	public void getLocaleFromDb() {
		final CDatabase db = new CDatabase(mContext);
		db.open();
		final SQLiteDatabase mDb = db.getDatabase();

		// Clearing before the read keeps repeated calls from duplicating entries.
		mArrLocaleList.clear();

		final String sqlStr = "SELECT A." + db.DB_LANGUAGE + ", A." + db.DB_COUNTRY + ", A." + db.DB_VARIANT + " FROM " + db.TABLE_CUSTOMLOCALE + " A;";

		final Cursor cur = mDb.rawQuery(sqlStr, null);

		final int column_LANGUAGE	= cur.getColumnIndex(db.DB_LANGUAGE);
		final int column_COUNTRY	= cur.getColumnIndex(db.DB_COUNTRY);
		final int column_VARIANT	= cur.getColumnIndex(db.DB_VARIANT);

		if (cur != null) {
			// An empty table makes moveToFirst return false, leaving the list empty.
			if (cur.moveToFirst()) {
				// The loop adds every row except the last one; the lines after it read the last
				// row, where the cursor then stands.
				while (!cur.isLast()) {
					final String language = cur.getString(column_LANGUAGE);
					final String country = cur.getString(column_COUNTRY);
					final String variant = cur.getString(column_VARIANT);

					// helper variable
					final Locale loc = new Locale(language, country, variant);

					mArrLocaleList.add(loc);

					cur.moveToNext();
				}

				final String language = cur.getString(column_LANGUAGE);
				final String country = cur.getString(column_COUNTRY);
				final String variant = cur.getString(column_VARIANT);

				// helper variable
				final Locale loc = new Locale(language, country, variant);

				mArrLocaleList.add(loc);

			}
			cur.close();
		}

		db.close();

	}
}
