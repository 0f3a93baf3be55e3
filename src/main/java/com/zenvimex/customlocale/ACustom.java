/*
 * Lets the user build a custom locale from a language code, a country code and a variant, and
 * stores it as one row in the customlocale table. onCreate binds the views and listeners, then
 * fills two sorted lists of every ISO language and country. The two picker buttons show those
 * lists in dialogs and copy the chosen code into the matching text field. The add button reads all
 * three text fields and refuses an empty language with a toast; otherwise it inserts the row
 * through CDatabase and finishes. Cancel finishes without writing anything.
 */
package com.zenvimex.customlocale;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvimex.customlocale.comparator.CCountryComparator;
import com.zenvimex.customlocale.comparator.CLanguageComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class ACustom extends Activity {
	// declaration of GUI components
	private Button					btnAdd;
	private Button					btnCancel;
	private Button					btnCustCountries;
	private Button					btnCustLanguages;

	private EditText				etCustCountry;
	private EditText				etCustLanguage;
	private EditText				etCustVariant;

	/**
	 * Built once in onCreate and shared with the picker dialogs. The row index a dialog reports is
	 * used directly as an index into these lists, so each adapter must show them in the same
	 * order.
	 */
	private ArrayList<CCountry>		arrCountries;
	private ArrayList<CLanguage>	arrLanguages;

	/**
	 * Hold the codes from the last pick. Pressing add overwrites them with the text field
	 * contents, so a code typed or edited by hand wins over the picked one.
	 */
	private String					custCountry;
	private String					custLanguage;
	private String					custVariant;

	/**
	 * Set in onCreate and used for the empty-language toast text.
	 */
	private Resources				mRes;

	/*
	 * Private methods
	 */
	// fill the arraylist with countries plus country description
	private void getCountries() {
		arrCountries = new ArrayList<CCountry>();
		// get list of all ISO countries
		final String[] arrISOCountries = Locale.getISOCountries();
		arrCountries.clear();
		// loop through the ISO countries
		for (int i = 0; i < arrISOCountries.length; ++i) {
			// Each code becomes a CCountry whose description is the country's display name from
			// Locale.
			final CCountry helperCountry = new CCountry(arrISOCountries[i]);
			arrCountries.add(helperCountry);
		}
		// The country dialog's adapter is built on this same sorted list, so a position chosen in
		// the dialog matches an index into arrCountries.
		Collections.sort(arrCountries, new CCountryComparator());
	}

	// fill the arraylist with languages plus language description
	private void getLanguages() {
		arrLanguages = new ArrayList<CLanguage>();
		// get list of all ISO languages
		final String[] arrISOLanguages = Locale.getISOLanguages();
		arrLanguages.clear();
		// loop through the ISO languages
		for (int i = 0; i < arrISOLanguages.length; ++i) {
			final CLanguage helperLanguage = new CLanguage(arrISOLanguages[i]);
			arrLanguages.add(helperLanguage);
		}
		// Sorted in place, so the language dialog's positions line up with arrLanguages in the
		// same way as for countries.
		Collections.sort(arrLanguages, new CLanguageComparator());
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
	 */
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/*
	 * My OnClick Listeners
	 */
	// shows a dialog to pick a country code
	private final android.view.View.OnClickListener	btnCustCountries_OnClickListener	= new android.view.View.OnClickListener() {
																							@Override
																							public void onClick(final View v) {

																								// The adapter wraps arrCountries itself, so the item
																								// index passed to the click handler below indexes
																								// that list.
																								final CCountryAdapter adapter = new CCountryAdapter(ACustom.this, R.layout.listrow, arrCountries);
																								final AlertDialog.Builder builder = new AlertDialog.Builder(ACustom.this);
																								builder
																										.setTitle("Select a country");
																								builder
																										.setAdapter(
																												adapter,
																												new DialogInterface.OnClickListener() {
																													@Override
																													public void onClick(final DialogInterface dialog, final int item) {
																														// Only the ISO code is kept; for example, picking
																														// the row labelled "Germany (DE)" writes DE into the
																														// country field.
																														final CCountry selectedCountry = arrCountries
																																.get(item);
																														custCountry = selectedCountry
																																.getISOCountryCode();
																														etCustCountry.setText(custCountry);
																														dialog.dismiss();
																													}
																												});
																								final AlertDialog alert = builder
																										.create();
																								alert.show();
																								// Runs right after show(), before any pick, because
																								// showing a dialog does not block.
																								etCustCountry
																										.requestFocus();
																							}
																						};

	// shows a dialog to pick a language code
	private final android.view.View.OnClickListener	btnCustLanguages_OnClickListener	= new android.view.View.OnClickListener() {
																							@Override
																							public void onClick(final View v) {

																								final CLanguageAdapter adapter = new CLanguageAdapter(ACustom.this, R.layout.listrow, arrLanguages);
																								final AlertDialog.Builder builder = new AlertDialog.Builder(ACustom.this);
																								builder
																										.setTitle("Select a language");
																								builder
																										.setAdapter(
																												adapter,
																												new DialogInterface.OnClickListener() {
																													@Override
																													public void onClick(final DialogInterface dialog, final int item) {
																														// As with countries, the index maps straight into
																														// arrLanguages and only the code reaches the text
																														// field.
																														final CLanguage selectedLanguage = arrLanguages
																																.get(item);
																														custLanguage = selectedLanguage
																																.getISOLanguageCode();
																														etCustLanguage.setText(custLanguage);
																														dialog.dismiss();
																													}
																												});
																								final AlertDialog alert = builder
																										.create();
																								alert.show();
																								etCustLanguage
																										.requestFocus();
																							}
																						};

	// closes the activity without saving
	private final android.view.View.OnClickListener	btnCancel_OnClickListener			= new android.view.View.OnClickListener() {
																							@Override
																							public void onClick(final View v) {
																								// end this activity
																								ACustom.this.finish();
																							}
																						};

	// stores the entered custom locale in the database
	private final android.view.View.OnClickListener	btnAdd_OnClickListener				= new android.view.View.OnClickListener() {
																							@Override
																							public void onClick(final View v) {
																								// The text fields, not the picker values, are what
																								// gets stored. Country and variant may be empty
																								// strings, which still satisfy the table's not-null
																								// columns.
																								custLanguage = etCustLanguage
																										.getText().toString();
																								custCountry = etCustCountry
																										.getText().toString();
																								custVariant = etCustVariant
																										.getText().toString();

																								// Only the language is required. A language made
																								// only of spaces also counts as empty, but a
																								// non-empty value is stored untrimmed. In the empty
																								// case the activity stays open for correction.
																								if (custLanguage.trim()
																										.equalsIgnoreCase("")) {
																									// no language is entered --> show toast
																									Toast
																											.makeText(
																													ACustom.this,
																													mRes
																															.getString(R.string.s_language_empty),
																													Toast.LENGTH_SHORT)
																											.show();
																								} else {
																									// A fresh CDatabase is opened for this one insert
																									// and closed right after it.
																									final CDatabase db = new CDatabase(
																											getApplicationContext());
																									db.open();
																									final SQLiteDatabase mDb = db
																											.getDatabase();
																									try {
																										final ContentValues initialValues = new ContentValues();
																										initialValues
																												.put(db.DB_LANGUAGE,
																														custLanguage);
																										initialValues
																												.put(db.DB_COUNTRY,
																														custCountry);
																										initialValues
																												.put(db.DB_VARIANT,
																														custVariant);
																										// insertOrThrow raises SQLException when the insert
																										// fails, for example when the same language, country
																										// and variant triple already exists, since those
																										// three columns form the table's primary key.
																										mDb
																												.insertOrThrow(
																														db.TABLE_CUSTOMLOCALE,
																														null,
																														initialValues);

																										Log.d("CUSTOMLOCALE", "Added custom locale: " + custLanguage + "_" + custCountry + "_" + custVariant);
																									} catch (final SQLException e) {
																										// A failed insert is only logged. Control then falls
																										// through to close the database and finish, just as
																										// on success, so the user sees no message.
																										Log.d("CUSTOMLOCALE", "ERROR DUPLICATE KEY --> custom locale: " + custLanguage + "_" + custCountry + "_" + custVariant);
																									}
																									db.close();

																									// end this activity
																									ACustom.this.finish();
																								}
																							}
																						};

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.customlocale);

		mRes = getResources();

		btnAdd = (Button) findViewById(R.id.btnAdd);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCustCountries = (Button) findViewById(R.id.btnCustCountry);
		btnCustLanguages = (Button) findViewById(R.id.btnCustLanguage);
		etCustCountry = (EditText) findViewById(R.id.etCustCountry);
		etCustLanguage = (EditText) findViewById(R.id.etCustLanguage);
		etCustVariant = (EditText) findViewById(R.id.etCustVariant);

		btnAdd.setOnClickListener(btnAdd_OnClickListener);
		btnCancel.setOnClickListener(btnCancel_OnClickListener);
		btnCustCountries.setOnClickListener(btnCustCountries_OnClickListener);
		btnCustLanguages.setOnClickListener(btnCustLanguages_OnClickListener);

		// fill all languages and countries
		getLanguages();
		// Both lists are filled here, before any click can reach the picker listeners that read
		// them.
		getCountries();
	}
}
