/*
 * Covers the offer wall and its details screen. The first test signs in, waits for the list to
 * fill from the server, clicks a row, and builds the details screen from the intent the click
 * started. It then checks that the details button opens the offer's link in a viewer and closes
 * the details screen. The second test builds an offer from JSON to show that a link without a
 * scheme is completed, and that a details screen started without an offer closes with a toast.
 */
package com.zalmerel.mintcoins.MintCoinsOfferwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.Home.Offers.OffersSuccessEvent;
import com.zalmerel.mintcoins.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MintCoinsOfferwallTest extends AppTestCase {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersOffersAndOpensOneByItsLink() throws Exception {
        signIn("alice@example.com", "alice123");
        MintCoinsOfferwall_ wall = Robolectric.buildActivity(MintCoinsOfferwall_.class).setup().get();
        // Advances the paused main looper by 200 ms of simulated time, so work the wall posted
        // with a delay up to then runs before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        final ListView list = (ListView) wall.findViewById(R.id.offerwall_list);
        // The adapter stays null until the offers have arrived.
        await(() -> list.getAdapter() != null);
        // Gives the list another 100 ms of looper time; getChildAt only returns rows that have
        // been laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(20, list.getAdapter().getCount());
        View row = list.getChildAt(1);
        assertEquals("Word Puzzle Daily", text(row, R.id.ad_title));
        assertEquals("A fresh crossword every morning, free forever.", text(row, R.id.ad_description));
        assertEquals("25", text(row, R.id.ad_value));

        // Position 1 and id 1 match the second row, the one whose texts were just checked.
        list.performItemClick(row, 1, 1);
        Intent open = shadowOf(wall).getNextStartedActivity();
        assertEquals(MintCoinsOfferDetails_.class.getName(), open.getComponent().getClassName());
        // The details screen is built from the exact intent the wall started, so the chosen offer
        // must travel inside that intent.
        MintCoinsOfferDetails_ details = Robolectric.buildActivity(MintCoinsOfferDetails_.class, open).setup().get();
        assertEquals("Word Puzzle Daily", text(details.getWindow().getDecorView(), R.id.offerwall_dialog_headerText));
        assertEquals("A fresh crossword every morning, free forever.", text(details.getWindow().getDecorView(), R.id.offerwall_dialog_descriptionText));
        assertEquals("Install and open the app", text(details.getWindow().getDecorView(), R.id.offerwall_dialog_requirementsBody));

        details.findViewById(R.id.offerwall_dialog_button1).performClick();
        Intent link = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://offers.example/word-puzzle-daily", link.getDataString());
        // Opening the link also finishes the details screen.
        assertTrue(details.isFinishing());
    }

    @Test
    public void detailsMendABareLinkAndCloseWithoutAnOffer() throws Exception {
        // Only the title and a scheme-less url are set; every other offer field stays at its Gson
        // default.
        OffersSuccessEvent.OfferItem offer = new Gson().fromJson("{\"title\":\"Bare\",\"url\":\"offers.example/bare\"}",
                OffersSuccessEvent.OfferItem.class);
        MintCoinsOfferDetails_ details = Robolectric.buildActivity(MintCoinsOfferDetails_.class,
                MintCoinsOfferDetails_.intent(app).offer(offer).get()).setup().get();
        details.findViewById(R.id.offerwall_dialog_button1).performClick();
        assertEquals("http://offers.example/bare", shadowOf(details).getNextStartedActivity().getDataString());

        // Started with no offer in its intent, the screen finishes during setup and reports the
        // failure with a toast.
        MintCoinsOfferDetails_ empty = Robolectric.buildActivity(MintCoinsOfferDetails_.class).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals("Error loading offer", ShadowToast.getTextOfLatestToast());
    }
}
