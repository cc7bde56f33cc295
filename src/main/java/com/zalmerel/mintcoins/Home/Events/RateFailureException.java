/*
 * Failure of a rate request; EarnLayout clears the review flag on receiving it.
 */
package com.zalmerel.mintcoins.Home.Events;

import com.zalmerel.mintcoins.Model.BaseException;

public class RateFailureException extends BaseException {
    public RateFailureException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
