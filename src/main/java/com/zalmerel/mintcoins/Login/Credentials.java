/*
 * Holds an email and password pair as a plain mutable value, which LoginActivity posts on the
 * event bus to ask for a sign-in.
 */
package com.zalmerel.mintcoins.Login;

public class Credentials {
    private String email;
    private String password;

    public Credentials(String email, String password) {
        this.email = email;
        this.password = password;

    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
