/*
 * Serializable value object for the signed-in user. Name, email, API key, verified flag and
 * referral code have setters; balance, sex, yob, payout methods and both histories have none and
 * are set only by field mapping or deserialization. The nested CreditHistory and WithdrawalHistory
 * entries are Serializable too, as each non-null field of a serialized UserDetails has to be.
 */
package com.zalmerel.mintcoins.Model;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

import mWallet.common.dto.PayoutMethodDTO;

/**
 * The signed-in user as the app keeps it. ModelMapper fills it (as LoginResponse or
 * UserDetailsChangedEvent) from UserDetailsResDTO by field name. balance is in coins; the history
 * dates are Date.toString() text, read back with DateUtils.parseDate.
 */
public class UserDetails implements Serializable {

    private String name;
    private String emailAddress;
    private String apiKey;
    /**
     * Kept as a double, so fractional coin amounts survive; any rounding for display is left to
     * callers.
     */
    private double balance;
    private boolean verified;
    private String referralCode;
    private String sex;
    private String yob;
    /**
     * A Set, so duplicate payout methods collapse according to PayoutMethodDTO's equals; null
     * until mapped.
     */
    private Set<PayoutMethodDTO> payoutMethods;
    /**
     * Null, not empty, when the mapper leaves it unset, so callers iterating either history must
     * check for null first.
     */
    private List<CreditHistory> creditHistory;
    private List<WithdrawalHistory> withdrawalHistory;

    /**
     * Lets the mapper create an empty instance: reference fields start null, balance at zero and
     * verified false.
     */
    public UserDetails() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public double getBalance() {
        return balance;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setIsVerified(boolean verified) {
        this.verified = verified;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getSex() {
        return sex;
    }

    public String getYob() {
        return yob;
    }

    public Set<PayoutMethodDTO> getPayoutMethods() {
        return payoutMethods;
    }

    public List<CreditHistory> getCreditHistory() {
        return creditHistory;
    }

    public List<WithdrawalHistory> getWithdrawalHistory() {
        return withdrawalHistory;
    }

    /**
     * One credit: who credited the coins, how many and when.
     */
    public static class CreditHistory implements Serializable {
        private String creditor;
        private double amount;
        /**
         * Kept as text; parse it with DateUtils.parseDate before comparing, since Date.toString()
         * text does not sort in date order.
         */
        private String creditDate;

        public CreditHistory() {
        }

        public String getCreditor() {
            return creditor;
        }

        public double getAmount() {
            return amount;
        }

        public String getCreditDate() {
            return creditDate;
        }
    }

    /**
     * One withdrawal: coins withdrawn and when.
     */
    public static class WithdrawalHistory implements Serializable {
        private double amount;
        /**
         * Same text form as creditDate, read back the same way.
         */
        private String withdrawalDate;

        public WithdrawalHistory() {
        }

        public double getAmount() {
            return amount;
        }

        public String getWithdrawalDate() {
            return withdrawalDate;
        }
    }
}
