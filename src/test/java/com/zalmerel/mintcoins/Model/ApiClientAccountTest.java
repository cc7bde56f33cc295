package com.zalmerel.mintcoins.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.ForgotPassword.PasswordResetException;
import com.zalmerel.mintcoins.ForgotPassword.PasswordResetRequest;
import com.zalmerel.mintcoins.ForgotPassword.PasswordResetSuccessEvent;
import com.zalmerel.mintcoins.ForgotPassword.RetrieveEmailException;
import com.zalmerel.mintcoins.ForgotPassword.RetrieveEmailRequest;
import com.zalmerel.mintcoins.ForgotPassword.RetrieveEmailSuccessEvent;
import com.zalmerel.mintcoins.Home.Events.AdvertiserEvent;
import com.zalmerel.mintcoins.Home.Events.LoginCredentials;
import com.zalmerel.mintcoins.Home.Events.ResendSuccessEvent;
import com.zalmerel.mintcoins.Home.Events.ResendVerificationRequest;
import com.zalmerel.mintcoins.Home.Events.SignOutRequest;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.Profile.ProfileResponse;
import com.zalmerel.mintcoins.Home.Profile.ProfileUpdateRequest;
import com.zalmerel.mintcoins.Register.OnRegisterFailureEvent;
import com.zalmerel.mintcoins.Register.OnRegisterSubmitEvent;
import com.zalmerel.mintcoins.Register.OnRegisterSuccessEvent;

import org.junit.Test;

public class ApiClientAccountTest extends AppTestCase {

    private static final String ALICE_KEY = "seed-key-alice-0f3b9c2e7d";
    private static final String BOB_KEY = "seed-key-bob-8a1d4e6f20";

    @Test
    public void registerGivesTheKeyAndCodeOrTheServersReason() throws Exception {
        OnRegisterSuccessEvent added = post(new OnRegisterSubmitEvent("dave@example.com", "dave1234", "Dave New",
                "USA", "device-dave", "ALICE500"), OnRegisterSuccessEvent.class);
        assertEquals("dave@example.com", added.getEmailAddress());
        assertNotNull(added.getReferralCode());
        assertFalse(added.isVerified());
        UserDetailsChangedEvent dave = post(new LoginCredentials("dave@example.com", added.getApiKey()), UserDetailsChangedEvent.class);
        assertEquals("Dave New", dave.getName());
        assertEquals(10.0, dave.getBalance(), 0.0);

        OnRegisterFailureEvent taken = post(new OnRegisterSubmitEvent("alice@example.com", "x1234567", "Other",
                "USA", "device-x", null), OnRegisterFailureEvent.class);
        assertEquals("An account with this email address already exists", taken.getReason());
    }

    @Test
    public void forgotPasswordFindsTheEmailAndSendsTheReset() throws Exception {
        assertEquals("bob@example.com", post(new RetrieveEmailRequest("device-bob"), RetrieveEmailSuccessEvent.class).getEmail());
        assertEquals("No account has been registered from this device",
                post(new RetrieveEmailRequest("device-none"), RetrieveEmailException.class).getReason());

        post(new PasswordResetRequest("bob@example.com"), PasswordResetSuccessEvent.class);
        assertEquals("No account found for nobody@example.com",
                post(new PasswordResetRequest("nobody@example.com"), PasswordResetException.class).getReason());
    }

    @Test
    public void profileUpdateShowsInTheNextRefresh() throws Exception {
        post(new ProfileUpdateRequest(ALICE_KEY, "alice@example.com", "Alice Renamed", null, "f", "1991"), ProfileResponse.class);
        UserDetailsChangedEvent alice = post(new LoginCredentials("alice@example.com", ALICE_KEY), UserDetailsChangedEvent.class);
        assertEquals("Alice Renamed", alice.getName());
        assertEquals("1991", alice.getYob());
    }

    @Test
    public void resendAndSignOutAreAcknowledged() throws Exception {
        post(new ResendVerificationRequest("bob@example.com", BOB_KEY), ResendSuccessEvent.class);
        post(new SignOutRequest(BOB_KEY, "bob@example.com"), AdvertiserEvent.class);
    }
}
