package com.zalmerel.mintcoins.Home.Events;

/**
 * Posted to have the verification email sent again; ApiClient.resend handles it.
 */
public class ResendVerificationRequest {
    private String email;
    private String apiKey;

    public ResendVerificationRequest(String email, String apiKey) {
        this.email = email;
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getEmailAddress() {
        return email;
    }
}
