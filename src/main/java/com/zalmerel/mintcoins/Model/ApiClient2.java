/*
 * Keeps one process-wide ApiClient2 that receives request events through Otto @Subscribe handlers
 * and passes each one unchanged to the matching ApiClient method. getInstance builds the object
 * once from the application context and clears the current OnViewChangedNotifier while it does so.
 * initDependencies then fills the inherited eventBus and taskBus fields before calling init(), so
 * init() can rely on both being set. Every handler is an override that only calls super.
 */
package com.zalmerel.mintcoins.Model;

import android.content.Context;

import com.zalmerel.mintcoins.ForgotPassword.PasswordResetRequest;
import com.zalmerel.mintcoins.ForgotPassword.RetrieveEmailRequest;
import com.zalmerel.mintcoins.Home.Events.LoginCredentials;
import com.zalmerel.mintcoins.Home.Events.RateRequest;
import com.zalmerel.mintcoins.Home.Events.ResendVerificationRequest;
import com.zalmerel.mintcoins.Home.Events.SignOutRequest;
import com.zalmerel.mintcoins.Home.Notifications.NotificationsRequest;
import com.zalmerel.mintcoins.Home.Offers.OffersRequest;
import com.zalmerel.mintcoins.Home.Profile.ProfileUpdateRequest;
import com.zalmerel.mintcoins.Home.Withdraw.WithdrawRequest;
import com.zalmerel.mintcoins.Login.Credentials;
import com.zalmerel.mintcoins.Register.OnRegisterSubmitEvent;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ApiClient2 extends ApiClient {
    /**
     * Application context kept for initDependencies; the parent constructor receives the same one.
     */
    private Context context;

    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static ApiClient2 instance;

    private ApiClient2(Context context) {
        super(context);
        this.context = context;
    }

    public static ApiClient2 getInstance(Context context) {
        if (instance == null) {
            // No view notifier may be active while the singleton is built
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // The application context is used so the long-lived singleton holds no reference to
            // the Activity that happened to call first.
            instance = new ApiClient2(context.getApplicationContext());
            instance.initDependencies();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initDependencies() {
        eventBus = UserSessionManager.getInstance(context);
        taskBus = StorageManager.getInstance(context);
        init();
    }

    @Override
    public @Subscribe
    void signin(Credentials credentials){
        super.signin(credentials);
    }

    @Override
    public @Subscribe
    void retrieveEmailId(RetrieveEmailRequest request) {
        super.retrieveEmailId(request);
    }


    @Override
    public @Subscribe
    void getOfferwall(OffersRequest request){
        super.getOfferwall(request);
    }

    @Override
    public @Subscribe
    void rate(RateRequest request) {
        super.rate(request);
    }

    @Override
    public @Subscribe
    void withdraw(WithdrawRequest request) {
        super.withdraw(request);
    }

    @Override
    public @Subscribe
    void updateUser(ProfileUpdateRequest request) {
        super.updateUser(request);
    }

    @Override
    public @Subscribe
    void resetPassword(PasswordResetRequest request) { super.resetPassword(request); }

    @Override
    public @Subscribe
    void getNotifications(NotificationsRequest request) { super.getNotifications(request); }

    @Override
    public @Subscribe
    void signout(SignOutRequest request){
        super.signout(request);
    }

    @Override
    public @Subscribe
    void getUser(LoginCredentials credentials){
        super.getUser(credentials);
    }

    @Override
    public @Subscribe
    void resend(ResendVerificationRequest request) {
        super.resend(request);
    }

    /**
     * Receives the OnRegisterSubmitEvent type that RegisterActivity posts after the user confirms
     * the email address.
     */
    @Override
    public @Subscribe
    void register(OnRegisterSubmitEvent credentials){
        super.register(credentials);
    }
}
