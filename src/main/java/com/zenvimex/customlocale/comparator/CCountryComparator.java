package com.zenvimex.customlocale.comparator;

import com.zenvimex.customlocale.CCountry;

import java.util.Comparator;

/**
 * A comparator that compares CCountry objects (by using their toString method).
 *
 * @see   com.zenvimex.customlocale.CCountry
 */
public class CCountryComparator implements Comparator<CCountry> {

	/**
	 * Orders by toString ignoring case; a null argument throws NullPointerException.
	 */
	public int compare(CCountry c1, CCountry c2) {
		return c1.toString().compareToIgnoreCase(c2.toString());
	}

}
