/*
 * Registration screen where the user fills in name, email, password, confirmation and an optional
 * referral code, and accepts the terms. submitRegistration checks the fields and then opens
 * RegisterConfirmDialogActivity for request code 1002. On RESULT_OK, onConfirmResult locks the
 * form and posts an OnRegisterSubmitEvent. The outcome returns on the bus either as
 * OnRegisterSuccessEvent, which stores credentials and session and opens the home screen, or as
 * OnRegisterFailureEvent, which shows the reason and unlocks the form. Back, from the key or the
 * toolbar, returns to the login screen.
 */
package com.zalmerel.mintcoins.Register;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmerel.mintcoins.ForgotPassword.ForgotPasswordActivity_;
import com.zalmerel.mintcoins.General.InfoDialogActivity_;
import com.zalmerel.mintcoins.Home.HomeActivity_;
import com.zalmerel.mintcoins.Login.LoginActivity_;
import com.zalmerel.mintcoins.Login.LoginResponse;
import com.zalmerel.mintcoins.MintCoinsApplication;
import com.zalmerel.mintcoins.Model.BaseActivity;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.PrefsStore;
import com.zalmerel.mintcoins.d.ValidationUtils;
import com.squareup.otto.Subscribe;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register)
@OptionsMenu(R.menu.menu_register)
public class RegisterActivity extends BaseActivity{
    @ViewById(R.id.register_name)
    EditText nameField;

    @ViewById(R.id.register_emailId)
    EditText emailField;

    @ViewById(R.id.register_password)
    EditText passwordField;

    @ViewById(R.id.register_confirmPassword)
    EditText confirmPasswordField;

    @ViewById(R.id.register_referralCode)
    EditText referralCodeField;

    @ViewById(R.id.register_cb_termsAnConditions)
    CheckBox termsCheckBox;

    @ViewById(R.id.register_registerBtn)
    Button registerButton;

    @ViewById(R.id.register_errorTextView)
    TextView errorView;

    @ViewById(R.id.register_tv_termsAndConditions)
    TextView termsAndConditionsView;

    @ViewById(R.id.toolbar_actionbar)
    Toolbar toolbar;

    /**
     * Shows the up arrow and routes its click to onBackPressed, so it behaves like the back key.
     */
    @Override
    public void afterViews() {
        super.afterViews();
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @AfterTextChange(value = {R.id.register_name, R.id.register_emailId,
            R.id.register_password, R.id.register_confirmPassword, R.id.register_referralCode})
    public void handleTextChanged(TextView tv, Editable s) {
    }

    @EditorAction(R.id.register_referralCode)
    public void handleEditorAction(TextView tv, int actionId, KeyEvent keyEvent) {
        // Only the GO action submits; Next, Done and other actions are ignored here.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            submitRegistration();
        }
    }

    @Click(R.id.register_tv_termsAndConditions)
    public void onTermsClicked() {
        Intent intent = new Intent(this, TermsAndConditionsActivity_.class);
        startActivity(intent);
    }

    /**
     * Checks run in order and stop at the first failure, so only one error is set per tap: with
     * the name filled and the email blank, only the email field is flagged, even if the passwords
     * differ. Passwords are compared exactly, spaces included. No request is sent here; that waits
     * for the confirmation dialog.
     */
    @Click(R.id.register_registerBtn)
    public void submitRegistration() {
        // validations
        if (!ValidationUtils.hasText(nameField)) {
            nameField.setError("Username cannot be empty");
        } else if (!ValidationUtils.hasText(emailField)) {
            emailField.setError("Email Address cannot be empty");
        } else if (!ValidationUtils.hasText(passwordField)) {
            passwordField.setError("Password cannot be empty");
        } else if (!ValidationUtils.hasText(confirmPasswordField)) {
            confirmPasswordField.setError("Password cannot be empty");
        } else if (!ValidationUtils.isChecked(termsCheckBox)) {
            termsCheckBox.setError("Cannot register as you have not agreed to the terms and conditions");
        } else if (!passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
            confirmPasswordField.setError("Password mismatch");
        } else {
            String email = emailField.getText().toString();
            // Request code 1002 must match the @OnActivityResult value below, or the answer never
            // reaches onConfirmResult.
            RegisterConfirmDialogActivity_.intentBuilder(this).emailAddress(email).startForResult(1002);
        }
    }

