/*
 * Pairs an ISO country code with the country's display name and builds a list label that combines
 * both.
 */
package com.zenvimex.customlocale;

import java.util.Locale;

public class CCountry {
	private final String	mISOCountryCode;
	private final String	mCountryDescr;

	public CCountry(final String ISOCountryCode) {
		// helper variable
		final Locale currentLocale = Locale.getDefault();
		final Locale helperLocale = new Locale(currentLocale.getLanguage(), ISOCountryCode);

		mISOCountryCode = helperLocale.getCountry();
		mCountryDescr = helperLocale.getDisplayCountry();
	}

	/*
	 * Public methods
	 */
	public String getCountryDescr() {
		return (mCountryDescr);
	}

	public String getISOCountryCode() {
		return (mISOCountryCode);
	}

	@Override
	public String toString() {
		String val = "";

		// When Java has no name for the code, the label is just the bare code, e.g. "DE" instead
		// of "Germany (DE)".
		if (!mCountryDescr.equalsIgnoreCase("")) {
			val = mCountryDescr + " (" + mISOCountryCode + ")";
		} else {
			val = mISOCountryCode;
		}

		return (val);
	}
}
