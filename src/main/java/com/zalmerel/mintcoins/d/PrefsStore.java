/*
 * Reads and writes login credentials, an API key and a rate-review flag in one private
 * SharedPreferences file. Writers use apply, which updates the in-memory values at once and saves
 * to disk in the background, so a getter called right after a write already sees the new value.
 */
package com.zalmerel.mintcoins.d;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

	public static final String PREFS_NAME = "generalPrefs";

	public static final String KEY_USERNAME = "prefsUsername";
	public static final String KEY_PASSWORD = "prefsPassword";
	public static final String KEY_API_KEY = "prefsApiKey";
	public static final String KEY_RATE_REVIEW = "prefsRateReview";


	/**
	 * Removes every key in the file, the rate-review flag included, not just the credentials.
	 */
	public static void clear(Context context)
	{
		SharedPreferences.Editor prefsEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		prefsEditor.clear();
		prefsEditor.apply();

	}

	/**
	 * All three values go through one editor and are applied together; a null value removes its
	 * key.
	 */
	public static void saveCredentials(Context context, String username, String password, String apiKey)
	{
		SharedPreferences.Editor prefsEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		prefsEditor.putString(KEY_USERNAME, username);
		prefsEditor.putString(KEY_PASSWORD, password);
		prefsEditor.putString(KEY_API_KEY, apiKey);
		prefsEditor.apply();

	}


	public static String getUsername(Context context)
	{
		// Returns null until saveCredentials has stored a username, and again after clear.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_USERNAME, null);
	}

	public static String getPassword(Context context)
	{
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_PASSWORD, null);

	}

	public static String getApiKey(Context context)
	{
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_API_KEY, null);
	}


	public static void setRateReviewed(Context context, boolean value)
	{
		SharedPreferences.Editor prefsEditor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		prefsEditor.putBoolean(KEY_RATE_REVIEW, value);
		prefsEditor.apply();

	}
	
	public static boolean isRateReviewed(Context context)
	{
		// Defaults to false when the flag was never set or has been cleared.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_RATE_REVIEW, false);
	}

}
