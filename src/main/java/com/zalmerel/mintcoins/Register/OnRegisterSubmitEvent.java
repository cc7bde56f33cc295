package com.zalmerel.mintcoins.Register;

/**
 * Registration request. ApiClient maps it by field name into UserRegisterReqDTO, so the field
 * names must stay equal to the DTO's.
 */
public class OnRegisterSubmitEvent {

    private String email;
    private String password;
    private String name;
    private String countryCode;
    private String deviceId;
    private String referralCode;

    public OnRegisterSubmitEvent(String email, String password, String name, String countryCode,
                                 String deviceId, String referralCode) {
        this.email = email;
        this.password = password;
        this.name = name;
        this.countryCode = countryCode;
        this.deviceId = deviceId;
        this.referralCode = referralCode;
    }
}
