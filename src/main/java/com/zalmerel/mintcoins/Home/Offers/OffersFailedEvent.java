/*
 * Offer wall failure as a BaseException, holding a message together with the throwable behind it.
 */
package com.zalmerel.mintcoins.Home.Offers;

import com.zalmerel.mintcoins.Model.BaseException;

public class OffersFailedEvent extends BaseException {
    public OffersFailedEvent(String message, Throwable throwable) {
        super(message, throwable);
    }
}
