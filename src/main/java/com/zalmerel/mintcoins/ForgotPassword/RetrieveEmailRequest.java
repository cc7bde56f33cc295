package com.zalmerel.mintcoins.ForgotPassword;

/**
 * Posted to look up an email; getEmail returns the device ID given.
 */
public class RetrieveEmailRequest {

    public RetrieveEmailRequest(String deviceId) {
        this.deviceId = deviceId;
    }

    private String deviceId;

    public String getEmail() {
        return deviceId;
    }

    public void setEmail(String email) {
        this.deviceId = email;
    }
}
