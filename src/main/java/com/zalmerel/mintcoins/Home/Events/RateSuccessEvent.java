/*
 * Marks a successful rate request; EarnLayout refreshes user details on it.
 */
package com.zalmerel.mintcoins.Home.Events;

import com.zalmerel.mintcoins.Model.BaseEvent;

public class RateSuccessEvent extends BaseEvent {
    public RateSuccessEvent() {
    }
}
