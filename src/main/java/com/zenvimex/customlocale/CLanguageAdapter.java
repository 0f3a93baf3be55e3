package com.zenvimex.customlocale;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each CLanguage of the picker dialog as one row, with its toString() as the text.
 */
class CLanguageAdapter extends ArrayAdapter<CLanguage> {
	public CLanguageAdapter(final Context context, final int textViewResourceId, final ArrayList<CLanguage> items) {
		super(context, textViewResourceId, items);
	}
}
