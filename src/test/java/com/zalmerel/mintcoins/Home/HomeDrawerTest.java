/*
 * Checks the navigation drawer of a signed-in Home. It tests the header against the server's
 * account state, the mapping of list positions to screens and titles, and how the back key moves
 * from an open drawer to Earn and then out. Each test opens Home through openHome and drives it
 * with clicks and settle calls.
 */
package com.zalmerel.mintcoins.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalmerel.mintcoins.Home.Earn.EarnFragment;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.R;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

public class HomeDrawerTest extends HomeTestCase {

    @Test
    public void headerShowsTheUserAndRefreshFollowsTheServer() throws Exception {
        openHome("bob@example.com", "bob12345");
        assertEquals("Bob Unverified", text(R.id.navigation_drawer_userName));
        assertEquals("Coins : 150.0", text(R.id.navigation_drawer_userCredits));
        assertEquals(View.VISIBLE, home.findViewById(R.id.navigation_drawer_verified).getVisibility());

        // Marks the account verified directly on the test server. Home is not told, so the
        // header's pending-verification mark stays visible until a refresh.
        HttpURLConnection verify = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/verify?email=bob@example.com&code=bob-verify").openConnection();
        assertEquals(200, verify.getResponseCode());
        assertEquals(View.VISIBLE, home.findViewById(R.id.navigation_drawer_verified).getVisibility());

        // Counting events first means the wait only matches a UserDetailsChangedEvent posted after
        // the refresh click, not one from sign-in.
        int before = events.all.size();
        home.findViewById(R.id.action_refresh).performClick();
        await(() -> events.all.subList(before, events.all.size()).stream().anyMatch(e -> e instanceof UserDetailsChangedEvent));
        assertEquals(View.GONE, home.findViewById(R.id.navigation_drawer_verified).getVisibility());
        assertEquals("Bob Unverified", text(R.id.navigation_drawer_userName));
    }

    @Test
    public void eachItemShowsItsScreenAndTitle() throws Exception {
        openHome("bob@example.com", "bob12345");
        assertEquals("Earn", title());
        assertTrue(screen() instanceof EarnFragment);
        String[] titles = {"Withdraw", "Refer", "History", "Profile", "Earn"};
        for (int i = 0; i < titles.length; i++) {
            // Positions run from 1 to 4 and then wrap to 0. For example, i = 4 gives (4 + 1) % 5 =
            // 0, which is Earn, so the last step returns to the first screen.
            int position = (i + 1) % titles.length;
            clickItem(position);
            assertEquals(titles[i], title());
            // The fragment shown must be the same instance the drawer item holds, not a new one.
            assertSame(home.getDrawerItems().get(position).getFragment(), screen());
            assertTrue(screen().isResumed());
            assertFalse(drawer().isDrawerOpen());
        }
    }

    @Test
    public void backClosesTheDrawerThenReturnsToEarnThenLeaves() throws Exception {
        openHome("alice@example.com", "alice123");
        // This account starts with the drawer open, so the first back press must only close it and
        // leave Home running.
        assertTrue(drawer().isDrawerOpen());
        home.onBackPressed();
        settle();
        assertFalse(drawer().isDrawerOpen());
        assertFalse(home.isFinishing());

        clickItem(2);
        drawer().openDrawer();
        settle();
        home.onBackPressed();
        settle();
        assertFalse(drawer().isDrawerOpen());
        assertEquals("Refer", title());

        // With the drawer shut on a screen other than Earn, back returns to Earn instead of
        // leaving.
        home.onBackPressed();
        settle();
        assertEquals("Earn", title());
        assertTrue(screen() instanceof EarnFragment);
        assertFalse(home.isFinishing());
        // Back finishes Home only on Earn with the drawer shut. No settle is needed here because
        // isFinishing turns true at once.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
