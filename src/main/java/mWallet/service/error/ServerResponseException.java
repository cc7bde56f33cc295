/*
 * A ServerException subtype that can hold the RetrofitError behind a failure, so catching
 * ServerException also catches it.
 */
package mWallet.service.error;

import retrofit.RetrofitError;

public class ServerResponseException extends ServerException {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Separate from ServerException's own private field; the super(...) calls here leave the
	 * parent's copy null.
	 */
	private RetrofitError retrofitError;

	public ServerResponseException(RetrofitError retrofitError) {
		super();
		this.retrofitError = retrofitError;
	}

	public ServerResponseException(String detailMessage, RetrofitError retrofitError) {
		super( detailMessage);
		this.retrofitError = retrofitError;
	}

	public ServerResponseException(String detailMessage) {
		super(detailMessage);
	}

}
