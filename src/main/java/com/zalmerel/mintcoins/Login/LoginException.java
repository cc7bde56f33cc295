/*
 * Sign-in failure event; LoginActivity subscribes to it and shows its reason.
 */
package com.zalmerel.mintcoins.Login;

import com.zalmerel.mintcoins.Model.BaseException;

public class LoginException extends BaseException {
    public LoginException(String message, Throwable cause) {
        super(message, cause);
    }
}
