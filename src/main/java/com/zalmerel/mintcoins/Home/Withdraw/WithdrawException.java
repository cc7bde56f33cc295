/*
 * Withdrawal failure type that only passes its message and cause to BaseException.
 */
package com.zalmerel.mintcoins.Home.Withdraw;

import com.zalmerel.mintcoins.Model.BaseException;

public class WithdrawException extends BaseException {

    public WithdrawException(String message, Throwable cause) {
        super(message, cause);
    }
}
