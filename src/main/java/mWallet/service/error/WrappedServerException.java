/*
 * A ServerException subtype that can wrap an underlying cause through its two-argument
 * constructor.
 */
package mWallet.service.error;

public class WrappedServerException extends ServerException {
	private static final long serialVersionUID = 1L;

	public WrappedServerException(String detailMessage) {
		super(detailMessage);
	}

	public WrappedServerException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
