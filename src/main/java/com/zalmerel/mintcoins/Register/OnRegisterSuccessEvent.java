/*
 * Read-only registration result holding the API key, verified flag, referral code and email, set
 * only by field mapping through the empty constructor.
 */
package com.zalmerel.mintcoins.Register;

import com.zalmerel.mintcoins.Model.BaseEvent;

/**
 * Registration result, mapped by field name from UserRegisterResDTO.
 */
public class OnRegisterSuccessEvent extends BaseEvent {

    private String apiKey;
    /**
     * False unless the mapped response sets it.
     */
    private boolean verified;
    private String referralCode;
    private String emailAddress;

    public OnRegisterSuccessEvent() {
    }

    public String getApiKey() {
        return apiKey;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getEmailAddress() {
        return emailAddress;
    }
}
