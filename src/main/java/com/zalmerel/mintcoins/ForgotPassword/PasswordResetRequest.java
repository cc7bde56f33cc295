/*
 * Carries the email address for a password reset; ForgotPasswordFragment posts it with the text
 * the user typed.
 */
package com.zalmerel.mintcoins.ForgotPassword;

public class PasswordResetRequest{

    private String email;

    public PasswordResetRequest(String email) {
        this.email = email;
    }

    public String getEmail(){
        return this.email;
    }

    public void setEmail(String email){
        this.email = email;
    }
}
