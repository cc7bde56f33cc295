/*
 * Sends a NotificationsRequest for a seeded account through the fixture's post helper. It checks
 * that the resulting NotificationsEvent carries that account's notifications as the server lists
 * them, in order.
 */
package com.zalmerel.mintcoins.Model;

import static org.junit.Assert.assertEquals;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.Home.Notifications.NotificationsEvent;
import com.zalmerel.mintcoins.Home.Notifications.NotificationsRequest;

import org.junit.Test;

import java.util.Arrays;

public class ApiClientEarnTest extends AppTestCase {

    @Test
    public void notificationsEventCarriesTheServersList() throws Exception {
        // With null as the third argument the whole list comes back, the oldest first.
        NotificationsEvent event = post(new NotificationsRequest("seed-key-alice-0f3b9c2e7d", "alice@example.com", null), NotificationsEvent.class);
        assertEquals(Arrays.asList("Welcome to MintCoins, Alice Verified!", "You earned 300 coins from MintCoins.",
                "You earned 200 coins from Weltaren."), event.getNotifications());
    }
}
