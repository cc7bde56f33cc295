package com.zalmerel.mintcoins.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.Home.Events.GetUserException;
import com.zalmerel.mintcoins.Home.Events.LoginCredentials;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Login.Credentials;
import com.zalmerel.mintcoins.Login.LoginException;
import com.zalmerel.mintcoins.Login.LoginResponse;
import com.zalmerel.mintcoins.d.HmacUtils;

import org.junit.Test;

public class ApiClientSignInTest extends AppTestCase {

    @Test
    public void signInAndRefreshBringTheUser() throws Exception {
        LoginResponse response = post(new Credentials("alice@example.com", "alice123"), LoginResponse.class);
        assertEquals("seed-key-alice-0f3b9c2e7d", response.getApiKey());
        assertEquals("Alice Verified", app.getUserDetails().getName());

        post(new LoginCredentials("alice@example.com", "seed-key-alice-0f3b9c2e7d"), UserDetailsChangedEvent.class);
        assertEquals(500.0, app.getUserDetails().getBalance(), 0.0);
    }

    @Test
    public void wrongPasswordGivesTheServersReason() throws Exception {
        LoginException failure = post(new Credentials("alice@example.com", "nope"), LoginException.class);
        assertEquals("Incorrect password", failure.getReason());
    }

    @Test
    public void requestSignedWithAWrongKeyIsRefused() throws Exception {
        assertFalse(HmacUtils.hmacSha256Base64("seed-key-alice-0f3b9c2e7d", "GET$/users/alice@example.com").contains("\n"));
        GetUserException refused = post(new LoginCredentials("alice@example.com", "wrong-key"), GetUserException.class);
        assertEquals("Invalid request signature", refused.getReason());
    }

    @Test
    public void http501MarksTheFailureNotSupported() throws Exception {
        server.setUpdateRequired(true);
        assertTrue(post(new Credentials("alice@example.com", "alice123"), LoginException.class).isNotSupported());
    }
}
