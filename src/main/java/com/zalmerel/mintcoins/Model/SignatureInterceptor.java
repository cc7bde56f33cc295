/*
 * OkHttp interceptor that signs requests carrying an apikey header. It replaces that header with
 * an Authorization header holding signature=<value>, where HmacUtils computes the value keyed with
 * the apikey over the method, a dollar sign, the path and any query. For example, GET /users?id=7
 * signs the string GET$/users?id=7. Requests without apikey pass through unchanged.
 */
package com.zalmerel.mintcoins.Model;

import com.zalmerel.mintcoins.d.HmacUtils;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import mWallet.service.error.WrappedServerException;

public class SignatureInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String uri = original.uri().getPath();
        uri += original.uri().getQuery() != null ? "?" + original.uri().getQuery() : "";

        Response response;
        if (original.header("apikey") != null) {
            String signature = null;
            try {
                signature = HmacUtils.hmacSha256Base64(original.header("apikey"), original.method() + "$" + uri);
            } catch (WrappedServerException e) {
                e.printStackTrace();
            }
            Request request = original.newBuilder()
                    .removeHeader("apikey")
                    .addHeader("Authorization", "signature=" + signature)
                    .build();

            response = chain.proceed(request);
        } else {
            response = chain.proceed(original);
        }
        return response;
    }
}
