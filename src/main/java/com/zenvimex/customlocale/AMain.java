/*
 * Lets the user build a locale from pick lists and apply it as the default. onCreate loads the
 * available locales, ISO languages and ISO countries into fields. Each pick button opens a dialog
 * over one of those arrays, stores the chosen part in the selected fields, and calls setResult,
 * which rebuilds customLocale from whichever parts are non-empty. The set button applies
 * customLocale only when one exists: first to the process default, then, via setSystemLocale, to
 * the device configuration, and then it refreshes both displays. onCreate also appends a banner ad
 * view to the main layout.
 */
package com.zenvimex.customlocale;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.lang.reflect.Method;
import java.util.Locale;

public class AMain extends Activity
{
	// Variables
	private TextView tvCurrentLocLabel, tvCurrentLoc, tvCurrentLanguage,
			tvCurrentCountry, tvSetCustom, tvResult, tvResultLabel,
			tvResultLanguage, tvResultCountry;

	private Button btnPreDefLocale, btnLanguage, btnCountry, btnSet;

	/**
	 * currentLocale mirrors Locale.getDefault after each getDefaultLocale call; customLocale stays
	 * null until at least a language has been chosen, and the set button does nothing while it is
	 * null.
	 */
	private Locale currentLocale, customLocale = null;
	/**
	 * An empty string means "not chosen"; setResult compares these against the empty string, so
	 * they must never become null.
	 */
	private String selectedLanguage = "", selectedCountry = "",
			selectedVariant = "";

	/**
	 * Filled once in onCreate and used as dialog item lists; availableLocalesString is
	 * index-aligned with availableLocales.
	 */
	private Locale[] availableLocales;
	private String[] availableLocalesString, isoCountries, isoLanguages;
	private LinearLayout layoutMain;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Find TextViews
		tvCurrentLocLabel = (TextView) findViewById(R.id.tvCurrentLocLabel);
		tvCurrentLoc = (TextView) findViewById(R.id.tvCurrentLoc);
		tvCurrentLanguage = (TextView) findViewById(R.id.tvCurrentLanguage);
		tvCurrentCountry = (TextView) findViewById(R.id.tvCurrentCountry);
		tvSetCustom = (TextView) findViewById(R.id.tvSetCustom);
		tvResult = (TextView) findViewById(R.id.tvResult);
		tvResultLabel = (TextView) findViewById(R.id.tvResultLabel);
		tvResultLanguage = (TextView) findViewById(R.id.tvResultLanguage);
		tvResultCountry = (TextView) findViewById(R.id.tvResultCountry);

		// Find Buttons
		btnPreDefLocale = (Button) findViewById(R.id.btnPreDefLocale);
		btnLanguage = (Button) findViewById(R.id.btnLanguage);
		btnCountry = (Button) findViewById(R.id.btnCountry);
		btnSet = (Button) findViewById(R.id.btnSet);

		// Attach "OnClickListener"s
		btnPreDefLocale.setOnClickListener(btnPreDefLocale_OnClick);
		btnLanguage.setOnClickListener(btnLanguage_OnClick);
		btnCountry.setOnClickListener(btnCountry_OnClick);
		btnSet.setOnClickListener(btnSet_OnClick);

		// Set Bold
		tvCurrentLocLabel.setTypeface(Typeface.DEFAULT_BOLD);
		tvCurrentLoc.setTypeface(Typeface.DEFAULT_BOLD);
		tvSetCustom.setTypeface(Typeface.DEFAULT_BOLD);
		tvResultLabel.setTypeface(Typeface.DEFAULT_BOLD);
		tvResult.setTypeface(Typeface.DEFAULT_BOLD);

		// Show the actual Locale Settings
		getDefaultLocale();

		// Keeps the set button inert until a selection builds a locale.
		customLocale = null;
		availableLocales = Locale.getAvailableLocales();
		availableLocalesString = LocaleToString(availableLocales);
		isoCountries = Locale.getISOCountries();
		isoLanguages = Locale.getISOLanguages();

