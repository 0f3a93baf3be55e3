package com.zenvimex.customlocale.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zenvimex.customlocale.R;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Restores the stored locale when started, if the apply-on-reboot setting is on.
 */
public class CRebootService extends IntentService {
	
	/** The language of the applied locale. */
	private String appliedLocaleLanguage = "";
	
	/** The country of the applied locale. */
	private String appliedLocaleCountry = "";

	/** The variant of the applied locale. */
	private String appliedLocaleVariant = "";
	
	/**
	 * Constructor. 
	 */
	public CRebootService() {
		super("CRebootService");
	}

	/**
	 * This method is invoked on the worker thread with a request to process.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		// get resources and shared preferences
		final Resources res = this.getResources();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);

		// get the stored locale information
		appliedLocaleLanguage = settings.getString(res.getString(R.string.p_key_appliedlocale_language), "");
		appliedLocaleCountry = settings.getString(res.getString(R.string.p_key_appliedlocale_country), "");
		appliedLocaleVariant = settings.getString(res.getString(R.string.p_key_appliedlocale_variant), "");
		// Defaults to false, so nothing is applied until the setting has been saved.
		boolean applyOnBoot = settings.getBoolean(res.getString(R.string.p_key_applyonreboot), false);
		Locale loc = new Locale(appliedLocaleLanguage, appliedLocaleCountry, appliedLocaleVariant);
		
		Log.v("CUSTOMLOCALE_SERVICE", "Stored locale language: " + appliedLocaleLanguage);
		Log.v("CUSTOMLOCALE_SERVICE", "Stored locale country: " + appliedLocaleCountry);
		Log.v("CUSTOMLOCALE_SERVICE", "Stored locale variant: " + appliedLocaleVariant);
		Log.v("CUSTOMLOCALE_SERVICE", "Restore on boot: " + applyOnBoot);
		
		// apply the locale
		if (applyOnBoot && !(loc.toString().equalsIgnoreCase(""))) {
			Log.v("CUSTOMLOCALE_SERVICE", "Now applying locale: " + loc.toString());
			setSystemLocale(loc);
		}
	}
	
	/**
	 * Sets a specified locale system-wide.
	 * @param customLoc locale to set.
	 */
	private void setSystemLocale(final Locale customLoc) {
		try {
			Class<?> ActivityManagerNative = Class.forName("android.app.ActivityManagerNative");
			Class<?> IActivityManager = Class.forName("android.app.IActivityManager");
			// getDefault is static, so the receiver passed to invoke is ignored.
			Method getDefault = ActivityManagerNative.getMethod("getDefault",
					new Class<?>[0] );
			
			Object am = IActivityManager.cast(
					getDefault.invoke(ActivityManagerNative, new Object[0])
			);
			
			// Looked up on the runtime class of am rather than on the interface.
			Method getConfiguration = am.getClass().getMethod("getConfiguration",
					new Class<?>[0]);
			
			Configuration config = (Configuration) getConfiguration.invoke(am,
					new Object[0]);
			
			// Changes only this process's default; the system-wide change comes from
			// updateConfiguration below.
			Locale.setDefault(customLoc);
			config.locale = customLoc;
			
			// push the changed configuration to the activity manager
			Class<?> parameter[] = { Configuration.class };
			Method updateConfiguration = am.getClass().getMethod(
					"updateConfiguration", parameter);
			
			// If any reflective step throws, the catch logs the failure instead of the success
			// message.
			updateConfiguration.invoke(am, config);
			
			Log.v("CUSTOMLOCALE_SERVICE", "Locale applied successfully");
		} catch (Exception e) {
			// the locale could not be applied
			Log.e("CUSTOMLOCALE_SERVICE", "Locale could not be applied", e);
		}

	}
	
}
