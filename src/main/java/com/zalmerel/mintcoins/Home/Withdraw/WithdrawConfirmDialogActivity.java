/*
 * Full-width, untitled dialog that asks the user to confirm a withdrawal, reading the amount,
 * payment method and payment ID from its launch extras. afterViews installs and hides the toolbar
 * as the action bar and writes the question into infoText. OK returns RESULT_OK to the caller and
 * finishes; Cancel goes through onBackPressed, which leaves Android's default result,
 * RESULT_CANCELED.
 */
package com.zalmerel.mintcoins.Home.Withdraw;

import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalmerel.mintcoins.Model.BaseActivity;
import com.zalmerel.mintcoins.R;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_dialog_withdraw_confirm)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class WithdrawConfirmDialogActivity extends BaseActivity{
    /**
     * These key values must match the EXTRA_*_KEY constants in the subclass and the literal keys that
     * WithdrawFragment.redeemCoins uses.
     */
    public static final String EXTRA_PAYMENT_METHOD = "extraPaymentMethod";
    public static final String EXTRA_PAYMENT_ID = "extraPaymentID";
    public static final String EXTRA_AMOUNT = "extraAmount";

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.info_text)
    TextView infoText;

    @Extra(EXTRA_AMOUNT)
    String amount;

    @Extra(EXTRA_PAYMENT_METHOD)
    String paymentMethod;

    @Extra(EXTRA_PAYMENT_ID)
    String paymentId;

    @Override
    public void afterViews() {
        super.afterViews();
        // Stretch the dialog to the full screen width and wrap its height
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setSupportActionBar(toolbar);
        getSupportActionBar().hide();

        // With amount "250", method "Bank" and ID "A1" this reads "Are you sure you want to
        // withdraw 250 coins to your Bank account with ID A1"; a missing extra appears as "null".
        infoText.setText("Are you sure you want to withdraw " + amount + " coins to your "+paymentMethod + " account with ID " + paymentId);
    }

    @Click(R.id.ok_button)
    public void onOkClicked(){
        // RESULT_OK is the only code that WithdrawFragment.onWithdrawResult acts on, so only this
        // button leads to a withdrawal request.
        setResult(RESULT_OK);
        finish();
    }

    @Click(R.id.cancel_button)
    public void onCancelClicked(){
        onBackPressed();
    }
}
