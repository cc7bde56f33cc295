/*
 * Error type that passes a detail message and cause straight to BaseException.
 */
package com.zalmerel.mintcoins.Home.Profile;

import com.zalmerel.mintcoins.Model.BaseException;

public class ProfileException extends BaseException {

    public ProfileException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
