package com.zenvimex.customlocale.comparator;

import java.util.Comparator;
import java.util.Locale;

/**
 * A comparator that compares Locale objects (by using their toString method).
 *
 * @see   java.util.Locale
 */
public class CLocaleComparator implements Comparator<Locale> {
	
	/**
	 * Orders by toString ignoring case, so "en_US" and "EN_us" compare equal.
	 */
	public int compare(Locale locale1, Locale locale2) {
		return locale1.toString().compareToIgnoreCase(locale2.toString());
	}
	
}
