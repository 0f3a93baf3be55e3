/*
 * Pairs an ISO language code with its display name and builds a list label that combines both.
 */
package com.zenvimex.customlocale;

import java.util.Locale;

public class CLanguage {
	private final String	mISOLanguageCode;
	private final String	mLanguageDescr;

	public CLanguage(final String ISOLanguageCode) {
		// helper variable
		final Locale helperLocale = new Locale(ISOLanguageCode);

		// The code is read back from the Locale, which normalizes it to lower case.
		mISOLanguageCode = helperLocale.getLanguage();
		mLanguageDescr = helperLocale.getDisplayLanguage();
	}

	/*
	 * Public methods
	 */
	public String getISOLanguageCode() {
		return (mISOLanguageCode);
	}

	public String getLanguageDescr() {
		return (mLanguageDescr);
	}

	@Override
	public String toString() {
		String val;

		// Example label: "French (fr)". When there is no display name, only the code is shown.
		if (!mLanguageDescr.equalsIgnoreCase("")) {
			val = mLanguageDescr + " (" + mISOLanguageCode + ")";
		} else {
			val = mISOLanguageCode;
		}

		return (val);
	}
}
