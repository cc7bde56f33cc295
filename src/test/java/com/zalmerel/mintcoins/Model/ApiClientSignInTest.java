/*
 * Checks that a request signed with a key other than the account's is refused. The server's reason
 * arrives as the GetUserException that post yields.
 */
package com.zalmerel.mintcoins.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.Home.Events.GetUserException;
import com.zalmerel.mintcoins.Home.Events.LoginCredentials;
import com.zalmerel.mintcoins.d.HmacUtils;

import org.junit.Test;

public class ApiClientSignInTest extends AppTestCase {

    @Test
    public void requestSignedWithAWrongKeyIsRefused() throws Exception {
        // The Base64 signature must be a single line, because it travels in an HTTP header where a
        // newline would end the header.
        assertFalse(HmacUtils.hmacSha256Base64("seed-key-alice-0f3b9c2e7d", "GET$/users/alice@example.com").contains("\n"));
        GetUserException refused = post(new LoginCredentials("alice@example.com", "wrong-key"), GetUserException.class);
        assertEquals("Invalid request signature", refused.getReason());
    }
}
