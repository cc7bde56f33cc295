/*
 * Turns a Retrofit RetrofitError into one of the mWallet exception types by looking at the HTTP
 * status. toThrowable picks the type and message for each status. For 401, 403, 404, 500 and 501
 * it reads the reason from an X-Details response header through findDetailsHeader, and for 400 it
 * reads it from the error body. The exception is returned to the caller, never thrown here.
 */
package com.zalmerel.mintcoins.Model;

import mWallet.common.dto.mWalletErrorDTO;
import mWallet.service.error.ApiException;
import mWallet.service.error.ForbiddenException;
import mWallet.service.error.NotFoundException;
import mWallet.service.error.ServerException;
import mWallet.service.error.ServiceUnavailableException;
import mWallet.service.error.UnauthorizedException;
import mWallet.service.error.UnsupportedVersionException;

import org.androidannotations.annotations.EBean;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

@EBean(scope = EBean.Scope.Singleton)
public class ErrorMapper {


    public Throwable toThrowable(RetrofitError re) {
        Response response = re.getResponse();
        Throwable ex;
        // No response at all, as with a connection failure or timeout, is reported as the service
        // being unavailable, with the RetrofitError kept as the cause.
        if (response == null) {
            ex = new ServiceUnavailableException("Service is not responding with any response", re);
        } else {
            switch (response.getStatus()) {
                case 400:
                    mWalletErrorDTO errorDto = (mWalletErrorDTO) re.getBodyAs(mWalletErrorDTO.class);
                    ex = new ApiException(errorDto != null ? errorDto.getDescription() : "Bad request");
                    break;
                case 401:
                    String reason = findDetailsHeader(re);
                    // Example: a 401 carrying X-Details: token expired yields
                    // UnauthorizedException("token expired"); without the header the fixed default
                    // text is used.
                    ex = new UnauthorizedException(reason == null ? "Not Authorized to make the request" : reason);
                    break;
                case 403:
                    String reason2 = findDetailsHeader(re);
                    ex = new ForbiddenException(reason2 == null ? "Forbidden from making request" : reason2);
                    break;
                case 404:
                    String reason3 = findDetailsHeader(re);
                    ex = new NotFoundException(reason3 == null ? "Request URI not found" : reason3);
                    break;
                case 500:
                    String reason4 = findDetailsHeader(re);
                    ex = new ServerException(reason4 == null ? "Something completely unexpected happened" : reason4);
                    break;
                case 501:
                    String reason5 = findDetailsHeader(re);
                    ex = new UnsupportedVersionException(reason5 == null ? "Version/Method not supported" : reason5);
                    break;
                // 503 ignores any X-Details header and always uses the maintenance message.
                case 503:
                    ex = new ServiceUnavailableException("Service is down for maintenance");
                    break;
                // Every other status, such as 409 or 502, becomes a ServerException with a fixed
                // message.
                default:
                    ex = new ServerException("Unexpected error occurred");
                    break;
            }
        }
        return ex;
    }

    /**
     * Returns the value of the first header named exactly X-Details (case-sensitive match), or
     * null when none is present; it is only called once a response is known to exist.
     */
    private String findDetailsHeader(RetrofitError re) {
        String reason = null;
        for (Header header : re.getResponse().getHeaders()) {
            if ("X-Details".equals(header.getName())) {
                reason = header.getValue();
                break;
            }
        }
        return reason;
    }
}
