/*
 * Drives RegisterConfirmDialogActivity through its lifecycle. onCreate makes its own notifier
 * current, and init_ registers this as listener, takes the event bus, reads the email extra,
 * removes the title and calls initAfterInject; setContentView then fires the notifier, and
 * onViewChanged binds the toolbar and texts, hooks both buttons and calls afterViews. The four bus
 * handlers carry @Subscribe and forward to the parent unchanged, and setIntent rereads the email
 * extra.
 */
package com.zalmerel.mintcoins.Register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalmerel.mintcoins.Home.Events.GetUserException;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Model.BaseEvent;
import com.zalmerel.mintcoins.Model.BaseException;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the email extra, binds the views and wires the confirm and cancel buttons for
 * RegisterConfirmDialogActivity. Start it through intentBuilder(...).
 */
public final class RegisterConfirmDialogActivity_ extends RegisterConfirmDialogActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Same value as EXTRA_EMAIL_ID in the parent.
     */
    public final static String EXTRA_EMAIL_ID_KEY = "extraEmailId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in before init_ so the listener registration inside it goes to this activity's
        // notifier; the old notifier comes back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the old notifier is restored, but the override below fires this
        // activity's own notifier field directly, so the views still bind here.
        setContentView(R.layout.activity_dialog_withdraw_confirm);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        eventBus = UserSessionManager.getInstance(this);
        // Runs before super.onCreate, so emailAddress is already set when the parent's onCreate
        // and initAfterInject run.
        readExtras();
        // Must come before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant fires the notifier, so replacing the content rebinds the
        // views and runs afterViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RegisterConfirmDialogActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new RegisterConfirmDialogActivity_.IntentBuilder_(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the platform does not call onBackPressed for the back key, so the
        // first press (repeat count 0) is routed to it by hand; the key still goes to super
        // afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        headerText = ((TextView) hasViews.findViewById(R.id.info_text_header));
        infoText = ((TextView) hasViews.findViewById(R.id.info_text));
        // A missing button is skipped rather than failing, so a layout without buttonOne or
        // buttonTwo still binds the rest.
        View confirmButton = hasViews.findViewById(R.id.buttonOne);
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onConfirmClicked();
                }

            });
        }
        View cancelButton = hasViews.findViewById(R.id.buttonTwo);
        if (cancelButton!= null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCancelClicked();
                }

            });
        }
        // Runs last, once every view field above is assigned.
        afterViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Without the key emailAddress keeps its previous value, so a new intent lacking it
            // leaves the old address in place.
            if (extras_.containsKey(EXTRA_EMAIL_ID_KEY)) {
                emailAddress = extras_.getString(EXTRA_EMAIL_ID_KEY);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Rereads the extras so emailAddress follows the new intent; views already bound are not
        // refreshed here.
        readExtras();
    }

    @Override
    @Subscribe
    public void onResponseReceivedSuccessfully(final BaseEvent event) {
        super.onResponseReceivedSuccessfully(event);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedSuccessfully(final UserDetailsChangedEvent event) {
        super.onGetUserResponseReceivedSuccessfully(event);
    }

    @Override
    @Subscribe
    public void onResponseReceivedFailure(final BaseException error) {
        super.onResponseReceivedFailure(error);
    }

    /**
     * GetUserException extends BaseException, so a failed user fetch posted on the bus reaches
     * both this handler and onResponseReceivedFailure.
     */
    @Override
    @Subscribe
    public void onGetUserResponseReceivedFailure(final GetUserException error) {
        super.onGetUserResponseReceivedFailure(error);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<RegisterConfirmDialogActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, RegisterConfirmDialogActivity_.class);
        }

        /**
         * Stores the address under EXTRA_EMAIL_ID_KEY, the key readExtras looks for.
         */
        public RegisterConfirmDialogActivity_.IntentBuilder_ emailAddress(String emailAddress) {
            return super.extra(EXTRA_EMAIL_ID_KEY, emailAddress);
        }

    }

}
