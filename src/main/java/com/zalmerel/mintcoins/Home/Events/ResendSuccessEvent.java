/*
 * Empty event marking a successful resend, adding nothing to BaseEvent.
 */
package com.zalmerel.mintcoins.Home.Events;

import com.zalmerel.mintcoins.Model.BaseEvent;

public class ResendSuccessEvent extends BaseEvent {

}
