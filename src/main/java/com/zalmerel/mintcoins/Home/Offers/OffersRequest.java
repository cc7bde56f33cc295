package com.zalmerel.mintcoins.Home.Offers;

/**
 * Asks ApiClient.getOfferwall for the offer wall of the signed-in user.
 */
public class OffersRequest {
    private String emailAddress;
    private String apiKey;

    public OffersRequest(String emailAddress, String apiKey) {
        this.emailAddress = emailAddress;
        this.apiKey = apiKey;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getApiKey() {
        return apiKey;
    }
}