    @OnActivityResult(1002)
    public void onConfirmResult(int result) {
        // Any other result, such as leaving the dialog without confirming, leaves the form as it
        // was.
        if (result == RESULT_OK) {
            // Locking the form stops a second submission while the request is pending; onFailure
            // unlocks it.
            setFormEnabled(false);
            String name = nameField.getText().toString();
            String password = passwordField.getText().toString();
            String email = emailField.getText().toString();

            // Three-letter country of the current locale, for example IND for en_IN.
            String countryCode = getBaseContext().getResources().getConfiguration().locale.getISO3Country();
            String deviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            // A blank or whitespace-only referral code is sent as null; any other value is sent
            // untrimmed, so " AB12 " keeps its spaces.
            String referralCode = referralCodeField.getText().toString().trim().equals("") ? null : referralCodeField.getText().toString();
            postEvent(new OnRegisterSubmitEvent(email, password, name, countryCode, deviceId, referralCode));
        }
    }

    /**
     * When disabling, a visible error message is set INVISIBLE rather than GONE, which keeps its
     * layout space; a view that is already GONE stays GONE.
     */
    private void setFormEnabled(boolean enabled) {
        nameField.setEnabled(enabled);
        emailField.setEnabled(enabled);
        passwordField.setEnabled(enabled);
        confirmPasswordField.setEnabled(enabled);
        referralCodeField.setEnabled(enabled);
        termsCheckBox.setEnabled(enabled);
        registerButton.setEnabled(enabled);
        if (!enabled && errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }

    private void clearErrors() {
        nameField.setError(null);
        emailField.setError(null);
        passwordField.setError(null);
        confirmPasswordField.setError(null);
        referralCodeField.setError(null);
        termsCheckBox.setError(null);
    }

    /**
     * The email and password are read back from the fields, which still hold the submitted values
     * because the form stays locked until a result arrives. Home is started before the info dialog
     * so the dialog opens on top, and finish removes the registration screen from the back stack.
     */
    public @Subscribe
    void onSuccess(OnRegisterSuccessEvent event) {
        PrefsStore.saveCredentials(this,
                emailField.getText().toString(), passwordField.getText().toString(), event.getApiKey());
        saveUserSession(event);
        HomeActivity_.intent(this).start();
        InfoDialogActivity_.intent(this)
                .extra("extraInfo", "We have sent a verification email to your registered email address.\n" +
                        "Please click on the verification link sent to your email address " +
                        "to verify your account.\n\n" +
                        "You will not be able to withdraw till your account has been verified")
                .start();
        finish();
    }

    /**
     * Builds the LoginResponse handed to the application; every value comes from the event except
     * the name, which is taken from the form.
     */
    private void saveUserSession(OnRegisterSuccessEvent event) {
        LoginResponse response = new LoginResponse();
        response.setIsVerified(event.isVerified());
        response.setApiKey(event.getApiKey());
        response.setReferralCode(event.getReferralCode());
        response.setEmailAddress(event.getEmailAddress());
        response.setName(nameField.getText().toString());

        ((MintCoinsApplication)getApplicationContext()).onLoginSuccess(response);
    }


    /**
     * Shows the event's reason and unlocks the form so the user can correct the input and retry.
     */
    public @Subscribe
    void onFailure(OnRegisterFailureEvent event) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(event.getReason());
        setFormEnabled(true);
    }

    @OptionsItem(R.id.action_forgotPassword)
    public void onForgotPasswordClicked() {
        ForgotPasswordActivity_.builder(this).start();
    }

    /**
     * Replaces the default back behaviour: opens the login screen and finishes this one instead of
     * just popping back.
     */
    @Override
    public void onBackPressed() {
        LoginActivity_.intent(this).start();
        finish();
    }



}
