/*
 * Starts the sign-in activity in a Robolectric application. It checks that the application class
 * is MintCoinsApplication and that the email and password fields and the sign-in and sign-up
 * buttons are present. It also checks that both buttons are visible and that sign-in is enabled.
 */
package com.zalmerel.mintcoins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.zalmerel.mintcoins.Login.LoginActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheSignInForm() {
        // Robolectric creates the application class named in the manifest, so this checks that the
        // manifest names MintCoinsApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MintCoinsApplication);

        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before they are looked up.
        LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();

        EditText email = (EditText) activity.findViewById(R.id.login_emailId);
        EditText password = (EditText) activity.findViewById(R.id.login_password);
        Button signIn = (Button) activity.findViewById(R.id.login_signIn_button);
        Button signUp = (Button) activity.findViewById(R.id.login_signUp_button);
        assertNotNull(email);
        assertNotNull(password);
        assertEquals(View.VISIBLE, signIn.getVisibility());
        assertEquals(View.VISIBLE, signUp.getVisibility());
        assertTrue(signIn.isEnabled());
    }
}
