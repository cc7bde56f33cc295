/*
 * Turns a failed Retrofit call into one of the service.error exceptions, chosen by HTTP status, so
 * callers can catch specific types instead of RetrofitError. Retrofit passes the failure to
 * handleError and throws whatever it returns. Most statuses take their message from an X-Details
 * response header and fall back to fixed text when it is missing.
 */
package mWallet.service;

import mWallet.common.dto.mWalletErrorDTO;
import mWallet.service.error.ApiException;
import mWallet.service.error.ForbiddenException;
import mWallet.service.error.NotFoundException;
import mWallet.service.error.ServerException;
import mWallet.service.error.ServiceUnavailableException;
import mWallet.service.error.UnauthorizedException;
import mWallet.service.error.UnsupportedVersionException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public class RetrofitErrorHandler implements ErrorHandler {

	@Override
	public Throwable handleError(RetrofitError retrofitError) {
		Throwable error;
		Response response = retrofitError.getResponse();
		String details = null;
		// First check is any response was received.
		if ( response == null ) {
			// No response means no HTTP reply arrived, e.g. a network failure; the RetrofitError
			// goes in as well.
			error = new ServiceUnavailableException( "Service is not responding with any response", retrofitError );
		} else {
			// See status code to decide which exception to throw
			switch ( response.getStatus() ) {
			case 400:
				// Read API error body to extract error message
				mWalletErrorDTO errorDTO = (mWalletErrorDTO) retrofitError.getBodyAs(mWalletErrorDTO.class);
				error = new ApiException(errorDTO != null ? errorDTO.getDescription() : "Bad request");
				break;
			case 401:
				details = extractDetails(retrofitError);
				error = new UnauthorizedException( details != null ? details : "Not Authorized to make the request" );
				break;
			case 403:
				details = extractDetails(retrofitError);
				error = new ForbiddenException( details != null ? details : "Forbidden from making request" );
				break;
			case 404:
				details = extractDetails(retrofitError);
				error = new NotFoundException( details != null ? details : "Request URI not found" );
				break;
			case 500:
				details = extractDetails(retrofitError);
				error = new ServerException( details != null ? details : "Something completely unexpected happened" );
				break;
			case 501:
				// The client is too old and the API does not support it anymore.
				details = extractDetails(retrofitError);
				error = new UnsupportedVersionException( details != null? details : "Version no longer supported. Please update the app." );
				break;
			// A 503 ignores X-Details and always uses the maintenance text.
			case 503:
				// The API is not available at the moment.
				error = new ServiceUnavailableException( "Service is down for maintenance" );
				break;
			// Any other status, e.g. 302 or 502, becomes a generic ServerException with no
			// details.
			default:
				error = new ServerException( "Unexpected error occurred" );
			}
		}

		return error;
	}

	/**
	 * Called only in the branch where a response exists, so getResponse() is non-null. Header
	 * names are compared case-sensitively, the first X-Details wins, and the result is null when
	 * there is none.
	 */
	private String extractDetails(RetrofitError retrofitError) {
		//gather HTTP headers
		for (Header header : retrofitError.getResponse().getHeaders()) {
			if ("X-Details".equals(header.getName())) {
				return header.getValue();
			}
		}
		return null;
	}

}
