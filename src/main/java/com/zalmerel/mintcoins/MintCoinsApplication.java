package com.zalmerel.mintcoins;

import android.app.Application;
import android.content.Intent;

import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.UpdateAppActivity_;
import com.zalmerel.mintcoins.Login.LoginResponse;
import com.zalmerel.mintcoins.Model.ApiClient2;
import com.zalmerel.mintcoins.Model.BaseException;
import com.zalmerel.mintcoins.Model.StorageManager;
import com.zalmerel.mintcoins.Model.UserDetails;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.squareup.otto.Subscribe;

/**
 * Holds the signed-in user's details for every screen. It registers on the bus before the REST
 * client exists, so sign-in and user-detail replies update the user before screens read it.
 */
public class MintCoinsApplication extends Application {

    private UserDetails userDetails;

    @Override
    public void onCreate() {
        super.onCreate();
        UserSessionManager.getInstance(this).register(this);
        // Nothing else starts the REST client.
        ApiClient2.getInstance(this);
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    @Subscribe
    public void onLoginSuccess(LoginResponse response) {
        userDetails = StorageManager.getInstance(this).map(response, UserDetails.class);
    }

    @Subscribe
    public void onUserDetailsChanged(UserDetailsChangedEvent event) {
        userDetails = StorageManager.getInstance(this).map(event, UserDetails.class);
    }

    /**
     * A failure caused by HTTP 501 means this version is no longer served: ask for an update.
     */
    @Subscribe
    public void onFailure(BaseException failure) {
        if (failure.isNotSupported()) {
            UpdateAppActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
        }
    }
}
