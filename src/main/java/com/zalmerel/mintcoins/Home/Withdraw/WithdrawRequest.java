/*
 * Plain holder for one withdrawal: who asks (email and API key), where the money goes (payment
 * method and ID), a note and the amount as a string. WithdrawFragment.requestWithdrawal fills it
 * through the six-argument constructor and posts it on the event bus; the empty constructor and
 * setters allow building it field by field.
 */
package com.zalmerel.mintcoins.Home.Withdraw;

public class WithdrawRequest {
    private String apiKey;
    private String email;
    private String paymentMethod;
    private String paymentId;
    private String note;
    private String amount;

    public WithdrawRequest() {
    }

    /**
     * Arguments come in the order email, apiKey, method, ID, note, amount, which differs from the
     * field order, so callers must follow this order.
     */
    public WithdrawRequest(String email, String apiKey, String paymentMethod, String paymentId, String note, String amount) {
        this.email = email;
        this.apiKey = apiKey;
        this.paymentMethod = paymentMethod;
        this.paymentId = paymentId;
        this.note = note;
        this.amount = amount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
