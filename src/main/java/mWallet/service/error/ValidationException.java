/*
 * An ApiException that carries only a message, so catching ApiException also catches it.
 */
package mWallet.service.error;

public class ValidationException extends ApiException {

	public ValidationException(String detailMessage) {
		super(detailMessage);
	}

}
