/*
 * Successful sign-in result with the UserDetails fields, including the API key that LoginActivity
 * stores.
 */
package com.zalmerel.mintcoins.Login;

import com.zalmerel.mintcoins.Model.UserDetails;

public class LoginResponse extends UserDetails {
}
