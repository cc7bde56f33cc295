/*
 * Lets the user pick one payout method and type the matching id, and returns both as an activity
 * result. initAfterInject loads the method map from Options.getPaymentOptions. afterViews then
 * builds one radio button per key, and checking a button records the method and reveals the id
 * field. onConfirm returns only when both the method and the id have text.
 */
package com.zalmerel.mintcoins.Home.Profile;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.zalmerel.mintcoins.Model.BaseActivity;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.Options;
import com.zalmerel.mintcoins.d.ValidationUtils;

import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@WindowFeature(Window.FEATURE_NO_TITLE)
@EActivity(R.layout.activity_dialog_payout_selection)
public class PayoutSelectionDialogActivity extends BaseActivity {

  public static final String EXTRA_PAYOUT_ID = "extraPayoutId";
  public static final String EXTRA_PAYOUT_METHOD = "extraPayoutMethod";
  /**
   * Stays null until a radio button is checked, which keeps onConfirm from accepting an id on its
   * own.
   */
  String selectedMethod = null;
  @ViewById(R.id.toolbar) Toolbar toolbar;
  @ViewById(R.id.payout_id) EditText payoutIdField;
  @ViewById(R.id.payout_radio_group) LinearLayout radioGroup;
  /**
   * Keys are the method names shown on the buttons. Each value goes into the id field's hint, so
   * key X with value Y shows "Enter your Y".
   */
  Map<String, String> payoutMethods;

  @Override public void initAfterInject() {
    super.initAfterInject();
    payoutMethods = Options.getPaymentOptions(this);
  }

  @Override public void afterViews() {
    super.afterViews();
    getWindow().setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
    setTitle("Select Payout Method");
    // The id field stays hidden until a method is chosen.
    payoutIdField.setVisibility(View.GONE);
      Log.i("log", "payoutMethods : "+getUserDetails().getPayoutMethods());
       // The buttons appear in the map's key iteration order.
       for(final String payoutMethod : payoutMethods.keySet()){
        final View payoutView = getLayoutInflater().inflate(R.layout.radiobutton, radioGroup, false);
        final RadioButton radioButton = (RadioButton)payoutView.findViewById(R.id.radio_button);
        radioButton.setText(payoutMethod);
        radioGroup.addView(radioButton);
        // Radio buttons sit in a plain LinearLayout, so exclusivity is enforced by hand.
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            if (checked) {
              // Every child of radioGroup is cast to RadioButton, so only radio buttons may be
              // added to it. With buttons A and B, checking B while A is checked unchecks A; A's
              // listener then fires with checked false and does nothing.
              for (int iChild = 0; iChild < radioGroup.getChildCount(); ++iChild) {
                RadioButton radio = (RadioButton) radioGroup.getChildAt(iChild);
                if (radio.isChecked() && radio != radioButton) {
                  radio.setChecked(false);
                }
              }
              selectedMethod = payoutMethod;
              payoutIdField.setVisibility(View.VISIBLE);
              // Switching to another method clears any id typed for the previous one.
              payoutIdField.setText("");
              payoutIdField.setHint("Enter your "+payoutMethods.get(payoutMethod));
            }
          }
        });
      }
  }

  @Click(R.id.ok_button) public void onConfirm() {
    // Both the id text and selectedMethod must pass ValidationUtils.hasText; otherwise a toast is
    // shown and the dialog stays open.
    if (!(ValidationUtils.hasText(payoutIdField) && ValidationUtils.hasText(selectedMethod)) ) {
      Toast.makeText(this, "Payout Method not set", Toast.LENGTH_SHORT).show();
    } else {
      Intent intent = new Intent();
      String payoutId =payoutIdField.getText().toString();
      intent.putExtra(EXTRA_PAYOUT_METHOD, selectedMethod);
      intent.putExtra(EXTRA_PAYOUT_ID, payoutId);
      setResult(RESULT_OK, intent);
      finish();
    }
  }
}
