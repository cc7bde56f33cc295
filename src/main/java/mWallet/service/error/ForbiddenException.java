/*
 * Checked exception for a 403 reply, carrying the server's X-Details text or a default message,
 * and optionally the RetrofitError.
 */
package mWallet.service.error;

import retrofit.RetrofitError;

public class ForbiddenException extends Exception {

	/**
	 * Stays null when only a message is given.
	 */
	private RetrofitError retrofitError;

	public ForbiddenException(RetrofitError retrofitError) {
		super();
		this.retrofitError = retrofitError;
	}

	public ForbiddenException(String detailMessage, RetrofitError retrofitError) {
		super(detailMessage);
		this.retrofitError = retrofitError;
	}

	public ForbiddenException(String detailMessage) {
		super(detailMessage);
	}

	public ForbiddenException() {
		super();
	}

}
