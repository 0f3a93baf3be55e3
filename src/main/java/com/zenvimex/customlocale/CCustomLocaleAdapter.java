package com.zenvimex.customlocale;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Lists stored custom locales. It provides fast-scroll sections keyed by the first letter of
 * Locale.toString().
 */
class CCustomLocaleAdapter extends ArrayAdapter<Locale> implements SectionIndexer {
	final private ArrayList<Locale>		items;
	final private Context				parentContext;
	final private ArrayList<Locale>		myElements;
	final private HashMap<String, Integer>	alphaIndexer;
	final private String[]				sections;

	// View lookup cache
	static class ViewHolder {
		TextView	tvLocale;
		TextView	tvLocaleDescr;
		ImageButton	ibEdit;
	}

	/**
	 * Sections are computed once here. A later removal shifts their positions but keeps the letters.
	 */
	public CCustomLocaleAdapter(final Context context, final int textViewResourceId, final ArrayList<Locale> items) {
		super(context, textViewResourceId, items);
		this.items = items;
		parentContext = context;
		// items and myElements are the caller's list instance, not copies.
		myElements = items;

		alphaIndexer = new HashMap<String, Integer>();

		final int size = myElements.size();

		// map each first letter to the lowest position of an item starting with it
		for (int i = size - 1; i >= 0; --i) {
			// Upper-cased with Locale.US so the section keys don't depend on the device locale.
			// Example: "de", "de_AT", "en" gives D->0 and E->2.
			String element = myElements.get(i).toString().toUpperCase(Locale.US);

			// A locale whose toString() is empty gets no section.
			if (!element.equalsIgnoreCase("")) {
				alphaIndexer.put(element.substring(0, 1), i);
			}
		}

		final Set<String> keys = alphaIndexer.keySet();

		final Iterator<String> it = keys.iterator();
		final ArrayList<String> keyList = new ArrayList<String>();

		while (it.hasNext()) {
			final String key = it.next();
			keyList.add(key);
		}

		// SectionIndexer section numbers are indexes into this sorted array.
		Collections.sort(keyList);

		sections = new String[keyList.size()];
		keyList.toArray(sections);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.SectionIndexer#getPositionForSection(int)
	 */
	@Override
	public int getPositionForSection(final int section) {
		// section must be in 0..sections.length-1.
		final String letter = sections[section];

		return alphaIndexer.get(letter);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.SectionIndexer#getSectionForPosition(int)
	 */
	@Override
	public int getSectionForPosition(final int position) {
		// not implemented...
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.SectionIndexer#getSections()
	 */
	@Override
	public Object[] getSections() {
		return sections;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View v = convertView;
		Locale mLocale;
		ViewHolder holder;

		// Reuse the convertView if we have one
		if (v == null) {
			// No convertView, so we'll have to inflate a new view
			final LayoutInflater vi = (LayoutInflater) parentContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.rowcustom, null);

			// Create a view lookup cache and stuff it in the view's tag
			holder = new ViewHolder();
			holder.tvLocale = (TextView) v.findViewById(R.id.tvLocale);
			holder.tvLocaleDescr = (TextView) v.findViewById(R.id.tvLocaleDescr);
			holder.ibEdit = (ImageButton) v.findViewById(R.id.imgbtnEdit);
			v.setTag(holder);
		} else {
			// A convertView was passed along, so no need to inflate a new one
			holder = (ViewHolder) v.getTag();
		}

		// Captured for the listener, which is replaced on every bind. A recycled row therefore
		// always deletes the item it currently shows.
		final int pos = position;
		mLocale = items.get(position);

		if (mLocale != null) {
			String displayString = "";
			holder.tvLocale.setText(mLocale.toString());
			// add the human readable strings of language, country and variant
			if (!mLocale.getDisplayLanguage().equalsIgnoreCase("")) {
				displayString = displayString + mLocale.getDisplayLanguage();
			}
			if (!mLocale.getDisplayCountry().equalsIgnoreCase("")) {
				displayString = displayString + ", " + mLocale.getDisplayCountry();
			}
			if (!mLocale.getDisplayVariant().equalsIgnoreCase("")) {
				displayString = displayString + ", " + mLocale.getDisplayVariant();
			}
			holder.tvLocaleDescr.setText(displayString);
		}

		// the image button deletes this custom locale from the database and from the list
		holder.ibEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// delete CustomLocale from database
				final CDatabase db = new CDatabase(parentContext);
				db.open();
				final SQLiteDatabase mDb = db.getDatabase();
				// Matches all three primary key columns, so at most one row is deleted.
				mDb.delete(db.TABLE_CUSTOMLOCALE,
						db.DB_LANGUAGE + " = ? AND " +
						db.DB_COUNTRY + " = ? AND " +
						db.DB_VARIANT + " = ?",
						new String[] { mLocale.getLanguage(), mLocale.getCountry(), mLocale.getVariant() });
				db.close();

				// remove the item at position and notify the adapter of the change
				items.remove(pos);
				// shift the sections behind the removed row, and keep the last one in the list
				for (final Map.Entry<String, Integer> entry : alphaIndexer.entrySet()) {
					if (entry.getValue() > pos || entry.getValue() == items.size()) {
						entry.setValue(entry.getValue() - 1);
					}
				}
				notifyDataSetChanged();
			}
		});
		return v;
	}
}
