/*
 * Covers the drawer entries that do more than switch screens: the refer screen's code, and the
 * share, contact and sign-out items. Each is reached through clickItem on a signed-in Home.
 * Sign-out is checked for both a working and a stopped server, and in both cases it must clear the
 * stored credentials and start the sign-in screen.
 */
package com.zalmerel.mintcoins.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalmerel.mintcoins.Home.Earn.EarnFragment;
import com.zalmerel.mintcoins.Home.Events.AdvertiserEvent;
import com.zalmerel.mintcoins.Home.Events.AdvertiserException;
import com.zalmerel.mintcoins.Login.LoginActivity_;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.PrefsStore;

import org.junit.Test;

public class HomeActionsTest extends HomeTestCase {

    @Test
    public void referShowsTheCodeAndShareSendsIt() throws Exception {
        openHome("bob@example.com", "bob12345");
        // Position 2 is the refer screen, and the code it shows is the one the test server gives
        // this account.
        clickItem(2);
        assertEquals("BOB150", text(R.id.refer_referralCode));

        // Position 5 shares instead of switching screens, so the title still reads Refer
        // afterwards.
        clickItem(5);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the shared text is read from
        // that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("invite code - BOB150"));
        assertEquals("Refer", title());
    }

    @Test
    public void contactUsOpensTheEmail() throws Exception {
        openHome("bob@example.com", "bob12345");
        clickItem(6);
        Intent email = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@feedback.example", email.getDataString());
        // Contact only fires the mail intent, and the container keeps the Earn screen that Home
        // opened with.
        assertTrue(screen() instanceof EarnFragment);
    }

    @Test
    public void signOutReturnsToSignInWithoutCredentials() throws Exception {
        openHome("bob@example.com", "bob12345");
        clickItem(7);
        // Home finishes only after sign-out has run its course, so the test waits rather than
        // checking at once.
        await(() -> home.isFinishing());
        assertNotNull(events.last(AdvertiserEvent.class));
        assertNull(PrefsStore.getUsername(app));
        assertEquals(LoginActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutLeavesEvenWhenTheServerFails() throws Exception {
        openHome("bob@example.com", "bob12345");
        // With the server stopped, the sign-out call fails and AdvertiserException is posted.
        // Credentials are still cleared, and the sign-in screen still starts, as on success.
        server.stop();
        clickItem(7);
        await(() -> home.isFinishing());
        assertNotNull(events.last(AdvertiserException.class));
        assertNull(PrefsStore.getPassword(app));
        assertEquals(LoginActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
