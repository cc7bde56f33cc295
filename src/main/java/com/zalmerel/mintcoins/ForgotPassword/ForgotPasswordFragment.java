/*
 * Form for requesting a password reset by email address. A click checks the field is not blank,
 * posts a PasswordResetRequest with the typed text and shows progress. The success and failure
 * events report back through the same ProgressController, and refreshData fills the explanatory
 * text from the retrievePassword_message string.
 */
package com.zalmerel.mintcoins.ForgotPassword;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmerel.mintcoins.Model.BaseFragment;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.c.ProgressController;
import com.zalmerel.mintcoins.d.ValidationUtils;
import com.squareup.otto.Subscribe;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_forgot_password)
public class ForgotPasswordFragment extends BaseFragment {


    @ViewById(R.id.retrievePassword_emailId_button)
    Button retrieveButton;

    @ViewById(R.id.retrievePassword_emailId_editText)
    EditText emailIdEditText;

    @ViewById(R.id.retrievePassword_message_text)
    TextView messageText;

    @Override
    public void init() {
        super.init();
        // The presenter is built from the hosting activity, so an activity must be attached when
        // init runs.
        presenter = new ProgressController(getActivity());


    }

    @Click(R.id.retrievePassword_emailId_button)
    public void onRetrievePasswordClicked() {
        // An earlier error is cleared before the check, so a corrected field loses its message.
        emailIdEditText.setError(null);
        if (!ValidationUtils.hasText(emailIdEditText)) {
            // Blank input marks the field and posts nothing.
            emailIdEditText.setError("Email Address cannot be blank");
        } else {
            String emailId = emailIdEditText.getText().toString();
            postEvent(new PasswordResetRequest(emailId));
            presenter.show();
        }
    }

    @Subscribe
    public void onPasswordResetSuccess(PasswordResetSuccessEvent passwordResetSuccessEvent) {
        presenter.showError("Password reset successfully");
    }

    @Subscribe
    public void onPasswordResetFailure(PasswordResetException exception) {
        // The reason from the exception follows the fixed prefix in the message.
        presenter.showError("Password reset failed. " + exception.getReason());
    }

    ProgressController presenter;

    @Override
    public void refreshData() {
        // Reads the text from string resources, so the fragment must be attached when this runs.
        messageText.setText(getResources().getText(R.string.retrievePassword_message));

    }
}
