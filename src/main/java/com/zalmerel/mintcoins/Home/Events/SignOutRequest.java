package com.zalmerel.mintcoins.Home.Events;

/**
 * Posted to sign the user out on the server; ApiClient.signout handles it.
 */
public class SignOutRequest {
    private String apiKey;
    private String email;

    public SignOutRequest(String apiKey, String email) {
        this.apiKey = apiKey;
        this.email = email;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getEmailAddress() {
        return email;
    }
}
