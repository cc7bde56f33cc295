/*
 * Drives the registration screen through Robolectric against the fixture's server. The screen
 * validates fields in a fixed order, then asks for confirmation in RegisterConfirmDialogActivity_
 * started for a result. Only a confirmed result sends the registration. A taken email shows the
 * server's reason and re-enables the form. A success saves the credentials, opens the verification
 * info dialog and Home, and mails a verification link. A registration test sets ANDROID_ID first
 * so the new account can be traced back to the device.
 */
package com.zalmerel.mintcoins.Register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.ForgotPassword.ForgotPasswordActivity_;
import com.zalmerel.mintcoins.ForgotPassword.RetrieveEmailRequest;
import com.zalmerel.mintcoins.ForgotPassword.RetrieveEmailSuccessEvent;
import com.zalmerel.mintcoins.General.InfoDialogActivity_;
import com.zalmerel.mintcoins.Home.HomeActivity_;
import com.zalmerel.mintcoins.Login.LoginActivity_;
import com.zalmerel.mintcoins.Login.LoginResponse;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class RegisterScreenTest extends AppTestCase {

    /**
     * Each call builds a fresh activity through setup, so no field state carries over between
     * tests.
     */
    private RegisterActivity_ open() {
        return Robolectric.buildActivity(RegisterActivity_.class).setup().get();
    }

    /**
     * Writes straight into the activity's view fields, so the activity must be set up before this
     * is called.
     */
    private static void fill(RegisterActivity r, String name, String email, String password, String confirm, boolean terms) {
        r.nameField.setText(name);
        r.emailField.setText(email);
        r.passwordField.setText(password);
        r.confirmPasswordField.setText(confirm);
        r.termsCheckBox.setChecked(terms);
    }

    /**
     * getError returns a CharSequence or null; String.valueOf turns it into comparable text,
     * giving "null" when no error is set.
     */
    private static String error(TextView view) {
        return String.valueOf(view.getError());
    }

    /** Clicks Register, checks the confirm dialog it starts, confirms there, and hands the result back. */
    private static void registerAndConfirm(RegisterActivity_ register) {
        register.registerButton.performClick();
        // Register starts the confirm dialog for a result with request code 1002. The same start
        // is also recorded as a plain started activity and is popped here too, so later
        // getNextStartedActivity calls do not see it.
        ShadowActivity.IntentForResult request = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(1002, request.requestCode);
        assertEquals(request.intent, shadowOf(register).getNextStartedActivity());
        RegisterConfirmDialogActivity_ dialog =
                Robolectric.buildActivity(RegisterConfirmDialogActivity_.class, request.intent).setup().get();
        String email = register.emailField.getText().toString();
        // The dialog's header repeats the email typed in the form, which shows the address is
        // passed in the intent.
        assertEquals("Are you sure you want to register with " + email + "?", dialog.headerText.getText().toString());
        dialog.findViewById(R.id.buttonOne).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // Hands the OK result back as onActivityResult would; the register screen only continues
        // after this call.
        shadowOf(register).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void validationMessagesComeInOrderAndPostNothing() {
        RegisterActivity_ r = open();
        // Pressing GO on the referral field, the last one, runs the same checks as the button, and
        // the empty name fails first.
        r.referralCodeField.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("Username cannot be empty", error(r.nameField));

        // Each step fills one more valid field, so every click shows the error of the first field
        // still failing: name, email, password, confirm, terms, then mismatch. A single space for
        // the email counts as empty.
        fill(r, "Dave", " ", "", "", false);
        r.registerButton.performClick();
        assertEquals("Email Address cannot be empty", error(r.emailField));

        fill(r, "Dave", "dave@example.com", "", "", false);
        r.registerButton.performClick();
        assertEquals("Password cannot be empty", error(r.passwordField));

        fill(r, "Dave", "dave@example.com", "dave1234", "", false);
        r.registerButton.performClick();
        // An empty confirmation gets the same text as an empty password, but on the confirm field.
        assertEquals("Password cannot be empty", error(r.confirmPasswordField));

        // The passwords differ here, yet the unchecked terms are reported first, because the
        // mismatch check comes after the terms check.
        fill(r, "Dave", "dave@example.com", "dave1234", "dave12345", false);
        r.registerButton.performClick();
        assertEquals("Cannot register as you have not agreed to the terms and conditions", error(r.termsCheckBox));

        fill(r, "Dave", "dave@example.com", "dave1234", "dave12345", true);
        r.registerButton.performClick();
        assertEquals("Password mismatch", error(r.confirmPasswordField));

        // No step of the sequence started the confirm dialog or logged an OnRegisterSubmitEvent.
        assertNull(shadowOf(r).getNextStartedActivity());
        assertNull(events.last(OnRegisterSubmitEvent.class));
    }

    @Test
    public void termsLinkOpensTheTermsScreen() {
        RegisterActivity_ r = open();
        r.termsAndConditionsView.performClick();
        Intent next = shadowOf(r).getNextStartedActivity();
        assertEquals(TermsAndConditionsActivity_.class.getName(), next.getComponent().getClassName());

        TermsAndConditionsActivity_ terms = Robolectric.buildActivity(TermsAndConditionsActivity_.class, next).setup().get();
        // The terms screen shows the terms_and_conditions string resource unchanged.
        assertEquals(r.getString(R.string.terms_and_conditions), terms.termsText.getText().toString());
        assertTrue(terms.getSupportActionBar().isShowing());
    }

    @Test
    public void cancelledConfirmationPostsNothing() {
        RegisterActivity_ r = open();
        fill(r, "Dave", "dave@example.com", "dave1234", "dave1234", true);
        r.registerButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(r).getNextStartedActivityForResult();
        RegisterConfirmDialogActivity_ dialog =
                Robolectric.buildActivity(RegisterConfirmDialogActivity_.class, request.intent).setup().get();
        // buttonTwo cancels: the dialog finishes with RESULT_CANCELED.
        dialog.findViewById(R.id.buttonTwo).performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());

        // A cancelled confirmation sends nothing and leaves the Register button enabled.
        shadowOf(r).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(events.last(OnRegisterSubmitEvent.class));
        assertTrue(r.registerButton.isEnabled());
    }

    @Test
    public void takenEmailShowsTheReasonAndEnablesTheFormAgain() throws Exception {
        RegisterActivity_ r = open();
        // The email belongs to a seeded account, so the server rejects the registration with a
        // 400.
        fill(r, "Alice Again", "alice@example.com", "other123", "other123", true);
        registerAndConfirm(r);
        // The button is disabled while the registration request is in flight.
        assertFalse(r.registerButton.isEnabled());

        // The server's reason arrives asynchronously, so the test waits for the error view to
        // become visible.
        await(() -> r.errorView.getVisibility() == View.VISIBLE);
        assertEquals("An account with this email address already exists", r.errorView.getText().toString());
        // After the failure both the button and the email field are enabled again, so the user can
        // correct the address and retry.
        assertTrue(r.registerButton.isEnabled());
        assertTrue(r.emailField.isEnabled());
        // Nothing is saved and no further screen is started.
        assertNull(PrefsStore.getUsername(app));
        assertNull(shadowOf(r).getNextStartedActivity());
    }

    @Test
    public void registrationSignsTheNewUserInAndOpensHomeWithTheVerificationInfo() throws Exception {
        // Sets the device id the screen sends with the registration, so the account can be found
        // by device afterwards.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-dave");
        RegisterActivity_ r = open();
        fill(r, "Dave New", "dave@example.com", "dave1234", "dave1234", true);
        registerAndConfirm(r);

        await(r::isFinishing);
        // Looking up the device id returns the new address, which proves the registration carried
        // ANDROID_ID.
        assertEquals("dave@example.com", post(new RetrieveEmailRequest("device-dave"), RetrieveEmailSuccessEvent.class).getEmail());
        assertEquals("dave@example.com", PrefsStore.getUsername(app));
        assertEquals("dave1234", PrefsStore.getPassword(app));
        // The stored key is the one from the OnRegisterSuccessEvent, not a value made up on the
        // device.
        assertEquals(events.last(OnRegisterSuccessEvent.class).getApiKey(), PrefsStore.getApiKey(app));
        assertEquals("Dave New", app.getUserDetails().getName());
        assertFalse(app.getUserDetails().isVerified());

        // Two screens were started after the confirmation: this call yields the info dialog, and
        // the next one yields Home.
        Intent info = shadowOf(r).getNextStartedActivity();
        assertEquals(InfoDialogActivity_.class.getName(), info.getComponent().getClassName());
        InfoDialogActivity_ dialog = Robolectric.buildActivity(InfoDialogActivity_.class, info).setup().get();
        assertTrue(((TextView) dialog.findViewById(R.id.info_text)).getText().toString()
                .startsWith("We have sent a verification email"));
        assertEquals(HomeActivity_.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        // The first outbox entry is addressed to the new account, in the server's "to: text" form,
        // which shows a verification mail was sent.
        assertTrue(server.outbox().get(0).startsWith("dave@example.com"));

        // Signing in again with the same credentials returns a key, so the account is usable
        // straight after registration.
        LoginResponse again = signIn("dave@example.com", "dave1234");
        assertNotNull(again.getApiKey());
    }

    @Test
    public void backReturnsToSignInAndTheMenuOpensForgotPassword() {
        RegisterActivity_ r = open();
        assertTrue(shadowOf(r).clickMenuItem(R.id.action_forgotPassword));
        assertEquals(ForgotPasswordActivity_.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());

        // Back starts the sign-in screen explicitly and finishes Register, instead of only popping
        // it.
        r.onBackPressed();
        assertEquals(LoginActivity_.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        assertTrue(r.isFinishing());
    }
}
