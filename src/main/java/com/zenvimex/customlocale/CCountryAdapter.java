package com.zenvimex.customlocale;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each CCountry of the picker dialog as one row, with its toString() as the text.
 */
class CCountryAdapter extends ArrayAdapter<CCountry> {
	public CCountryAdapter(final Context context, final int textViewResourceId, final ArrayList<CCountry> items) {
		super(context, textViewResourceId, items);
	}
}
