/*
 * Earn failure that passes its message and underlying cause to BaseException.
 */
package com.zalmerel.mintcoins.Home.Events;

import com.zalmerel.mintcoins.Model.BaseException;

public class EarnException extends BaseException {
    public EarnException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
