/*
 * Drives the app's launcher activity under Robolectric: it opens picker dialogs by clicking
 * buttons, chooses rows by index and then checks the text views that show the current and the
 * resulting locale. Every test starts from a US English default, so all expected strings,
 * including display names, depend on it.
 */
package com.zenvimex.customlocale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AMainTest {
	private Activity main;

	@Before
	public void startAsLauncher() throws Exception {
		// Locale.setDefault is global to the JVM, so without this reset a test that applies fr_CA
		// would change what later tests see.
		Locale.setDefault(Locale.US);
		// The activity class is found through the package's launch intent instead of being named,
		// and asSubclass throws if it is not an Activity.
		final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zenvimex.customlocale");
		main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
	}

	private String text(final int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * The row index is the item's position in items, so the dialog must list rows in that same
	 * order; a missing item gives an index of -1.
	 */
	private void pick(final int button, final String[] items, final String item) {
		main.findViewById(button).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Arrays.asList(items).indexOf(item));
	}

	/**
	 * Recursively prints the text of every TextView under v to stdout as a debugging aid; it
	 * asserts nothing.
	 */
	private static void print(final View v) {
		if (v instanceof TextView)
			System.out.println(((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}

	@Test
	public void showsCurrentLocale() {
		print(main.findViewById(R.id.linearlayoutMain));
		assertEquals(": en_US", text(R.id.tvCurrentLoc));
		assertEquals(": English", text(R.id.tvCurrentLanguage));
		assertEquals(": United States", text(R.id.tvCurrentCountry));
	}

	@Test
	public void predefinedLocaleFillsResult() {
		final Locale[] available = Locale.getAvailableLocales();
		final String[] names = new String[available.length];
		for (int i = 0; i < available.length; i++)
			names[i] = available[i].toString();
		pick(R.id.btnPreDefLocale, names, "de_AT");
		assertEquals("de_AT", text(R.id.btnPreDefLocale));
		// The result shows language_country_variant, so an empty variant still leaves a trailing
		// underscore: de_AT gives "de_AT_", fr alone gives "fr__" and JP alone gives "_JP_".
		assertEquals(": de_AT_", text(R.id.tvResult));
		assertEquals(": German", text(R.id.tvResultLanguage));
		assertEquals(": Austria", text(R.id.tvResultCountry));
	}

	@Test
	public void languageFillsResult() {
		pick(R.id.btnLanguage, Locale.getISOLanguages(), "fr");
		assertEquals("fr", text(R.id.btnLanguage));
		assertEquals(": fr__", text(R.id.tvResult));
		assertEquals(": French", text(R.id.tvResultLanguage));
	}

	@Test
	public void countryFillsResult() {
		pick(R.id.btnCountry, Locale.getISOCountries(), "JP");
		assertEquals("JP", text(R.id.btnCountry));
		assertEquals(": _JP_", text(R.id.tvResult));
	}

	@Test
	public void setAppliesChosenLocale() {
		pick(R.id.btnLanguage, Locale.getISOLanguages(), "fr");
		pick(R.id.btnCountry, Locale.getISOCountries(), "CA");
		main.findViewById(R.id.btnSet).performClick();
		// After Set, the language name is shown in French ("français"), so the current-locale
		// views are rendered with the new default.
		assertEquals(Locale.CANADA_FRENCH, Locale.getDefault());
		assertEquals(": fr_CA", text(R.id.tvCurrentLoc));
		assertEquals(": français", text(R.id.tvCurrentLanguage));
	}

	@Test
	public void setWithoutLanguageChangesNothing() {
		pick(R.id.btnCountry, Locale.getISOCountries(), "CA");
		main.findViewById(R.id.btnSet).performClick();
		// With a country but no language chosen, Set leaves the US default and the display
		// unchanged.
		assertEquals(Locale.US, Locale.getDefault());
		assertEquals(": en_US", text(R.id.tvCurrentLoc));
	}
}
