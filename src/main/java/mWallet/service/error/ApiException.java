/*
 * Checked exception for a rejected request; the 400 path builds it from the server's error
 * description, and ValidationException extends it.
 */
package mWallet.service.error;

import retrofit.RetrofitError;

public class ApiException extends Exception {

	/**
	 * Null unless a RetrofitError constructor is used.
	 */
	private RetrofitError retrofitError;

	public ApiException(RetrofitError retrofitError) {
		super();
		this.retrofitError = retrofitError;
	}

	public ApiException(String detailMessage, RetrofitError retrofitError) {
		super( detailMessage);
		this.retrofitError = retrofitError;
	}

	public ApiException(String detailMessage) {
		super(detailMessage);
	}

	public ApiException() {
		super();
	}

}
