package com.zalmerel.mintcoins.Model;

import static org.junit.Assert.assertEquals;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.Home.Events.LoginCredentials;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Login.Credentials;
import com.zalmerel.mintcoins.Login.LoginException;
import com.zalmerel.mintcoins.Login.LoginResponse;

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
}
