/*
 * Screen with two ways to recover an account: one button shows a password reset form, the other
 * asks for the email registered to this device. The email lookup disables both buttons, shows
 * progress and posts a RetrieveEmailRequest carrying the device's ANDROID_ID. The success or
 * failure event then re-enables the buttons and either shows the email fragment with the address
 * or reports an error. showFragment swaps which of the two fragments fills forgot_frame.
 */
package com.zalmerel.mintcoins.ForgotPassword;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.zalmerel.mintcoins.Model.BaseActivity;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.c.ProgressController;
import com.squareup.otto.Subscribe;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_forgot_password)
public class ForgotPasswordActivity extends BaseActivity {

    @ViewById(R.id.forgot_emailId_button)
    Button emailIdButton;

    @ViewById(R.id.forgot_Password_button)
    Button forgotPasswordButton;

    @ViewById(R.id.toolbar_actionbar)
    Toolbar toolbar;

    @Override
    public void initAfterInject() {
        super.initAfterInject();
        presenter = new ProgressController(this);
        fragmentManager = getSupportFragmentManager();
        // Each fragment is created once here and reused every time its button is pressed.
        emailIdFragment = new EmailIdFragmentWrapper();
        forgotPasswordFragment = new ForgotPasswordFragmentWrapper();

    }

    @Override
    public void afterViews() {
        super.afterViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's navigation arrow behaves like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Click(R.id.forgot_Password_button)
    public void onForgotPasswordClicked() {
        showFragment(forgotPasswordFragment, null);

    }

    @Click(R.id.forgot_emailId_button)
    public void onEmailIdClicked() {
        // Both buttons stay disabled until the success or failure handler runs, so repeated taps
        // cannot post more requests while one is pending.
        setButtonsEnabled(false);
        presenter.show();
        // ANDROID_ID is the per-device identifier the lookup is keyed on.
        postEvent(new RetrieveEmailRequest(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)));
    }

    private void setButtonsEnabled(boolean enable) {
        emailIdButton.setEnabled(enable);
        forgotPasswordButton.setEnabled(enable);
    }

    @Subscribe
    public void onRetrieveEmailSuccess(RetrieveEmailSuccessEvent retrieveEmailSuccessEvent) {
        presenter.hide();
        setButtonsEnabled(true);
        Bundle bundle = new Bundle();
        // A fresh Bundle carries the address under EMAIL_ID_KEY, the key EmailIdFragment reads in
        // refreshData.
        bundle.putString(EmailIdFragment.EMAIL_ID_KEY, retrieveEmailSuccessEvent.getEmail());
        showFragment(emailIdFragment, bundle);
    }

    @Subscribe
    public void onRetrieveEmailFailure(RetrieveEmailException retrieveEmailException) {
        // Re-enables the buttons so the user can retry, then reports through the presenter.
        setButtonsEnabled(true);
        presenter.showError("No registered email found for this device");
    }

    EmailIdFragment emailIdFragment;
    ForgotPasswordFragment forgotPasswordFragment;
    ProgressController presenter;
    FragmentManager fragmentManager;
    /**
     * Holds the fragment now in forgot_frame; it stays null until the first showFragment call.
     */
    Fragment currentFragment = null;

    // Removes the fragment shown so far and puts the given one into the frame.
    public void showFragment(Fragment fragment, Bundle arguments) {
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The removal is committed and executed as its own transaction before the add begins,
            // so the old fragment is gone first; showing the same instance again removes it and
            // adds it back.
            if (currentFragment != null) {
                fragmentTransaction.remove(currentFragment);
                fragmentTransaction.commit();
                fragmentManager.executePendingTransactions();
                fragmentTransaction = fragmentManager.beginTransaction();
            }
            // Null arguments leave whatever arguments the fragment already had, as on the password
            // form path.
            if (arguments != null) {
                fragment.setArguments(arguments);
            }
            fragmentTransaction.add(R.id.forgot_frame, fragment);
            fragmentTransaction.commit();
            // Running the commit at once means currentFragment matches what is on screen when the
            // method returns.
            fragmentManager.executePendingTransactions();

            currentFragment = fragment;
        }

    }


}
