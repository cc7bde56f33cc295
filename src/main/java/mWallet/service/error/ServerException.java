/*
 * Checked exception for a 500 reply and for unrecognised statuses. ServerResponseException and
 * WrappedServerException extend it, the latter through the constructor that takes a cause.
 */
package mWallet.service.error;

import retrofit.RetrofitError;

public class ServerException extends Exception {
	private static final long serialVersionUID = 1L;

	private RetrofitError retrofitError;

	public ServerException(RetrofitError retrofitError) {
		super();
		this.retrofitError = retrofitError;
	}

	public ServerException( String detailMessage, RetrofitError retrofitError) {
		super(detailMessage);
		this.retrofitError = retrofitError;
	}

	public ServerException() {
		super();
	}

	public ServerException(String detailMessage) {
		super(detailMessage);
	}

	/**
	 * Chains throwable as the cause, so its stack trace prints below this one.
	 */
	public ServerException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
