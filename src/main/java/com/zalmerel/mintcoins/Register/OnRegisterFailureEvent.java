/*
 * Registration failure event whose reason RegisterActivity.onFailure shows to the user.
 */
package com.zalmerel.mintcoins.Register;

import com.zalmerel.mintcoins.Model.BaseException;

public class OnRegisterFailureEvent extends BaseException {

    public OnRegisterFailureEvent(final String reason, final Throwable throwable) {
        super(reason, throwable);
    }
}
