/*
 * Builds Retrofit 1 HTTP and network errors by hand and passes each to both RetrofitErrorHandler
 * and ErrorMapper. Each mapper's exception class and message are checked. A 400 takes its message
 * from the JSON body's description, and 401, 403, 404, 500 and 501 from an X-Details header when
 * present. Otherwise each mapper uses its own fixed text, and only the 501 texts differ between
 * the two.
 */
package mWallet.service;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.zalmerel.mintcoins.Model.ErrorMapper;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mWallet.service.error.ApiException;
import mWallet.service.error.ForbiddenException;
import mWallet.service.error.NotFoundException;
import mWallet.service.error.ServerException;
import mWallet.service.error.ServiceUnavailableException;
import mWallet.service.error.UnauthorizedException;
import mWallet.service.error.UnsupportedVersionException;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedString;

/** RetrofitErrorHandler and ErrorMapper turn an HTTP failure into the same typed exception. */
public class ErrorMappingTest {

    private static final String URL = "http://127.0.0.1/users/a@b.c";

    private static RetrofitError httpError(int status, String details, String body) {
        // The status line comes first, with no name, as the default client reports it.
        List<Header> headers = new ArrayList<>(Collections.singletonList(new Header(null, "HTTP/1.1 " + status)));
        if (details != null) {
            headers.add(new Header("X-Details", details));
        }
        // A null body leaves the response with no body at all, so the mappers must cope without
        // one.
        Response response = new Response(URL, status, "status " + status, headers, body == null ? null : new TypedString(body));
        // The Gson converter is what lets a mapper read a 400 body as its error DTO.
        return RetrofitError.httpError(URL, response, new GsonConverter(new Gson()), Object.class);
    }

    /**
     * The classes are compared with equals on getClass, so a subclass of the expected exception
     * fails the check.
     */
    private static void assertMapped(RetrofitError error, Class<?> type, String handlerText, String mapperText) {
        Throwable handled = new RetrofitErrorHandler().handleError(error);
        Throwable mapped = new ErrorMapper().toThrowable(error);
        assertEquals(type, handled.getClass());
        assertEquals(type, mapped.getClass());
        assertEquals(handlerText, handled.getMessage());
        assertEquals(mapperText, mapped.getMessage());
    }

    @Test
    public void statusChoosesTheExceptionAndDetailsOrDefaultText() {
        assertMapped(httpError(400, null, "{\"description\":\"Minimum payout is 100 coins\"}"), ApiException.class,
                "Minimum payout is 100 coins", "Minimum payout is 100 coins");
        // Each row gives a status, the expected exception class, the handler's text without
        // details and the mapper's text without details.
        Object[][] detailed = {
                {401, UnauthorizedException.class, "Not Authorized to make the request", "Not Authorized to make the request"},
                {403, ForbiddenException.class, "Forbidden from making request", "Forbidden from making request"},
                {404, NotFoundException.class, "Request URI not found", "Request URI not found"},
                {500, ServerException.class, "Something completely unexpected happened", "Something completely unexpected happened"},
                {501, UnsupportedVersionException.class, "Version no longer supported. Please update the app.", "Version/Method not supported"},
        };
        for (Object[] c : detailed) {
            int status = (Integer) c[0];
            // With an X-Details header present, its text becomes the message for both mappers.
            assertMapped(httpError(status, "why " + status, null), (Class<?>) c[1], "why " + status, "why " + status);
            assertMapped(httpError(status, null, null), (Class<?>) c[1], (String) c[2], (String) c[3]);
        }
        // For 503 the header is ignored, and a fixed maintenance text is used.
        assertMapped(httpError(503, "ignored", null), ServiceUnavailableException.class,
                "Service is down for maintenance", "Service is down for maintenance");
        // 418 is not mapped to a specific exception, so it falls back to ServerException with
        // generic text, again ignoring the header.
        assertMapped(httpError(418, "ignored", null), ServerException.class, "Unexpected error occurred", "Unexpected error occurred");
    }

    @Test
    public void noResponseMeansServiceUnavailable() {
        // A network error carries no response, which both mappers treat as the service being
        // unavailable.
        RetrofitError down = RetrofitError.networkError(URL, new IOException("connection refused"));
        assertMapped(down, ServiceUnavailableException.class,
                "Service is not responding with any response", "Service is not responding with any response");
    }
}
