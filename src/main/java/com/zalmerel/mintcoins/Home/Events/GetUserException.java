/*
 * Failure while getting the user, passing message and cause to BaseException.
 */
package com.zalmerel.mintcoins.Home.Events;

import com.zalmerel.mintcoins.Model.BaseException;

public class GetUserException extends BaseException {
    public GetUserException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
