/*
 * Checked exception for a 401 reply, carrying the server's X-Details text or a default message,
 * and optionally the RetrofitError.
 */
package mWallet.service.error;

import retrofit.RetrofitError;

public class UnauthorizedException extends Exception {

	/**
	 * Stays null when only a message is given.
	 */
	private RetrofitError retrofitError;

	public UnauthorizedException(RetrofitError retrofitError) {
		super();
		this.retrofitError = retrofitError;
	}

	public UnauthorizedException(String detailMessage, RetrofitError retrofitError) {
		super(detailMessage);
		this.retrofitError = retrofitError;
	}

	public UnauthorizedException(String detailMessage) {
		super(detailMessage);
	}

	public UnauthorizedException() {
		super();
	}

}
