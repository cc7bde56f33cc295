/*
 * Drives the withdraw screen inside Home. It covers the payout methods offered for a SIM country,
 * a saved method being preselected, the confirm dialog and the server's answer. openWithdraw sets
 * the SIM, signs in and clicks drawer position 1. confirm plays the confirm dialog to its end and
 * waits for a WithdrawEvent or WithdrawException. One test withdraws the whole balance; the other
 * is refused because the account is unverified.
 */
package com.zalmerel.mintcoins.Home.Withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.HomeActivity_;
import com.zalmerel.mintcoins.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class WithdrawScreenTest extends AppTestCase {

    HomeActivity_ home;

    void openWithdraw(String email, String password, String simCountry) throws Exception {
        // The SIM country is set before Home starts, because the method list offered depends on
        // it.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(simCountry);
        signIn(email, password);
        home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView items = (RecyclerView) home.findViewById(R.id.drawerList);
        items.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * The methods are children of a LinearLayout and are read by index.
     */
    RadioButton method(int i) {
        return (RadioButton) ((LinearLayout) home.findViewById(R.id.payout_radio_group)).getChildAt(i);
    }

    /**
     * Messages appear in a popup, so the message view of the latest popup is read.
     */
    String shownMessage() {
        return ((TextView) shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.progress_error_Message)).getText().toString();
    }

    /** Opens the confirm dialog the redeem button asks for, checks its text, presses OK and hands the result back. */
    void confirm(String... shown) throws Exception {
        // Events are counted first so the wait only matches a result posted after this redeem
        // click.
        int before = events.all.size();
        home.findViewById(R.id.redeemButton).performClick();
        IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(WithdrawConfirmDialogActivity_.class.getName(), asked.intent.getComponent().getClassName());
        ActivityController<WithdrawConfirmDialogActivity_> dialog = Robolectric.buildActivity(WithdrawConfirmDialogActivity_.class, asked.intent).setup();
        String info = ((TextView) dialog.get().findViewById(R.id.info_text)).getText().toString();
        for (String s : shown) {
            // The dialog text is passed as the failure message, so a missing part shows the whole
            // text.
            assertTrue(info, info.contains(s));
        }
        dialog.get().findViewById(R.id.ok_button).performClick();
        assertTrue(dialog.get().isFinishing());
        int result = shadowOf(dialog.get()).getResultCode();
        dialog.pause().stop().destroy();
        // Only the result code is handed back, with no data intent.
        shadowOf(home).receiveResult(asked.intent, result, null);
        await(() -> events.all.subList(before, events.all.size()).stream()
                .anyMatch(e -> e instanceof WithdrawEvent || e instanceof WithdrawException));
    }

    @Test
    public void savedMethodIsPreselectedAndTheWithdrawalGoesThrough() throws Exception {
        openWithdraw("alice@example.com", "alice123", "us");
        // This account has a saved method, which comes preselected with its ID already filled in.
        assertEquals("500.0 Coins", text(R.id.redeem_balanceText));
        assertEquals(1, ((LinearLayout) home.findViewById(R.id.payout_radio_group)).getChildCount());
        assertEquals("Paypal", method(0).getText().toString());
        assertTrue(method(0).isChecked());
        EditText id = (EditText) home.findViewById(R.id.payout_id);
        assertEquals(View.VISIBLE, id.getVisibility());
        assertEquals("alice.paypal@example.com", id.getText().toString());
        assertEquals("Enter your Paypal ID", id.getHint().toString());
        // With the dollar method chosen, the minimum is given in dollars and coins.
        assertEquals("Minimum payout is $1 or 100 coins", text(R.id.info_minimum_payout));

        confirm("500.0", "Paypal", "alice.paypal@example.com");
        // The withdrawal succeeded. A later UserDetailsChangedEvent refreshes the balance, hence
        // the second wait.
        assertTrue(events.last(WithdrawEvent.class) != null);
        assertEquals("Withdrawal successful", shownMessage());
        await(() -> events.last(UserDetailsChangedEvent.class) != null);
        assertEquals("0.0 Coins", text(R.id.redeem_balanceText));
        // The whole 500-coin balance was withdrawn, leaving 0.0 and a first history entry of 500.
        assertEquals(500.0, app.getUserDetails().getWithdrawalHistory().get(0).getAmount(), 0.0);
    }

    @Test
    public void indianSimAddsMobikwikAndAnUnverifiedUserIsRefused() throws Exception {
        openWithdraw("bob@example.com", "bob12345", "in");
        LinearLayout group = (LinearLayout) home.findViewById(R.id.payout_radio_group);
        // An Indian SIM offers two methods. No method is saved, so the ID field starts hidden.
        assertEquals(2, group.getChildCount());
        EditText id = (EditText) home.findViewById(R.id.payout_id);
        assertEquals(View.GONE, id.getVisibility());
        String rupees = home.getString(R.string.Rs);
        // With nothing picked, the minimum is shown in rupees, using the Rs string.
        assertTrue(text(R.id.info_minimum_payout).startsWith("Minimum payout is " + rupees));

        // Pressing redeem without a method shows a toast and starts no confirm dialog.
        home.findViewById(R.id.redeemButton).performClick();
        assertEquals("Please set your payment method before withdrawing!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivityForResult());

        // The index is found by label, so the test works whatever order the methods come in.
        int mobikwik = method(0).getText().toString().equals("Mobikwik") ? 0 : 1;
        method(mobikwik).performClick();
        assertEquals("Enter your Mobikwik registered Mobile Number", id.getHint().toString());
        assertEquals(View.VISIBLE, id.getVisibility());
        assertTrue(text(R.id.info_minimum_payout).startsWith("Minimum payout is " + rupees));
        // 1 - mobikwik is the other index. Picking it must uncheck the first button, even though
        // the buttons sit in a LinearLayout.
        method(1 - mobikwik).performClick();
        assertFalse(method(mobikwik).isChecked());
        assertEquals("Enter your Paypal ID", id.getHint().toString());
        assertEquals("Minimum payout is $1 or 100 coins", text(R.id.info_minimum_payout));

        id.setText("bob.paypal@example.com");
        confirm("150.0", "Paypal", "bob.paypal@example.com");
        // The server refuses the unverified account, and the balance stays at 150.
        assertEquals("Your account has not been verified. Please verify your email address before withdrawing.", shownMessage());
        assertEquals(150.0, app.getUserDetails().getBalance(), 0.0);
    }
}
