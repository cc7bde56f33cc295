/*
 * Carries the email address found for the device. ForgotPasswordActivity puts getEmail into
 * EmailIdFragment's arguments under EMAIL_ID_KEY, and a null or empty address makes that fragment
 * show its fallback text.
 */
package com.zalmerel.mintcoins.ForgotPassword;

import com.zalmerel.mintcoins.Model.BaseEvent;

public class RetrieveEmailSuccessEvent extends BaseEvent {

    public RetrieveEmailSuccessEvent(String email) {
        this.email = email;
    }

    private String email;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