		// Create the adView
		AdView adView = new AdView(this, AdSize.BANNER,
				"YOUR_ADMOB_PUBLISHER_ID");
		// Lookup the main LinearLayout
		layoutMain = (LinearLayout) findViewById(R.id.linearlayoutMain);
		// Add the adView to it
		layoutMain.addView(adView);
		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
	}

	// Getter & Setter
	private void getDefaultLocale()
	{
		currentLocale = Locale.getDefault();
		// For a default of en_US this shows ": en_US"; a locale without a country shows ": en_".
		tvCurrentLoc.setText(": " + currentLocale.getLanguage() + "_" + currentLocale.getCountry());
		tvCurrentLanguage.setText(": " + currentLocale.getDisplayLanguage());
		tvCurrentCountry.setText(": " + currentLocale.getDisplayCountry());
	}

	private void setResult()
	{
		// Always shows all three parts, so language "de" alone gives ": de__".
		String result = ": " + selectedLanguage + "_" + selectedCountry + "_" + selectedVariant;
		tvResult.setText(result);

		// Picks the widest constructor whose parts are all set. A country or variant without a
		// language yields null, and a variant without a country is dropped: "en", "", "POSIX"
		// gives new Locale("en").
		if (selectedLanguage.equalsIgnoreCase("") == false
				&& selectedCountry.equalsIgnoreCase("") == false &&
				selectedVariant.equalsIgnoreCase("") == false)
			customLocale = new Locale(selectedLanguage, selectedCountry, selectedVariant);
		else if (selectedLanguage.equalsIgnoreCase("") == false
				&& selectedCountry.equalsIgnoreCase("") == false)
			customLocale = new Locale(selectedLanguage, selectedCountry);
		else if (selectedLanguage.equalsIgnoreCase("") == false)
			customLocale = new Locale(selectedLanguage);
		else
			customLocale = null;

		// When customLocale becomes null, the result language and country views keep their
		// previous text.
		if (customLocale != null)
		{
			tvResultLanguage.setText(": " + customLocale.getDisplayLanguage());
			tvResultCountry.setText(": " + customLocale.getDisplayCountry());
		}
	}

	// Button OnClicks
	private OnClickListener btnPreDefLocale_OnClick = new OnClickListener() {

		public void onClick(View v)
		{
			final String[] items = availableLocalesString;

			AlertDialog.Builder builder = new AlertDialog.Builder(
					AMain.this);
			builder.setTitle("Select a locale");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item)
				{
					// Locale.toString joins parts with "_", so "en_US" splits to [en, US] and
					// "en__POSIX" splits to [en, "", POSIX]. Parts past the split length keep
					// earlier values: picking "fr" after "en_US_POSIX" leaves country US and
					// variant POSIX.
					String[] localeItems = items[item].split("_");

					for (int i = 0; i < localeItems.length; i++)
					{
						if (i == 0)
							selectedLanguage = localeItems[i];
						if (i == 1)
							selectedCountry = localeItems[i];
						if (i == 2)
							selectedVariant = localeItems[i];
					}

					btnPreDefLocale.setText(items[item]);
					setResult();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	};

	private OnClickListener btnLanguage_OnClick = new OnClickListener() {

		public void onClick(View v)
		{
			final String[] items = isoLanguages;

			AlertDialog.Builder builder = new AlertDialog.Builder(
					AMain.this);
			builder.setTitle("Select a language");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item)
				{
					// Replaces only the language; any earlier country and variant stay in the
					// result.
					selectedLanguage = items[item];
					btnLanguage.setText(selectedLanguage);
					setResult();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	};

	private OnClickListener btnCountry_OnClick = new OnClickListener() {

		public void onClick(View v)
		{
			final String[] items = isoCountries;

			AlertDialog.Builder builder = new AlertDialog.Builder(
					AMain.this);
			builder.setTitle("Select a country");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item)
				{
					// A country picked before any language leaves customLocale null.
					selectedCountry = items[item];
					btnCountry.setText(selectedCountry);
					setResult();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	};

	private OnClickListener btnSet_OnClick = new OnClickListener() {

		public void onClick(View v)
		{
			if (customLocale != null)
			{
				// Applied here before the reflective call, so the process default changes even if
				// setSystemLocale fails.
				Locale.setDefault(customLocale);
				// Update the system configuration
				setSystemLocale(customLocale);
				
				// Refresh the displayed locale and result
				getDefaultLocale();
				// getDefaultLocale has just reread the new default, so the current-locale views
				// now match customLocale.
				setResult();
			}
		}
	};



	private String[] LocaleToString(Locale[] arrLocale)
	{
		// Same length and order as the input, so dialog index i maps back to arrLocale[i].
		String[] arrString = new String[arrLocale.length];
		for (int i = 0; i < arrLocale.length; i++)
			arrString[i] = arrLocale[i].toString();
		return arrString;
	}

	// Private Methods
	private void setSystemLocale(Locale customLoc)
	{
		try
		{
			// Reaches the hidden system activity manager by reflection, so the chosen locale goes
			// into the device configuration and not only into this process's default. Any missing
			// class or method, or any failing call, lands in the catch, which logs it; then only the
			// Locale.setDefault change takes effect.
			Class ActivityManagerNative = Class.forName("android.app.ActivityManagerNative");
			Class IActivityManager = Class.forName("android.app.IActivityManager");

			// getDefault is invoked through reflection with the class as receiver, and cast checks
			// that the result implements IActivityManager.
			Object am = IActivityManager.cast(ActivityManagerNative.getMethod("getDefault", new Class[0]).invoke(ActivityManagerNative));

			// The configuration comes from the same manager object, so only its locale differs
			// when it is passed back.
			Configuration config = (Configuration) (am.getClass().getMethod("getConfiguration", new Class[0]).invoke(am));

			Locale.setDefault(customLoc);
			config.locale = customLoc;

			Class[] args = new Class[1];
			args[0] = Configuration.class;

			// Looked up on the runtime class of am, matching exactly one Configuration parameter.
			Method updateConfiguration = am.getClass().getMethod("updateConfiguration", args);
			updateConfiguration.invoke(am, config);
		} catch (Exception e)
		{
			// The exception is logged and swallowed, so the display refresh in the set handler
			// still runs.
			Log.e("CUSTOMLOCALE", "Locale could not be applied", e);
		}
	}

	
}
