package com.zalmerel.mintcoins.Home.Notifications;

/**
 * Asks for the user's notifications after the given id (page); ApiClient.getNotifications
 * handles it.
 */
public class NotificationsRequest {
    private String apiKey;
    private String emailAddress;
    private String page;

    public NotificationsRequest(String apiKey, String emailAddress, String page) {
        this.apiKey = apiKey;
        this.emailAddress = emailAddress;
        this.page = page;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPage() {
        return page;
    }
}
