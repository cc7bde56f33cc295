package com.zalmerel.mintcoins.ForgotPassword;

/**
 * Posted to look up the email registered for a device ID.
 */
public class RetrieveEmailRequest {

    public RetrieveEmailRequest(String deviceId) {
        this.deviceId = deviceId;
    }

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
