/*
 * Advertiser failure that passes its message and cause to BaseException.
 */
package com.zalmerel.mintcoins.Home.Events;

import com.zalmerel.mintcoins.Model.BaseException;

public class AdvertiserException extends BaseException {
    public AdvertiserException(String message, Throwable exception) {
        super(message, exception);
    }
}
