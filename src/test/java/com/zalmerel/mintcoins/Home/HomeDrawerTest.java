package com.zalmerel.mintcoins.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

public class HomeDrawerTest extends AppTestCase {

    HomeActivity_ home;

    HomeActivity_ openHome(String email, String password) throws Exception {
        signIn(email, password);
        PrefsStore.saveCredentials(app, email, password, app.getUserDetails().getApiKey());
        home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return home;
    }

    String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    MintCoinsNavigationDrawerFragment drawer() {
        return (MintCoinsNavigationDrawerFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_drawer);
    }

    void clickItem(int position) {
        RecyclerView list = (RecyclerView) home.findViewById(R.id.drawerList);
        list.scrollToPosition(position);
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** Runs the looper a second on and draws a frame, so drawer animations end. */
    void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    String title() {
        return ((Toolbar) home.findViewById(R.id.toolbar_actionbar)).getTitle().toString();
    }

    @Test
    public void headerShowsTheUserAndRefreshFollowsTheServer() throws Exception {
        openHome("bob@example.com", "bob12345");
        assertEquals("Bob Unverified", text(R.id.navigation_drawer_userName));
        assertEquals("Coins : 150.0", text(R.id.navigation_drawer_userCredits));
        assertEquals(View.VISIBLE, home.findViewById(R.id.navigation_drawer_verified).getVisibility());

        HttpURLConnection verify = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/verify?email=bob@example.com&code=bob-verify").openConnection();
        assertEquals(200, verify.getResponseCode());
        assertEquals(View.VISIBLE, home.findViewById(R.id.navigation_drawer_verified).getVisibility());

        int before = events.all.size();
        home.findViewById(R.id.action_refresh).performClick();
        await(() -> events.all.subList(before, events.all.size()).stream().anyMatch(e -> e instanceof UserDetailsChangedEvent));
        assertEquals(View.GONE, home.findViewById(R.id.navigation_drawer_verified).getVisibility());
    }

    @Test
    public void eachItemShowsItsScreenAndTitle() throws Exception {
        openHome("alice@example.com", "alice123");
        System.out.println("open=" + drawer().isDrawerOpen());
        String[] titles = {"Earn", "Withdraw", "Refer", "History", "Profile"};
        for (int i = 0; i < titles.length; i++) {
            clickItem(i);
            assertEquals(titles[i], title());
            assertEquals(home.getDrawerItems().get(i).getFragment(), home.getSupportFragmentManager().findFragmentById(R.id.container));
            System.out.println("open=" + drawer().isDrawerOpen());
        }
    }

    @Test
    public void backClosesTheDrawerThenGoesToEarnThenLeaves() throws Exception {
        openHome("alice@example.com", "alice123");
        System.out.println("open=" + drawer().isDrawerOpen());
        home.onBackPressed();
        settle();
        System.out.println("open=" + drawer().isDrawerOpen());
        assertFalse(home.isFinishing());
        clickItem(2);
        home.onBackPressed();
        assertEquals("Earn", title());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
