/*
 * Checked exception for a 404 reply, carrying the server's X-Details text or a default message,
 * and optionally the RetrofitError.
 */
package mWallet.service.error;

import retrofit.RetrofitError;

public class NotFoundException extends Exception {

	/**
	 * Stays null when only a message is given.
	 */
	private RetrofitError retrofitError;

	public NotFoundException(String detailMessage, RetrofitError retrofitError) {
		super(detailMessage);
		this.retrofitError = retrofitError;
	}

	public NotFoundException(RetrofitError retrofitError) {
		super();
		this.retrofitError = retrofitError;
	}

	public NotFoundException(String detailMessage) {
		super(detailMessage);
	}

	public NotFoundException() {
		super();
	}

}
