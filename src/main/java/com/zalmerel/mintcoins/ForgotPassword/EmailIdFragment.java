/*
 * Shows the user the email address found for the device, or a fallback message when none is
 * present. refreshData reads the address from the fragment's arguments under EMAIL_ID_KEY, builds
 * the text and writes it to emailTextView, so that view must already be bound when it runs.
 */
package com.zalmerel.mintcoins.ForgotPassword;

import android.os.Bundle;
import android.widget.TextView;

import com.zalmerel.mintcoins.Model.BaseFragment;
import com.zalmerel.mintcoins.R;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_email_id)
public class EmailIdFragment extends BaseFragment {


    @ViewById(R.id.emailId_textView)
    TextView emailTextView;

    public static final String EMAIL_ID_KEY = "EmailId";

    @Override
    public void refreshData() {
        Bundle arguments = getArguments();
        String emailMessage = "";
        // A missing key, a null value or an empty string all go to the fallback branch; a value
        // made only of spaces is still shown as an address.
        if (arguments.containsKey(EMAIL_ID_KEY) && arguments.getString(EMAIL_ID_KEY) != null
                && !arguments.getString(EMAIL_ID_KEY).equalsIgnoreCase("")) {
            emailMessage = "Your registered email address is ";
            emailMessage = emailMessage + arguments.getString(EMAIL_ID_KEY);
        } else {
            emailMessage = "No registered email address found for the current device. Please register a new account " +
                    "or contact support if you feel this is a mistake";
        }

        emailTextView.setText(emailMessage);

    }
}
