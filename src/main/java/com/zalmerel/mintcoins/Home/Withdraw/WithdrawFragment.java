/*
 * Screen for cashing out the coin balance. init loads a map of payout methods from Options, and
 * afterViews turns each key into a radio button, keeping one choice checked by hand and showing
 * the ID field once a method is picked. refreshData, run on resume and after a profile update,
 * shows the balance and may preselect a method the user already saved. Redeem opens the confirm
 * dialog with request code 1002; a RESULT_OK answer builds a WithdrawRequest and posts it on the
 * bus, and a later WithdrawEvent asks HomeActivity to refresh the user.
 */
package com.zalmerel.mintcoins.Home.Withdraw;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmerel.mintcoins.Home.HomeActivity;
import com.zalmerel.mintcoins.Home.Profile.ProfileResponse;
import com.zalmerel.mintcoins.Model.BaseFragment;
import com.zalmerel.mintcoins.Model.UserDetails;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.Options;
import com.zalmerel.mintcoins.d.ValidationUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mWallet.common.dto.PayoutMethodDTO;

import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@OptionsMenu(R.menu.main_refresh)
@EFragment(R.layout.fragment_withdraw)
public class WithdrawFragment extends BaseFragment{
    @ViewById(R.id.redeem_balanceText)
    TextView balanceText;

    @ViewById(R.id.payout_radio_group)
    LinearLayout payoutRadioGroup;

    @ViewById(R.id.payout_id)
    EditText payoutIdInput;

    @ViewById(R.id.info_minimum_payout)
    TextView minimumPayoutText;

    @ViewById(R.id.info_coins_to_currency_conversion)
    TextView conversionText;

    /**
     * Keys are the method names written on the radio buttons; values fill the ID hint, so a value
     * of "email" gives "Enter your email".
     */
    Map<String, String> payoutMethodMap;
    /**
     * Stays null until a button is checked by the user or by updateSelection; redeemCoins refuses
     * to continue while it has no text.
     */
    String selectedMethod = null;

    @Override
    public void init() {
        super.init();
        payoutMethodMap = Options.getPaymentOptions(getActivity());
    }

    @Override
    public void afterViews(){
        super.afterViews();
        buildPayoutRadioButtons();
    }

