/*
 * Plain data holder, not a Throwable, that carries a failure reason and the error behind it, so it
 * can be posted as a bus event. The constructor sets notSupported only when the cause is an
 * UnsupportedVersionException, which ErrorMapper produces for HTTP 501; the setters can change any
 * field later.
 */
package com.zalmerel.mintcoins.Model;

import mWallet.service.error.UnsupportedVersionException;

public class BaseException {

    private String reason;
    private boolean notSupported;
    private Throwable throwable;

    public BaseException(String reason, Throwable throwable) {
        this.reason = reason;
        this.throwable = throwable;

        if (throwable instanceof UnsupportedVersionException) {
            this.notSupported = true;
        }
    }

    public boolean isNotSupported() {
        return notSupported;
    }

    public void setNotSupported(boolean notSupported) {
        this.notSupported = notSupported;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
