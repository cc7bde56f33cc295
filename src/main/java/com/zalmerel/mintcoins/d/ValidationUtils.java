/*
 * Lenient checks for form input, in which any object that is not of a checked type passes.
 */
package com.zalmerel.mintcoins.d;

import android.widget.CheckBox;
import android.widget.EditText;

public class ValidationUtils {


	/**
	 * Only an unchecked CheckBox fails; null and any other object count as checked.
	 */
	public static boolean isChecked(Object view) {
		if (view instanceof CheckBox)
			return ((CheckBox) view).isChecked();
		else
			return true;
	}

	/**
	 * Null fails, and an EditText is judged by its text. A String passes only with non-blank
	 * content, so "  " fails, and any other object passes.
	 */
	public static boolean hasText(Object obj) {

		if (obj == null)
			return false;

		else if (obj instanceof EditText) {

			EditText et = (EditText) obj;

			if (et == null || et.getText() == null)
				return false;
			else
				return hasText(et.getText().toString());

		} else if (obj instanceof String) {

			String str = (String) obj;

			if (str == null || str.trim().length() == 0)
				return false;
			else
				return true;
		} else
			return true;

	}

}
