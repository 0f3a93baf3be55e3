/*
 * Checks that CRebootService, when it handles an intent, sets the default locale from the stored
 * preferences, but only when the apply-on-reboot flag is true and a language is stored.
 */
package com.zenvimex.customlocale.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CRebootServiceTest {
	private CRebootService service;

	@Before
	public void start() {
		// Starts each test from a US default, so a locale that is not applied leaves Locale.US.
		Locale.setDefault(Locale.US);
		service = Robolectric.buildService(CRebootService.class).create().get();
	}

	/**
	 * commit writes synchronously, so the service reads these values when onHandleIntent is called
	 * directly right after.
	 */
	private void store(final boolean applyOnReboot, final String language, final String country, final String variant) {
		PreferenceManager.getDefaultSharedPreferences(service).edit()
				.putBoolean("p_key_applyonreboot", applyOnReboot)
				.putString("p_key_appliedlocale_language", language)
				.putString("p_key_appliedlocale_country", country)
				.putString("p_key_appliedlocale_variant", variant)
				.commit();
		service.onHandleIntent(new Intent(service, CRebootService.class));
	}

	@Test
	public void restoresStoredLocale() {
		store(true, "de", "AT", "");
		assertEquals(new Locale("de", "AT"), Locale.getDefault());
	}

	@Test
	public void flagOffOrNoLocaleChangesNothing() {
		// A false flag leaves US even though de_AT is stored, and a true flag with empty strings
		// also leaves US.
		store(false, "de", "AT", "");
		assertEquals(Locale.US, Locale.getDefault());
		store(true, "", "", "");
		assertEquals(Locale.US, Locale.getDefault());
	}
}
