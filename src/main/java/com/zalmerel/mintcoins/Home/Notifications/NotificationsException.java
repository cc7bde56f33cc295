/*
 * Notifications failure as a BaseException, holding a message together with the throwable that
 * caused it.
 */
package com.zalmerel.mintcoins.Home.Notifications;

import com.zalmerel.mintcoins.Model.BaseException;

public class NotificationsException extends BaseException {
    public NotificationsException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