    private void buildPayoutRadioButtons(){
        // Builds only into an empty group, so calling afterViews again on the same view does not
        // add a second set of buttons.
        if (payoutRadioGroup.getChildCount() <= 0){
            payoutIdInput.setVisibility(View.GONE);
            for (final String method : payoutMethodMap.keySet()) {
                // Each button is inflated without being attached, then the view with id
                // radio_button is taken from it and added to the group in key order.
                RadioButton radioButton = (RadioButton)getActivity().getLayoutInflater().inflate(R.layout.radiobutton, payoutRadioGroup, false).findViewById(R.id.radio_button);
                radioButton.setText(method);
                payoutRadioGroup.addView(radioButton);
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The buttons sit in a LinearLayout, not a RadioGroup, so this loop
                        // unchecks the others; those unchecks call back here with isChecked false
                        // and do nothing.
                        if (isChecked) {
                            for (int i = 0; i <payoutRadioGroup.getChildCount(); ++i) {
                                RadioButton radioButton = (RadioButton) payoutRadioGroup.getChildAt(i);
                                if (radioButton.isChecked() && radioButton != buttonView){
                                    radioButton.setChecked(false);
                                }
                            }
                            selectedMethod = method;
                            payoutIdInput.setVisibility(View.VISIBLE);
                            // Clears the ID on every new pick so the ID of the previous method is
                            // not reused.
                            payoutIdInput.setText("");
                            payoutIdInput.setHint("Enter your " + payoutMethodMap.get(method));
                            updateMinimumPayoutText();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void refreshData() {
        runAsync(new Runnable() {
            @Override
            public void run() {
                final UserDetails userDetails = getUserDetails();
                // A balance of 250 shows as "250 Coins".
                balanceText.setText(String.valueOf(userDetails.getBalance() + " Coins"));
                updateSelection();
            }
        });
    }

    private void updateSelection(){
        final UserDetails userDetails = getUserDetails();
        // Preselection happens only while nothing is chosen and the ID field is empty, so a choice
        // the user made is never overwritten.
        if (!ValidationUtils.hasText(selectedMethod) && !ValidationUtils.hasText(payoutIdInput) && userDetails.getPayoutMethods() != null && userDetails.getPayoutMethods().size() > 0) {
            Set<PayoutMethodDTO> payoutMethods = userDetails.getPayoutMethods();
            // Radio buttons were added in key order, so the i-th key belongs to the i-th button
            List<String> methods = new ArrayList<>(payoutMethodMap.keySet());
            // For each key in button order, look for a saved method with the same name ignoring
            // case; the first key that yields a filled ID ends the search.
            for (int i = 0; i < payoutMethodMap.size(); ++i) {
                String method = methods.get(i);
                for (PayoutMethodDTO payoutMethod : payoutMethods) {
                    if (payoutMethod.getName().equalsIgnoreCase(method)) {
                        RadioButton radioButton = (RadioButton) payoutRadioGroup.getChildAt(i);
                        radioButton.setChecked(true);
                        // The ID is set after setChecked because the check listener clears
                        // payoutIdInput.
                        payoutIdInput.setText(payoutMethod.getId());
                        break;
                    }
                }
                if (ValidationUtils.hasText(payoutIdInput)) {
                    break;
                }
            }
        }
        updateMinimumPayoutText();
    }

    private void updateMinimumPayoutText(){
        // True in India when no method is chosen yet or the chosen one is "Mobikwik" in any case;
        // in India with another method, or outside India, the dollar text is shown.
        boolean isIndia = (Options.isIndia(getActivity()) && selectedMethod != null && selectedMethod.equalsIgnoreCase("Mobikwik") || (Options.isIndia(getActivity()) && selectedMethod == null));
        switch (isIndia ? 1 : 0){
            case 0:
                minimumPayoutText.setText("Minimum payout is $1 or 100 coins");
                conversionText.setText("100 coins = $1");
                break;
            case 1:
                // Builds the text from the Rs string resource followed by
                // Options.getCountryCode().
                minimumPayoutText.setText("Minimum payout is " + getResources().getString(R.string.Rs) + Options.getCountryCode() + " or 100 coins");
                conversionText.setText("100 coins = " +getResources().getString(R.string.Rs) + Options.getCountryCode());
                break;
        }
    }

    public void navigateHome() {
        // Only refreshes when user details are loaded; the cast requires the host activity to be a
        // HomeActivity.
        if (getUserDetails() != null){
            ((HomeActivity)getActivity()).refreshUserDetails();
        }
    }

    @OptionsItem(R.id.action_refresh)
    public void onRefreshClicked(){
        navigateHome();
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }


    @Click(R.id.redeemButton)
    public void redeemCoins() {
        // Both a chosen method and a typed ID are needed; otherwise only a toast is shown.
        if (ValidationUtils.hasText(selectedMethod) && ValidationUtils.hasText(payoutIdInput)){
            final UserDetails userDetails = getUserDetails();
            // The literal keys match the confirm dialog's extra keys; the amount shown there is
            // the full coin balance.
            WithdrawConfirmDialogActivity_.intent(this)
                    .extra("extraAmount", String.valueOf(userDetails.getBalance()))
                    .extra("extraPaymentID", payoutIdInput.getText().toString())
                    .extra("extraPaymentMethod", selectedMethod).startForResult(1002);
        }else{
            Toast.makeText(getActivity(), "Please set your payment method before withdrawing!", Toast.LENGTH_SHORT).show();

        }
    }

    @OnActivityResult(1002)
    public void onWithdrawResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            requestWithdrawal();
        }
    }

    private void requestWithdrawal(){
        final UserDetails userDetails = getUserDetails();
        // The amount sent is the balance divided by 100, the same 100-coins rate shown in
        // conversionText, so 500 coins requests 5; the note is sent empty.
        WithdrawRequest request = new WithdrawRequest(userDetails.getEmailAddress(),
                userDetails.getApiKey(),
                selectedMethod,
                payoutIdInput.getText().toString(),
                "",
                String.valueOf(userDetails.getBalance() / 100));
        // Posted on the bus; a WithdrawEvent arriving later is handled by onWithdrawSuccessEvent
        // below.
        postEvent(request);

    }

    @Subscribe
    public void onWithdrawSuccessEvent(final WithdrawEvent event){
        // After a withdrawal the user details are refreshed through HomeActivity so the new
        // balance can be shown.
        navigateHome();
    }

    @Subscribe
    public void onUserUpdatedSuccessfully(final ProfileResponse response){
        // A profile update reloads the balance and the preselection.
        refreshData();
    }

}
