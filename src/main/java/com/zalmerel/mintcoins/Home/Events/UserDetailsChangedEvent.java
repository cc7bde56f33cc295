/*
 * Bus event that is itself a UserDetails, so subscribers receive the details directly.
 */
package com.zalmerel.mintcoins.Home.Events;

import com.zalmerel.mintcoins.Model.UserDetails;

public class UserDetailsChangedEvent extends UserDetails {

    public UserDetailsChangedEvent() {
    }
}
