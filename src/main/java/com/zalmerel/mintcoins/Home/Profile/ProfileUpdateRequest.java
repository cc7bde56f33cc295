/*
 * Carries a profile update as strings: API key, email, name, password, gender code and year of
 * birth. ProfileFragment fills it through the six-argument constructor, with null for any field
 * the user left unset, and posts it on the event bus. The four-argument constructor leaves gender
 * and year null.
 */
package com.zalmerel.mintcoins.Home.Profile;

public class ProfileUpdateRequest {

    private String emailAddress;
    private String name;
    private String password;
    private String apiKey;
    /**
     * "m", "f" or null, as set by ProfileFragment.
     */
    private String gender;
    /**
     * The year as a decimal string such as "1990", or null when no year above 1939 was picked.
     */
    private String yearOfBirth;

    public ProfileUpdateRequest(){

    }

    public ProfileUpdateRequest(String apiKey, String emailAddress, String name, String password){
       this.apiKey =apiKey;
       this. emailAddress =emailAddress;
        this.name = name;
        this.password = password;
    }

    public ProfileUpdateRequest(String apiKey, String emailAddress, String name, String password, String gender, String yearOfBirth){
      this.apiKey =apiKey;
      this. emailAddress =emailAddress;
        this.name = name;
        this.password = password;
        this.gender = gender;
        this.yearOfBirth = yearOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(String yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
