/*
 * Confirmation screen shown as a dialog before registration, asking whether to register with the
 * email passed in the extra. The first button sets RESULT_OK and closes, which makes
 * RegisterActivity send the request. The second button goes back without setting a result here,
 * and RegisterActivity acts only on RESULT_OK.
 */
package com.zalmerel.mintcoins.Register;

import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalmerel.mintcoins.Model.BaseActivity;
import com.zalmerel.mintcoins.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_dialog_withdraw_confirm)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class RegisterConfirmDialogActivity extends BaseActivity {

    /**
     * Intent extra key from which emailAddress is filled.
     */
    public static final String EXTRA_EMAIL_ID = "extraEmailId";

    @ViewById(R.id.info_text_header)
    TextView headerText;

    @ViewById(R.id.info_text)
    TextView infoText;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @Extra(EXTRA_EMAIL_ID)
    String emailAddress;

    @Override
    public void afterViews() {
        super.afterViews();
        // Full width with wrapped height makes the window sit like a dialog rather than a full
        // screen.
        getWindow().setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        setSupportActionBar(toolbar);
        // The toolbar is registered as the action bar and then hidden, so no title bar shows.
        getSupportActionBar().hide();

        headerText.setText("Are you sure you want to register with " + this.emailAddress + "?");
        infoText.setText("We will be sending a confirmation email to the registered email." +
                " You cannot withdraw without confirming your Email ID, so please ensure that the email is correct");
    }

    @Click(R.id.buttonOne)
    public void onConfirmClicked() {
        setResult(RESULT_OK);
        finish();
    }

    @Click(R.id.buttonTwo)
    public void onCancelClicked() {
        onBackPressed();
    }


}
