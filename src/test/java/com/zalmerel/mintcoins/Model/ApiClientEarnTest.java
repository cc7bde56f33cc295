package com.zalmerel.mintcoins.Model;

import static org.junit.Assert.assertEquals;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.Home.Events.LoginCredentials;
import com.zalmerel.mintcoins.Home.Events.RateFailureException;
import com.zalmerel.mintcoins.Home.Events.RateRequest;
import com.zalmerel.mintcoins.Home.Events.RateSuccessEvent;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.Notifications.NotificationsEvent;
import com.zalmerel.mintcoins.Home.Notifications.NotificationsRequest;
import com.zalmerel.mintcoins.Home.Offers.OffersRequest;
import com.zalmerel.mintcoins.Home.Offers.OffersSuccessEvent;
import com.zalmerel.mintcoins.Home.Offers.OffersSuccessEvent.OfferItem;
import com.zalmerel.mintcoins.Home.Withdraw.WithdrawEvent;
import com.zalmerel.mintcoins.Home.Withdraw.WithdrawException;
import com.zalmerel.mintcoins.Home.Withdraw.WithdrawRequest;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ApiClientEarnTest extends AppTestCase {

    private static final String ALICE_KEY = "seed-key-alice-0f3b9c2e7d";

    private double aliceBalance() throws Exception {
        return post(new LoginCredentials("alice@example.com", ALICE_KEY), UserDetailsChangedEvent.class).getBalance();
    }

    @Test
    public void rateCreditsTenCoinsOnce() throws Exception {
        post(new RateRequest("alice@example.com", ALICE_KEY), RateSuccessEvent.class);
        assertEquals(510.0, aliceBalance(), 0.0);
        assertEquals("You have already been rewarded for rating MintCoins",
                post(new RateRequest("alice@example.com", ALICE_KEY), RateFailureException.class).getReason());
    }

    @Test
    public void withdrawNeedsAVerifiedAccountAndTheMinimum() throws Exception {
        post(new WithdrawRequest("alice@example.com", ALICE_KEY, "Paypal", "alice.paypal@example.com", "", "5.0"), WithdrawEvent.class);
        assertEquals(0.0, aliceBalance(), 0.0);

        WithdrawException unverified = post(new WithdrawRequest("bob@example.com", "seed-key-bob-8a1d4e6f20",
                "Paypal", "bob@example.com", "", "1.5"), WithdrawException.class);
        assertEquals("Your account has not been verified. Please verify your email address before withdrawing.", unverified.getReason());
        WithdrawException small = post(new WithdrawRequest("carol@example.com", "seed-key-carol-5c7e2a9b41",
                "Paypal", "carol.paypal@example.com", "", "0.6"), WithdrawException.class);
        assertEquals("Minimum payout is 100 coins", small.getReason());
    }

    @Test
    public void offerWallBringsTwentyMappedOffers() throws Exception {
        List<OfferItem> offers = post(new OffersRequest("alice@example.com", ALICE_KEY), OffersSuccessEvent.class).getOffers();
        assertEquals(20, offers.size());
        OfferItem first = offers.get(0);
        assertEquals("Pocket Farm", first.getTitle());
        assertEquals(60, first.getValue());
        assertEquals("Install and reach level 5", first.getRequirements());
        assertEquals("https://offers.example/pocket-farm", first.getUrl());
    }

    @Test
    public void notificationsComeAfterTheGivenId() throws Exception {
        NotificationsEvent after1 = post(new NotificationsRequest(ALICE_KEY, "alice@example.com", "1"), NotificationsEvent.class);
        assertEquals(Arrays.asList("You earned 300 coins from MintCoins.", "You earned 200 coins from Weltaren."),
                after1.getNotifications());
    }
}
