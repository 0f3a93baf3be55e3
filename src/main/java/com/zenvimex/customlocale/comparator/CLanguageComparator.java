package com.zenvimex.customlocale.comparator;

import com.zenvimex.customlocale.CLanguage;

import java.util.Comparator;

/**
 * A comparator that compares CLanguage objects (by using their toString method).
 *
 * @see   com.zenvimex.customlocale.CLanguage
 */
public class CLanguageComparator implements Comparator<CLanguage> {
	
	/**
	 * Orders by toString ignoring case; a null argument throws NullPointerException.
	 */
	public int compare(CLanguage l1, CLanguage l2) {
		return l1.toString().compareToIgnoreCase(l2.toString());
	}
	
}
