/*
 * Drives the sign-in screen through Robolectric, using the AppTestCase fixture's app, events log
 * and await helper. The tests cover empty-field checks, a password the server refuses, and a
 * successful sign-in that saves credentials and opens Home. They also check that the next start
 * signs in again without a click, and that the menu and sign-up button open their screens. Each
 * test builds a fresh LoginActivity_ and reads where it navigated from the shadow's record of
 * started intents.
 */
package com.zalmerel.mintcoins.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.ForgotPassword.ForgotPasswordActivity_;
import com.zalmerel.mintcoins.Home.HomeActivity_;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.Register.RegisterActivity_;
import com.zalmerel.mintcoins.d.PrefsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SignInScreenTest extends AppTestCase {

    /**
     * The cast assumes the id belongs to an EditText; any other view type throws
     * ClassCastException.
     */
    private static EditText field(LoginActivity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    private static String startedClass(LoginActivity activity) {
        // getNextStartedActivity removes the intent it returns from the shadow's record, so each
        // started screen is seen once; null means nothing more was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void emptyFieldsShowTheirErrorAndPostNothing() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        EditText email = field(login, R.id.login_emailId);
        EditText password = field(login, R.id.login_password);

        // With both fields empty, only the email check is asserted, since it fails first.
        login.findViewById(R.id.login_signIn_button).performClick();
        assertEquals("Email ID cannot be empty", String.valueOf(email.getError()));

        email.setText("alice@example.com");
        // A password of spaces counts as empty, so the check trims before testing.
        password.setText("   ");
        login.findViewById(R.id.login_signIn_button).performClick();
        assertEquals("Password cannot be empty", String.valueOf(password.getError()));

        // No Credentials event was logged and the button stays enabled: a failed check neither
        // sends a request nor locks the form.
        assertNull(events.last(Credentials.class));
        assertTrue(login.findViewById(R.id.login_signIn_button).isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheServersReason() throws Exception {
        final LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        field(login, R.id.login_emailId).setText("alice@example.com");
        field(login, R.id.login_password).setText("wrong-password");
        login.findViewById(R.id.login_signIn_button).performClick();
        // The button is disabled as soon as the request goes out, which prevents a second
        // submission while waiting.
        assertFalse(login.findViewById(R.id.login_signIn_button).isEnabled());

        final TextView error = (TextView) login.findViewById(R.id.login_errorTextView);
        // The answer arrives asynchronously, so the test polls until the error view appears
        // instead of asserting at once.
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Incorrect password", error.getText().toString());
        // The server's reason is shown verbatim, and the button is usable again after the failure.
        assertTrue(login.findViewById(R.id.login_signIn_button).isEnabled());
        // A refused sign-in stores no username, sets no user details and opens no screen.
        assertNull(PrefsStore.getUsername(app));
        assertNull(app.getUserDetails());
        assertNull(startedClass(login));
    }

    @Test
    public void signInSavesTheUserOpensHomeAndSignsInAgainAtTheNextStart() throws Exception {
        // Confirms the manifest's launcher entry is the sign-in screen, then starts it with that
        // very intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity_.class.getName(), launch.getComponent().getClassName());
        ActivityController<LoginActivity_> first = Robolectric.buildActivity(LoginActivity_.class, launch).setup();
        final LoginActivity_ login = first.get();
        field(login, R.id.login_emailId).setText("bob@example.com");
        field(login, R.id.login_password).setText("bob12345");
        login.findViewById(R.id.login_signIn_button).performClick();

        // Success finishes the sign-in screen, and the test waits for that before checking what
        // was saved.
        await(login::isFinishing);
        assertEquals(HomeActivity_.class.getName(), startedClass(login));
        assertEquals("bob@example.com", PrefsStore.getUsername(app));
        assertEquals("bob12345", PrefsStore.getPassword(app));
        // The saved key is the seeded key of this account, which the user never typed, so it came
        // back from the sign-in answer.
        assertEquals("seed-key-bob-8a1d4e6f20", PrefsStore.getApiKey(app));
        assertEquals("bob@example.com", app.getUserDetails().getEmailAddress());
        assertFalse(app.getUserDetails().isVerified());
        // The first screen is fully torn down, so the second start only sees what was persisted in
        // PrefsStore and the app.
        first.pause().stop().destroy();

        final LoginActivity_ again = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // The email field is filled from the saved username.
        assertEquals("bob@example.com", field(again, R.id.login_emailId).getText().toString());
        // Without any click, the second screen signs in with the saved credentials and finishes.
        await(again::isFinishing);
        assertEquals(HomeActivity_.class.getName(), startedClass(again));
        // Exactly two LoginResponse events were logged, one per start, so the restart made its own
        // sign-in call.
        assertEquals(2, events.all.stream().filter(e -> e instanceof LoginResponse).count());
    }

    @Test
    public void menuOpensForgotPasswordAndSignUpOpensRegister() {
        LoginActivity_ login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(login).clickMenuItem(R.id.action_forgotPassword));
        assertEquals(ForgotPasswordActivity_.class.getName(), startedClass(login));
        // The sign-in screen stays open beneath Forgot Password rather than finishing.
        assertFalse(login.isFinishing());

        login.findViewById(R.id.login_signUp_button).performClick();
        assertEquals(RegisterActivity_.class.getName(), startedClass(login));
    }
}
