/*
 * Runs three dialog-style screens on their own: payout selection, the info dialog and the update
 * prompt. Each one is started from a plain host activity or from the app. The intent it asked for
 * is caught through Robolectric's shadow and rebuilt into the real screen. The test then presses
 * its buttons and checks its result or the next intent it starts.
 */
package com.zalmerel.mintcoins.Home.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.General.InfoDialogActivity_;
import com.zalmerel.mintcoins.Home.Events.GetUserException;
import com.zalmerel.mintcoins.Home.Events.LoginCredentials;
import com.zalmerel.mintcoins.Home.UpdateAppActivity_;
import com.zalmerel.mintcoins.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class DialogScreensTest extends AppTestCase {

    @Test
    public void payoutSelectionReturnsTheChosenMethodAndId() throws Exception {
        // The SIM country decides which payout methods are offered; with "us", only one appears.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
        signIn("carol@example.com", "carol123");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7 is arbitrary; the test only checks that it comes back unchanged in the
        // recorded start.
        PayoutSelectionDialogActivity_.builder(host).startForResult(7);
        IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, asked.requestCode);
        // Builds the dialog from the exact intent the builder produced, so any extras it carries
        // reach the screen.
        PayoutSelectionDialogActivity_ dialog = Robolectric.buildActivity(PayoutSelectionDialogActivity_.class, asked.intent).setup().get();

        // Pressing OK with no method picked shows a toast and keeps the dialog open.
        dialog.findViewById(R.id.ok_button).performClick();
        assertEquals("Payout Method not set", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());

        LinearLayout group = (LinearLayout) dialog.findViewById(R.id.payout_radio_group);
        assertEquals(1, group.getChildCount());
        EditText id = (EditText) dialog.findViewById(R.id.payout_id);
        // The ID field stays hidden until a method is chosen, then appears with that method's
        // hint.
        assertEquals(View.GONE, id.getVisibility());
        ((RadioButton) group.getChildAt(0)).performClick();
        assertEquals(View.VISIBLE, id.getVisibility());
        assertEquals("Enter your Paypal ID", id.getHint().toString());
        // An empty ID also keeps the dialog open; the dialog finishes only with both a method and
        // an ID.
        dialog.findViewById(R.id.ok_button).performClick();
        assertFalse(dialog.isFinishing());
        id.setText("carol@pay.example");
        dialog.findViewById(R.id.ok_button).performClick();

        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        Intent chosen = shadowOf(dialog).getResultIntent();
        // The chosen method and the typed ID come back as extras under the EXTRA_PAYOUT_METHOD and
        // EXTRA_PAYOUT_ID keys.
        assertEquals("Paypal", chosen.getStringExtra(PayoutSelectionDialogActivity.EXTRA_PAYOUT_METHOD));
        assertEquals("carol@pay.example", chosen.getStringExtra(PayoutSelectionDialogActivity.EXTRA_PAYOUT_ID));
    }

    @Test
    public void infoDialogShowsItsTextAndCloses() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InfoDialogActivity_.intent(host).withInfo("Check your mail").start();
        Intent started = shadowOf(host).getNextStartedActivity();
        // Each pass builds a fresh dialog from the same intent, because the previous one has
        // finished. Both close and OK must end it.
        for (int button : new int[] {R.id.close, R.id.ok_button}) {
            InfoDialogActivity_ info = Robolectric.buildActivity(InfoDialogActivity_.class, started).setup().get();
            assertEquals("Check your mail", ((TextView) info.findViewById(R.id.info_text)).getText().toString());
            info.findViewById(button).performClick();
            assertTrue(info.isFinishing());
        }
    }

    @Test
    public void unsupportedVersionOpensTheUpdatePromptWhichOpensTheStore() throws Exception {
        signIn("alice@example.com", "alice123");
        // Flags the server to require an update, so the user request with this API key fails and
        // the failure reports isNotSupported.
        server.setUpdateRequired(true);
        GetUserException failure = post(new LoginCredentials("alice@example.com", app.getUserDetails().getApiKey()), GetUserException.class);
        assertTrue(failure.isNotSupported());

        // The prompt is started from the application rather than an activity, so it is read from
        // the app's shadow.
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateAppActivity_.class.getName(), prompt.getComponent().getClassName());
        UpdateAppActivity_ update = Robolectric.buildActivity(UpdateAppActivity_.class, prompt).setup().get();
        update.findViewById(R.id.update_button).performClick();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }
}
