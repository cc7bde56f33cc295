/*
 * Mutable pair of email address and API key. The email is kept in the field named email but read
 * and written through getEmailAddress and setEmailAddress; neither value is checked, so either may
 * be null.
 */
package com.zalmerel.mintcoins.Home.Events;

public class LoginCredentials {
    private String email;
    private String apiKey;

    public LoginCredentials(String email, String apiKey) {
        this.email = email;
        this.apiKey = apiKey;
    }


    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getEmailAddress() {
        return email;
    }

    public void setEmailAddress(String email) {
        this.email = email;
    }
}
