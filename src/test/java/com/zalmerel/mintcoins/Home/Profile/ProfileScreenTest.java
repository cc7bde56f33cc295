/*
 * Drives the profile screen inside Home. It checks that the signed-in account fills the form and
 * that gender, password and year of birth can be changed through pickers. It also covers the
 * update's validation, its round trip to the server, and resending the verification mail.
 * openProfile opens Home and clicks drawer position 4. pick plays a picker screen to its end and
 * hands its result to Home. After an update, the account signs in again to prove the server kept
 * the new values.
 */
package com.zalmerel.mintcoins.Home.Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.General.InfoDialogActivity_;
import com.zalmerel.mintcoins.Home.Events.ResendSuccessEvent;
import com.zalmerel.mintcoins.Home.HomeActivity_;
import com.zalmerel.mintcoins.Login.LoginResponse;
import com.zalmerel.mintcoins.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class ProfileScreenTest extends AppTestCase {

    /**
     * Set by openProfile; tests read views through it once the profile screen is shown.
     */
    HomeActivity_ home;
    /**
     * Kept so a test can recreate Home while a request is under way.
     */
    ActivityController<HomeActivity_> homeController;

    void openProfile(String email, String password) throws Exception {
        signIn(email, password);
        homeController = Robolectric.buildActivity(HomeActivity_.class).setup();
        home = homeController.get();
        // Short idles let the drawer list lay out, so position 4 has a view holder before its row
        // is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView items = (RecyclerView) home.findViewById(R.id.drawerList);
        items.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        items.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Messages appear in a popup window, so the text is read from the latest popup the app opened,
     * not from a view in Home.
     */
    String shownMessage() {
        return ((TextView) shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.progress_error_Message)).getText().toString();
    }

    /** Runs the screen the button asks for (the action acts on it), then hands its result back to Home. */
    <T extends android.app.Activity> T pick(int button, Class<T> screen, java.util.function.Consumer<T> action) {
        home.findViewById(button).performClick();
        IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(screen.getName(), asked.intent.getComponent().getClassName());
        // The picker is built from Home's own intent, so it receives whatever Home passed to it.
        ActivityController<T> picker = Robolectric.buildActivity(screen, asked.intent).setup();
        action.accept(picker.get());
        assertTrue(picker.get().isFinishing());
        int code = shadowOf(picker.get()).getResultCode();
        Intent data = shadowOf(picker.get()).getResultIntent();
        // Ending the picker's lifecycle before receiveResult keeps the order of a real return: the
        // picker goes away, then Home gets the result.
        picker.pause().stop().destroy();
        shadowOf(home).receiveResult(asked.intent, code, data);
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so a caller can inspect the picker further, though it is already destroyed.
        return picker.get();
    }

    @Test
    public void pickersFillTheFormAndUpdateSendsIt() throws Exception {
        openProfile("alice@example.com", "alice123");
        assertEquals("Alice Verified", text(R.id.profile_name));
        assertEquals("alice@example.com", text(R.id.profile_emailId));
        assertEquals("Verified", text(R.id.profile_verified));
        assertEquals("Female", text(R.id.profile_gender));
        assertEquals("1990", text(R.id.profile_yearOfBirth));
        home.findViewById(R.id.email_parent).performClick();
        // For a verified account, the email row starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        pick(R.id.profile_gender_button, MultipleSelectionActivity_.class, gender -> {
            ListView list = (ListView) gender.findViewById(R.id.listView);
            // The list has two entries, and the current value, Female at index 1, carries the
            // selected mark.
            assertEquals(2, list.getAdapter().getCount());
            View female = list.getAdapter().getView(1, null, list);
            assertEquals("Female", ((TextView) female.findViewById(R.id.city_locality_name)).getText().toString());
            assertEquals(View.VISIBLE, female.findViewById(R.id.city_locality_selected).getVisibility());
            // Picking index 0 changes the form to Male.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        });
        assertEquals("Male", text(R.id.profile_gender));

        pick(R.id.profile_password_button, ChangePasswordDialog_.class, dialog -> {
            ((EditText) dialog.findViewById(R.id.newPassword)).setText("newpass1");
            dialog.findViewById(R.id.ok_button).performClick();
        });
        // The new password shows in the form at once; it reaches the server only when the update
        // is sent.
        assertEquals("newpass1", text(R.id.profile_password));
        assertEquals("Male", text(R.id.profile_gender));
        // Backing out of the picker returns without a choice, so the form keeps Male.
        pick(R.id.profile_gender_button, MultipleSelectionActivity_.class, gender -> gender.onBackPressed());
        assertEquals("Male", text(R.id.profile_gender));

        home.findViewById(R.id.profile_yearOfBirth_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2000", text(R.id.profile_yearOfBirth));

        ((EditText) home.findViewById(R.id.profile_name)).setText(" ");
        home.findViewById(R.id.profile_updateBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Username cannot be empty", shownMessage());
        assertNull(events.last(ProfileUpdateRequest.class));

        ((EditText) home.findViewById(R.id.profile_name)).setText("Alice Updated");
        home.findViewById(R.id.profile_updateBtn).performClick();
        await(() -> events.last(ProfileResponse.class) != null);
        assertEquals("User details updated successfully", shownMessage());
        // A successful update also renames the account in the drawer header.
        assertEquals("Alice Updated", text(R.id.navigation_drawer_userName));

        // Signing in with the new password proves the server saved it. The response carries the
        // stored name, sex "m" and year 2000.
        LoginResponse stored = signIn("alice@example.com", "newpass1");
        assertEquals("Alice Updated", stored.getName());
        assertEquals("m", stored.getSex());
        assertEquals("2000", stored.getYob());
    }

    @Test
    public void anUpdateAnsweredAfterHomeIsRecreatedIsStillShown() throws Exception {
        openProfile("alice@example.com", "alice123");
        home.findViewById(R.id.profile_updateBtn).performClick();
        // The update is sent and Home is rebuilt before the reply arrives. The message must still
        // appear on the new instance.
        home = homeController.recreate().get();
        await(() -> events.last(ProfileResponse.class) != null);
        assertEquals("User details updated successfully", shownMessage());
    }

    @Test
    public void unverifiedUserCanResendAndReadWhy() throws Exception {
        openProfile("bob@example.com", "bob12345");
        assertEquals("Verification Pending", text(R.id.profile_verified));
        assertEquals(View.VISIBLE, home.findViewById(R.id.profile_resendVerification).getVisibility());
        // Counting the outbox first tells the test where the new mail lands: at index mails, one
        // past the old end.
        int mails = server.outbox().size();

        home.findViewById(R.id.profile_resendVerification).performClick();
        await(() -> events.last(ResendSuccessEvent.class) != null);
        assertEquals("Verification Email sent successfully. Please check your email!", shownMessage());
        assertEquals(mails + 1, server.outbox().size());
        assertTrue(server.outbox().get(mails).startsWith("bob@example.com: Verify"));

        // For an unverified account, the email row opens an info dialog explaining why, with the
        // text passed in the "extraInfo" extra.
        home.findViewById(R.id.email_parent).performClick();
        Intent info = shadowOf(home).getNextStartedActivity();
        assertEquals(InfoDialogActivity_.class.getName(), info.getComponent().getClassName());
        assertTrue(info.getStringExtra("extraInfo").startsWith("Your account has not been verified."));
    }
}
