/*
 * Drives the sign-in screen. After its views are bound, it fills in and submits any stored email
 * and password. A sign-in checks that both fields have text, shows progress, disables the form and
 * posts a Credentials object on the event bus. The outcome comes back through the bus: onSuccess
 * stores the credentials with the returned API key and opens the home screen, and onFailure
 * re-enables the form and shows the reason. Permission prompts and their results are handed to
 * PermissionHelper.
 */
package com.zalmerel.mintcoins.Login;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.crittercism.app.Crittercism;
import com.zalmerel.mintcoins.ForgotPassword.ForgotPasswordActivity_;
import com.zalmerel.mintcoins.Home.HomeActivity_;
import com.zalmerel.mintcoins.Model.BaseActivity;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.Register.RegisterActivity_;
import com.zalmerel.mintcoins.c.ProgressController;
import com.zalmerel.mintcoins.d.PermissionHelper;
import com.zalmerel.mintcoins.d.PrefsStore;
import com.zalmerel.mintcoins.d.Task;
import com.zalmerel.mintcoins.d.ValidationUtils;
import com.squareup.otto.Subscribe;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_login)
@OptionsMenu(R.menu.menu_register)
public class LoginActivity extends BaseActivity implements Task {

    /**
     * Runs once dependencies are injected and before the layout is set, so crash reporting starts
     * before any view work.
     */
    @Override
    public void initAfterInject() {
        super.initAfterInject();
        Crittercism.initialize(getApplicationContext(), "CRITTERCISM_APP_ID_PLACEHOLDER");
    }

    @Override
    public void execute() {


    }

    /**
     * Created in afterViews, so it is null until the views are bound.
     */
    ProgressController progressHelper;

    /**
     * Order matters here. The progress helper must exist before fillSavedCredentials, because an
     * automatic sign-in calls showSignInProgress, which uses it.
     */
    @Override
    public void afterViews() {
        super.afterViews();
        errorText.setVisibility(View.INVISIBLE);
        setSupportActionBar(toolbar);
        progressHelper = new ProgressController(this);

        fillSavedCredentials();

        PermissionHelper.requestPermissions(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    // Signs in automatically when credentials were stored earlier
    private void fillSavedCredentials() {
        String username = PrefsStore.getUsername(this);
        String password = PrefsStore.getPassword(this);

        // Both stored values must be non-null and non-empty. If only one of them is stored, the
        // form stays blank and no request is sent.
        if (username != null && username.length() > 0 && password != null && password.length() > 0) {
            emailField.setText(username);
            passwordField.setText(password);
            onSignInClicked();
        }
    }

    @ViewById(R.id.toolbar_actionbar)
    Toolbar toolbar;

    @ViewById(R.id.login_emailId)
    EditText emailField;

    @ViewById(R.id.login_password)
    EditText passwordField;

    @ViewById(R.id.login_errorTextView)
    TextView errorText;

    @ViewById(R.id.login_signUp_button)
    Button signUpButton;

    @ViewById(R.id.login_signIn_button)
    Button signInButton;

    @Click(R.id.login_signUp_button)
    public void onSignUpClicked() {
        startActivity(new Intent(this, RegisterActivity_.class));
        finish();
    }

    @Click(R.id.login_signIn_button)
    public void onSignInClicked() {

        // Stops at the first empty field, so with both fields empty only the email error is shown.
        // The request is posted only when both checks pass.
        if (!ValidationUtils.hasText(emailField)) {
            emailField.setError("Email ID cannot be empty");
            return;
        }

        if (!ValidationUtils.hasText(passwordField)) {
            passwordField.setError("Password cannot be empty");
            return;
        }

        showSignInProgress();

        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();

        // The result arrives later on the bus as a LoginResponse or a LoginException, handled by
        // onSuccess or onFailure below.
        postEvent(new Credentials(email, password));
    }

    private void showSignInProgress() {
        progressHelper.show();
        disableForm();
    }

    private void enableForm() {
        signInButton.setEnabled(true);
        emailField.setEnabled(true);
        passwordField.setEnabled(true);
    }

    private void disableForm() {
        signInButton.setEnabled(false);
        emailField.setEnabled(false);
        passwordField.setEnabled(false);
    }

    /**
     * Saves the text still in the fields, which stayed disabled during the request and so match
     * what was sent, together with the API key. It then replaces this screen with the home screen.
     */
    @Subscribe
    public void onSuccess(LoginResponse loginResponse) {
        enableForm();
        progressHelper.hide();

        PrefsStore.saveCredentials(this, emailField.getText().toString(), passwordField.getText().toString(), loginResponse.getApiKey());
        HomeActivity_.intent(this).start();
        finish();
    }

    /**
     * Leaves the typed values in place so they can be corrected. The progress helper gets the same
     * reason that is shown in errorText.
     */
    @Subscribe
    public void onFailure(LoginException exception) {
        progressHelper.showErrorMessage(exception.getReason());
        enableForm();
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(exception.getReason());
    }

    @OptionsItem(R.id.action_forgotPassword)
    public void onForgotPasswordClicked() {
        ForgotPasswordActivity_.builder(this).start();
    }
}
