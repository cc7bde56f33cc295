/*
 * Base for activities that talk to the bus. Each activity stays registered from onCreate to
 * onDestroy. It shows a loading indicator when it posts a request and hides it or shows an error
 * when a result arrives. Handlers for the base result and failure types, and for the user-details
 * pair, live here so subclasses get this without their own subscriptions.
 */
package com.zalmerel.mintcoins.Model;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.zalmerel.mintcoins.MintCoinsApplication;
import com.zalmerel.mintcoins.c.ProgressController;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.Events.GetUserException;
import com.squareup.otto.Subscribe;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

@EActivity
public class BaseActivity extends AppCompatActivity {

    @Bean
    protected EventBus eventBus;
    /**
     * Created in afterViews, so it is null until a content view has been set. Every show and hide
     * method below depends on it.
     */
    ProgressController dialogHelper;

    @AfterInject
    public void initAfterInject() {

    }

    @AfterViews
    public void afterViews() {
        dialogHelper = new ProgressController(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("autoLoginCheck", "autoLoginCheck : registering activity");
        // Registered until onDestroy, so events still arrive while the activity is stopped in the
        // background.
        eventBus.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("autoLoginCheck", "autoLoginCheck : unregistering activity");
        eventBus.unregister(this);
    }

    /**
     * Loading is shown before posting, so a result delivered during the post call itself is not
     * hidden before it appears.
     */
    public void postEvent(Object event) {
        showLoading();
        eventBus.post(event);
    }

    @Subscribe
    public void onResponseReceivedSuccessfully(BaseEvent response) {
        hideLoading();
    }

    @Subscribe
    public void onGetUserResponseReceivedSuccessfully(UserDetailsChangedEvent response) {
        hideLoading();
    }


    @Subscribe
    public void onResponseReceivedFailure(BaseException error) {
        showError(error.getReason());
    }

    @Subscribe
    public void onGetUserResponseReceivedFailure(GetUserException error) {
        showError(error.getReason());
    }

    public void showLoading() {
        dialogHelper.show();
    }

    public void showError(String message) {
        dialogHelper.showErrorMessage(message);
    }

    public void hideLoading() {
        dialogHelper.hide();
    }

    /**
     * Calls dialogHelper.showError, not the showErrorMessage call that showError uses.
     */
    public void showMessage(String message) {
        dialogHelper.showError(message);
    }

    public UserDetails getUserDetails() {
        // Throws ClassCastException if the application class is not MintCoinsApplication.
        MintCoinsApplication app = (MintCoinsApplication) getApplicationContext();
        return app.getUserDetails();
    }
}
