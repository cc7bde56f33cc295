/*
 * Failure event for the device email lookup; ForgotPasswordActivity re-enables its buttons and
 * shows an error.
 */
package com.zalmerel.mintcoins.ForgotPassword;

import com.zalmerel.mintcoins.Model.BaseException;

public class RetrieveEmailException extends BaseException {
    public RetrieveEmailException(String reason, Throwable cause) {
        super(reason, cause);
    }
}
