/*
 * Bus event with the notification texts of one email address; getNotifications returns the list as
 * mapped, or null if never set.
 */
package com.zalmerel.mintcoins.Home.Notifications;

import com.zalmerel.mintcoins.Model.BaseEvent;

import java.util.List;

/**
 * Mapped by field name from NotificationsResDTO.
 */
public class NotificationsEvent extends BaseEvent {
    private String emailAddress;
    private List<String> notifications;

    public NotificationsEvent() {
    }

    public List<String> getNotifications() {
        return notifications;
    }
}
