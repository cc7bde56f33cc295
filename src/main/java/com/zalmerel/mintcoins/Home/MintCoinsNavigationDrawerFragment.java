/*
 * Extends the navigation drawer with a header that shows the user's name, coin balance and an
 * unverified marker. The header is filled from the host activity's user details at setup and again
 * whenever updateUserInfo is called.
 */
package com.zalmerel.mintcoins.Home;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmerel.mintcoins.Model.UserDetails;
import com.zalmerel.mintcoins.R;

import java.util.List;

public class MintCoinsNavigationDrawerFragment extends NavigationDrawerFragment {

    protected TextView userNameView, creditsView, verifiedView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The header views are looked up in the view that the parent inflates, so its layout must
        // contain these ids.
        View view = super.onCreateView(inflater,container,savedInstanceState);

        userNameView = (TextView) view.findViewById(R.id.navigation_drawer_userName);
        creditsView = (TextView) view.findViewById(R.id.navigation_drawer_userCredits);
        verifiedView = (TextView) view.findViewById(R.id.navigation_drawer_verified);

        return view;

    }

    @Override
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar,List<NavigationItem> navigationItems) {
        super.setUp(fragmentId, drawerLayout, toolbar, navigationItems);

        // Needs onCreateView to have run first, because the header fields are assigned there.
        updateUserInfo();

    }

    public void updateUserInfo(){
        // The host must be a HomeActivity; if it has no user details, the header is left as it
        // was.
        UserDetails userInfo = ((HomeActivity)getActivity()).getUserDetails();

        if(userInfo!=null){
            userNameView.setText(userInfo.getName());
            // Example: a balance of 12 shows as "Coins : 12".
            creditsView.setText("Coins : "+userInfo.getBalance());
            // The marker is shown only for users who are not verified.
            if(userInfo.isVerified()){
                verifiedView.setVisibility(View.GONE);
            }else{
                verifiedView.setVisibility(View.VISIBLE);
            }
        }

    }


}
