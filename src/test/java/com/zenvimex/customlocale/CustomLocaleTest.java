/*
 * Exercises ACustom, the screen that adds a custom locale, together with the store behind it
 * through CLocaleList and CCustomLocaleAdapter. Each helper call opens a fresh activity, types
 * codes into its three fields and clicks Add. Stored locales are read back and sorted with
 * CLocaleComparator, so the assertions do not depend on storage order. The tests check that the
 * pickers fill codes, that a blank language is refused, that duplicates and repeated loads are
 * stored only once, and that the adapter builds letter sections and deletes rows.
 */
package com.zenvimex.customlocale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenvimex.customlocale.comparator.CLocaleComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomLocaleTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void englishDefault() {
		// The US default keeps picker rows in English, such as "German (de)".
		Locale.setDefault(Locale.US);
	}

	private static ACustom open() {
		return Robolectric.buildActivity(ACustom.class).setup().get();
	}

	private static void type(final ACustom activity, final int id, final String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Adds a locale as the user would and tells whether ACustom finished. */
	private static boolean add(final String language, final String country, final String variant) {
		// Each add uses its own activity, so the pick results are never carried over and the codes
		// are typed again.
		final ACustom activity = open();
		type(activity, R.id.etCustLanguage, language);
		type(activity, R.id.etCustCountry, country);
		type(activity, R.id.etCustVariant, variant);
		activity.findViewById(R.id.btnAdd).performClick();
		// A finishing activity means the locale was accepted; a refused one stays open.
		return activity.isFinishing();
	}

	private ArrayList<Locale> stored() {
		final CLocaleList list = new CLocaleList(app);
		list.getLocaleFromDb();
		// Sorting in place and returning the same list puts the order at de, de_AT, en for the
		// adapter test.
		Collections.sort(list.getArrayList(), new CLocaleComparator());
		return list.getArrayList();
	}

	/** Opens a picker of ACustom, clicks the row showing rowText and returns the field's text. */
	private static String pick(final int button, final String rowText, final int field) {
		final ACustom activity = open();
		activity.findViewById(button).performClick();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		final ListAdapter rows = dialog.getListView().getAdapter();
		// While it scans, the loop asserts that row texts are in case-insensitive ascending order,
		// then clicks the row that matches; if no row matches, the field keeps its text.
		for (int i = 0; i < rows.getCount(); i++) {
			if (i > 0)
				assertTrue(rows.getItem(i - 1).toString().compareToIgnoreCase(rows.getItem(i).toString()) <= 0);
			if (rows.getItem(i).toString().equals(rowText))
				shadowOf(dialog).clickOnItem(i);
		}
		return ((EditText) activity.findViewById(field)).getText().toString();
	}

	@Test
	public void pickersFillCodesAndAddStoresLocale() {
		assertEquals("de", pick(R.id.btnCustLanguage, "German (de)", R.id.etCustLanguage));
		assertEquals("AT", pick(R.id.btnCustCountry, "Austria (AT)", R.id.etCustCountry));
		assertTrue(add("de", "AT", ""));
		assertEquals(Arrays.asList(new Locale("de", "AT")), stored());
	}

	@Test
	public void blankLanguageDuplicateAndCancel() {
		// A language made only of whitespace counts as blank: the activity stays open, the
		// language-empty toast shows and nothing is stored.
		assertFalse(add(" ", "AT", ""));
		assertEquals(app.getString(R.string.s_language_empty), ShadowToast.getTextOfLatestToast());
		assertTrue(stored().isEmpty());

		// Both adds of "de" finish, but the store keeps only one entry.
		assertTrue(add("de", "", ""));
		assertTrue(add("de", "", ""));
		assertEquals(Arrays.asList(new Locale("de")), stored());

		final ACustom activity = open();
		type(activity, R.id.etCustLanguage, "fr");
		// Cancel finishes the activity without storing "fr", so the count stays at 1.
		activity.findViewById(R.id.btnCancel).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(1, stored().size());
	}

	@Test
	public void loadsEveryStoredLocaleOnce() {
		assertTrue(stored().isEmpty());
		add("de", "AT", "");
		add("en", "", "");
		add("es", "ES", "POSIX");
		final CLocaleList list = new CLocaleList(app);
		list.getLocaleFromDb();
		// A second load into the same list must not duplicate entries, since exactly three locales
		// are expected.
		list.getLocaleFromDb();
		Collections.sort(list.getArrayList(), new CLocaleComparator());
		assertEquals(Arrays.asList(new Locale("de", "AT"), new Locale("en"), new Locale("es", "ES", "POSIX")), list.getArrayList());
	}

	@Test
	public void adapterShowsSectionsAndDeletes() {
		add("de", "AT", "");
		add("de", "", "");
		add("en", "", "");
		final ArrayList<Locale> locales = stored();
		final CCustomLocaleAdapter adapter = new CCustomLocaleAdapter(app, R.layout.rowcustom, locales);
		final FrameLayout parent = new FrameLayout(app);

		// Position 1 of the sorted list de, de_AT, en is de_AT, and its description joins the
		// language and country names.
		final View row = adapter.getView(1, null, parent);
		assertEquals("de_AT", ((TextView) row.findViewById(R.id.tvLocale)).getText().toString());
		assertEquals("German, Austria", ((TextView) row.findViewById(R.id.tvLocaleDescr)).getText().toString());
		// Sections are the upper-cased first letters, and each one maps to its first row: D to 0
		// and E to 2 (en).
		assertArrayEquals(new Object[] { "D", "E" }, adapter.getSections());
		assertEquals(0, adapter.getPositionForSection(0));
		assertEquals(2, adapter.getPositionForSection(1));

		// Clicking this row's imgbtnEdit removes de_AT both from the list the adapter was given
		// and from storage.
		row.findViewById(R.id.imgbtnEdit).performClick();
		assertEquals(Arrays.asList(new Locale("de"), new Locale("en")), locales);
		assertEquals(locales, stored());
	}
}
