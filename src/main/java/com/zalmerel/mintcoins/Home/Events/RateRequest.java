package com.zalmerel.mintcoins.Home.Events;

/**
 * Posted after the rate-and-review prompt to claim the rating credit; ApiClient.rate handles it.
 */
public class RateRequest {
    private String email;
    private String apiKey;

    public RateRequest(String email, String apiKey) {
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
