/*
 * Static lists and lookups for profile and payout choices; which payment options appear depends on
 * the SIM's country.
 */
package com.zalmerel.mintcoins.d;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Options {

	public static ArrayList<String> getGenders() {
		ArrayList<String> genders = new ArrayList<String>();
		genders.add("Male");
		genders.add("Female");
		return genders;

	}

	/**
	 * Keys are payment method names and values label the ID each one needs. HashMap gives no fixed
	 * iteration order, and Mobikwik is added only when isIndia holds.
	 */
	public static Map<String, String> getPaymentOptions(Context context) {
		Map<String, String> map = new HashMap<>();
		if (isIndia(context)) {
			map.put("Mobikwik", "Mobikwik registered Mobile Number");
		}
		map.put("Paypal", "Paypal ID");
		return map;
	}

	public static boolean isIndia(Context context) {
		try {
			String countryCode = getSimCountry(context);
			// A null code makes equalsIgnoreCase throw, and the catch then returns true, so an
			// unknown country counts as India. Only a non-null code other than "IN", in any letter
			// case, returns false.
			if (!countryCode.equalsIgnoreCase("IN"))
				return  false;

		} catch (Exception e) {
			return true;
		}
		return true;
	}


	public static String getSimCountry(Context context) {
		String countryCode = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			countryCode = tm.getSimCountryIso();
		}catch (Exception ex){}
		return countryCode;
	}



	public static String getCountryCode() {
		return "65";
	}
}
