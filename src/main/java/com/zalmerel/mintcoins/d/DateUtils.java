/*
 * Date helpers: parseDate turns a string into a Date or null, and showBirthYearPicker opens a
 * modal year picker that passes the chosen year to a ProfileFragment.
 */
package com.zalmerel.mintcoins.d;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.zalmerel.mintcoins.Home.Profile.ProfileFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	public static Date parseDate(String strDate) {
		if (strDate == null || strDate.length() == 0)
			return null;
		Date date = null;
		// The pattern follows the layout of Date.toString, with kk as the 1–24 hour field.
		// Locale.US keeps day and month names in English on any device. A fresh formatter on each
		// call avoids sharing SimpleDateFormat, which is not thread-safe.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd kk:mm:ss zzz yyyy", Locale.US);
		try {
			date = dateFormat.parse(strDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return date;
	}

	public static void showBirthYearPicker(Activity activity, final ProfileFragment profile,
                                           final int yearOfBirth) {

		RelativeLayout rl = new RelativeLayout(activity);
		final NumberPicker yearOfBirthPicker = new NumberPicker(activity);

		yearOfBirthPicker.setMaxValue(2010);
		yearOfBirthPicker.setMinValue(1940);

		// A yearOfBirth of 0 or less means no year is known yet, so the picker opens at 2000
		// within the 1940–2010 range.
		if (yearOfBirth > 0) {
			yearOfBirthPicker.setValue(yearOfBirth);
		} else {
			yearOfBirthPicker.setValue(2000);
		}

		RelativeLayout.LayoutParams parentParam = new RelativeLayout.LayoutParams(50, 50);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);

		rl.setLayoutParams(parentParam);
		rl.addView(yearOfBirthPicker, param);

		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
		builder.setTitle("Select your Birth Year");
		builder.setView(rl);
		// setCancelable(false) stops the back key and outside taps from closing the dialog. It
		// closes only through Ok, which passes the picked year to the fragment, or through Cancel,
		// which passes nothing.
		builder.setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					profile.onYearOfBirthSelected(yearOfBirthPicker.getValue());
				}
			}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});

		android.support.v7.app.AlertDialog alertDialog = null;
		alertDialog = builder.create();
		alertDialog.show();
	}
}
