/*
 * Drives ForgotPasswordActivity_ against the server that AppTestCase starts. The first test covers
 * the device-email button: the Android ID picks the account, the button is disabled while the
 * reply is pending, an empty email is shown as not found, and an unknown device gets an error
 * popup. The second test covers the reset form: a blank email is refused before any request is
 * posted, a known email gets a success message and one mail, and an unknown email gets a failure
 * message and no further mail.
 */
package com.zalmerel.mintcoins.ForgotPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

public class ForgotPasswordScreenTest extends AppTestCase {

    /** Error texts of the progress popups now on screen. */
    private static List<String> shownErrors(Activity activity) {
        // Robolectric's window manager shadow lists every attached window view; a popup is
        // recognised by its error layout being visible.
        List<String> texts = new ArrayList<>();
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            View layout = window.findViewById(R.id.progress_errorLayout);
            if (layout != null && layout.getVisibility() == View.VISIBLE) {
                // The message view is looked up in the same window as the visible error layout.
                texts.add(((TextView) window.findViewById(R.id.progress_error_Message)).getText().toString());
            }
        }
        return texts;
    }

    private static String shownEmailText(ForgotPasswordActivity activity) {
        TextView text = (TextView) activity.findViewById(R.id.emailId_textView);
        // Returns null while the email view is not on screen, which the await below treats as not
        // yet shown.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void deviceEmailButtonShowsTheEmailRegisteredFromThisDevice() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-bob");
        final ForgotPasswordActivity_ forgot = Robolectric.buildActivity(ForgotPasswordActivity_.class).setup().get();
        forgot.findViewById(R.id.forgot_emailId_button).performClick();
        // The button is disabled right after the click, while the request is still pending.
        assertFalse(forgot.emailIdButton.isEnabled());

        await(() -> shownEmailText(forgot) != null);
        assertEquals("Your registered email address is bob@example.com", shownEmailText(forgot));
        assertTrue(forgot.emailIdButton.isEnabled());

        // Posting a success event with an empty email straight on the bus shows that the screen
        // treats "" as no registered email.
        UserSessionManager.getInstance(app).post(new RetrieveEmailSuccessEvent(""));
        assertTrue(shownEmailText(forgot).startsWith("No registered email address found for the current device."));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-unknown");
        forgot.findViewById(R.id.forgot_emailId_button).performClick();
        // An unknown device ends in an error popup, and the forgot-password button is still
        // enabled afterwards.
        await(() -> shownErrors(forgot).contains("No registered email found for this device"));
        assertTrue(forgot.forgotPasswordButton.isEnabled());
    }

    @Test
    public void resetFormRefusesABlankEmailAndReportsTheServersAnswer() throws Exception {
        final ForgotPasswordActivity_ forgot = Robolectric.buildActivity(ForgotPasswordActivity_.class).setup().get();
        forgot.findViewById(R.id.forgot_Password_button).performClick();
        final ForgotPasswordFragment form = forgot.forgotPasswordFragment;
        // Opening the reset form fills its message with the retrieve-password text.
        assertEquals(forgot.getString(R.string.retrievePassword_message), form.messageText.getText().toString());

        // Input made only of spaces counts as blank.
        form.emailIdEditText.setText("  ");
        form.retrieveButton.performClick();
        assertEquals("Email Address cannot be blank", String.valueOf(form.emailIdEditText.getError()));
        // The blank input is stopped before any PasswordResetRequest reaches the bus, so the
        // recorder holds none.
        assertNull(events.last(PasswordResetRequest.class));

        form.emailIdEditText.setText("carol@example.com");
        form.retrieveButton.performClick();
        assertNull(form.emailIdEditText.getError());
        await(() -> shownErrors(forgot).contains("Password reset successfully"));
        // The server's outbox records each mail it sends; the first one is addressed to carol.
        assertTrue(server.outbox().get(0).startsWith("carol@example.com: Reset your MintCoins password"));

        form.emailIdEditText.setText("nobody@example.com");
        form.retrieveButton.performClick();
        await(() -> shownErrors(forgot).contains("Password reset failed. No account found for nobody@example.com"));
        // The outbox still holds one mail, so the failed reset sent nothing.
        assertEquals(1, server.outbox().size());
    }
}
