package com.zalmerel.mintcoins.Home.refer;

import android.widget.TextView;

import com.zalmerel.mintcoins.Model.BaseFragment;
import com.zalmerel.mintcoins.Model.UserDetails;
import com.zalmerel.mintcoins.R;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Refer screen: shows the signed-in user's referral code, the same code the Share item sends.
 */
@EFragment(R.layout.fragment_refer)
public class ReferLayout extends BaseFragment {

    @ViewById(R.id.refer_referralCode)
    TextView referralCodeView;

    /**
     * Runs when the views are bound and again whenever the user details change.
     */
    @Override
    public void refreshData() {
        UserDetails userDetails = getUserDetails();
        referralCodeView.setText(userDetails.getReferralCode());
    }
}
