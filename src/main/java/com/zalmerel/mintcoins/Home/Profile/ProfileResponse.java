/*
 * Event type that adds no fields to BaseEvent.
 */
package com.zalmerel.mintcoins.Home.Profile;

import com.zalmerel.mintcoins.Model.BaseEvent;

public class ProfileResponse extends BaseEvent {
}
