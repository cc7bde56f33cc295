/*
 * Thrown when no HTTP reply arrives, with the RetrofitError attached, or on a 503, with only a
 * maintenance message.
 */
package mWallet.service.error;

import retrofit.RetrofitError;

public class ServiceUnavailableException extends Exception {

	/**
	 * Null on the 503 path, since that uses the message-only constructor.
	 */
	private RetrofitError retrofitError;

	public ServiceUnavailableException(RetrofitError retrofitError) {
		super();
		this.retrofitError = retrofitError;
	}

	public ServiceUnavailableException(String detailMessage, RetrofitError retrofitError) {
		super(detailMessage);
		this.retrofitError = retrofitError;
	}

	public ServiceUnavailableException(String detailMessage) {
		super(detailMessage);
	}

	public ServiceUnavailableException() {
		super();
	}

}
