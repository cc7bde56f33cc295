/*
 * Runs the home screen's Earn page through HomeTestCase for several signed-in users. It checks the
 * provider rows (name, category, logo) and which wall each row starts. It follows the review row:
 * closing the dialog leaves the stored flag unset and completing sets it, and the next resume
 * opens the store page, claims the reward once, refreshes the balance and removes the row. When
 * the claim is refused the flag is cleared, and the store page falls back to the web address. The
 * withdraw menu action switches to the withdraw screen.
 */
package com.zalmerel.mintcoins.Home.Earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltaren.view.OfferWallActivity;
import com.zalmerel.mintcoins.Home.Events.RateFailureException;
import com.zalmerel.mintcoins.Home.Events.RateRequest;
import com.zalmerel.mintcoins.Home.Events.RateSuccessEvent;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.HomeTestCase;
import com.zalmerel.mintcoins.Home.RateReview.RateReviewDialogActivity_;
import com.zalmerel.mintcoins.Home.Withdraw.InjectedWithdrawFragment;
import com.zalmerel.mintcoins.MintCoinsOfferwall.MintCoinsOfferwall_;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class EarnFragmentTest extends HomeTestCase {

    /**
     * The cast assumes the Earn page is the one on screen after openHome.
     */
    EarnFragment earn() {
        return (EarnFragment) screen();
    }

    @Test
    public void listsTheProvidersAndOpensTheirWalls() throws Exception {
        openHome("alice@example.com", "alice123");
        ListView list = earn().advertisersList;
        // Two rows, in the same order as OfferProviders.getProviders.
        assertEquals(2, list.getAdapter().getCount());
        String[][] rows = {{"MintCoins", "Offer Wall"}, {"Weltaren", "Offer Wall"}};
        int[] icons = {R.drawable.ic_provider_mintcoins, R.drawable.ic_provider_weltaren};
        Class<?>[] walls = {MintCoinsOfferwall_.class, OfferWallActivity.class};
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.advertiser_title)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.advertiser_type)).getText().toString());
            // The Robolectric shadow gives the resource id the logo drawable came from, which must
            // be the provider's icon.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.advertiser_logo)).getDrawable()).getCreatedFromResId());
            list.performItemClick(row, i, i);
            // getNextStartedActivity takes each intent off the queue, so each loop turn sees only
            // the wall its own click started.
            assertEquals(walls[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void reviewIsClaimedOnceOnTheNextResume() throws Exception {
        openHome("bob@example.com", "bob12345");
        // For bob, the first child of rootView is the review row offering 10 coins.
        View row = earn().rootView.getChildAt(0);
        assertEquals("Review MintCoins - 10 COINS", ((TextView) row.findViewById(R.id.advertiser_title)).getText().toString());
        row.performClick();
        ShadowActivity.IntentForResult dialog = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RateReviewDialogActivity_.class.getName(), dialog.intent.getComponent().getClassName());

        RateReviewDialogActivity_ rate = Robolectric.buildActivity(RateReviewDialogActivity_.class, dialog.intent).setup().get();
        // Close finishes without setting the flag, while complete sets it; a new dialog is built
        // for the second click because the first one has finished.
        rate.findViewById(R.id.close).performClick();
        assertTrue(rate.isFinishing());
        assertFalse(PrefsStore.isRateReviewed(app));
        rate = Robolectric.buildActivity(RateReviewDialogActivity_.class, dialog.intent).setup().get();
        rate.findViewById(R.id.complete_button).performClick();
        assertTrue(rate.isFinishing());
        assertTrue(PrefsStore.isRateReviewed(app));

        // With the flag set, a resume opens the market page and posts the claim; both the claim
        // reply and the refreshed user details must arrive before the screen is read.
        controller.pause().resume();
        assertEquals("market://details?id=com.zalmerel.mintcoins", shadowOf(home).getNextStartedActivity().getDataString());
        await(() -> events.last(RateSuccessEvent.class) != null && events.last(UserDetailsChangedEvent.class) != null);
        settle();
        // The drawer shows the balance from the user details that follow the claim, and the review
        // row is gone, leaving one child.
        assertEquals("Coins : 160.0", text(R.id.navigation_drawer_userCredits));
        assertEquals(1, earn().rootView.getChildCount());

        controller.pause().resume();
        // A second resume posts no new RateRequest, so only one claim is made in total.
        assertEquals(1, events.all.stream().filter(e -> e instanceof RateRequest).count());
    }

    @Test
    public void refusedClaimClearsTheFlagAndTheStorePageFallsBackToTheWeb() throws Exception {
        openHome("carol@example.com", "carol123");
        // The flag is set by hand so that the next resume claims at once for carol, whose claim
        // the server refuses.
        PrefsStore.setRateReviewed(app, true);
        String web = "https://play.google.com/store/apps/details?id=com.zalmerel.mintcoins";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web address resolves, and activity checking is turned on, so starting the
        // market: intent fails and the screen opens the web page instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);
        controller.pause().resume();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
        await(() -> events.last(RateFailureException.class) != null);
        // The refused claim clears the flag and leaves the balance at 60.0.
        assertFalse(PrefsStore.isRateReviewed(app));
        assertEquals(60.0, app.getUserDetails().getBalance(), 0.0);
    }

    @Test
    public void withdrawActionSelectsWithdraw() throws Exception {
        openHome("alice@example.com", "alice123");
        // clickMenuItem returns true when the withdraw item is handled; settle() runs before the
        // title and the screen are read.
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_withdraw));
        settle();
        assertEquals("Withdraw", title());
        assertTrue(screen() instanceof InjectedWithdrawFragment);
    }
}
