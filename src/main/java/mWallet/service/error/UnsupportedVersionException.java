/*
 * Checked exception for a 501 reply; its default message asks the user to update the app unless
 * X-Details supplies other text.
 */
package mWallet.service.error;

import retrofit.RetrofitError;

public class UnsupportedVersionException extends Exception {

	/**
	 * Stays null when only a message is given.
	 */
	private RetrofitError retrofitError;

	public UnsupportedVersionException(RetrofitError retrofitError) {
		super();
		this.retrofitError = retrofitError;
	}

	public UnsupportedVersionException(String detailMessage, RetrofitError retrofitError) {
		super(detailMessage);
		this.retrofitError = retrofitError;
	}

	public UnsupportedVersionException(String detailMessage) {
		super(detailMessage);
	}

	public UnsupportedVersionException() {
		super();
	}

}
