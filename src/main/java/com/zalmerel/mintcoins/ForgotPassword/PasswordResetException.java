/*
 * Failure event for a password reset, carrying a reason and a cause; ForgotPasswordFragment shows
 * the reason.
 */
package com.zalmerel.mintcoins.ForgotPassword;

import com.zalmerel.mintcoins.Model.BaseException;

public class PasswordResetException extends BaseException {
    public PasswordResetException(String reason, Throwable cause) {
        super(reason, cause);
    }


}
