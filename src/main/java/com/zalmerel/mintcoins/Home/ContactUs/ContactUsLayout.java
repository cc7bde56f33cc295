/*
 * Contact-us screen fragment bound to the fragment_contact_us layout, with nothing to reload.
 */
package com.zalmerel.mintcoins.Home.ContactUs;

import com.zalmerel.mintcoins.Model.BaseFragment;
import com.zalmerel.mintcoins.R;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_contact_us)
public class ContactUsLayout extends BaseFragment {

    @Override
    public void refreshData() {

    }
}
