/*
 * Ties TermsAndConditionsActivity to its layout and to the bus. onCreate installs the bus and
 * registers this class for view changes, then setContentView fires onViewChanged, which looks up
 * the toolbar and text views and calls afterViews. The subscriber methods only call super and
 * exist to carry @Subscribe on this class. On a platform older than API 5, the Back key is mapped
 * to onBackPressed.
 */
package com.zalmerel.mintcoins.Register;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmerel.mintcoins.Home.Events.GetUserException;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Model.BaseEvent;
import com.zalmerel.mintcoins.Model.BaseException;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views and the event bus for TermsAndConditionsActivity. This class is
 * the one to start.
 */
public final class TermsAndConditionsActivity_ extends TermsAndConditionsActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * This activity owns the notifier; it collects the listener registered in init_ and fires
     * onViewChanged after every setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the static current one while init_ and
        // super.onCreate run, so registerOnViewChangedListener lands on it; the previous notifier
        // is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, and notifyViewChanged then binds the views
        // and runs afterViews.
        setContentView(R.layout.activity_terms_and_conditions);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The bus is assigned before initAfterInject and before super.onCreate run.
        eventBus = UserSessionManager.getInstance(this);
        initAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so the views are re-bound and afterViews runs
        // however the content is set.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 the platform has no onBackPressed call for the Back key, so it is made
        // here; a repeat count of 0 ignores auto-repeated key events.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume these ids are a Toolbar and a TextView in the layout that was just set.
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_actionbar));
        termsText = ((TextView) hasViews.findViewById(R.id.terms_text));
        afterViews();
    }

    @Override
    @Subscribe
    public void onResponseReceivedFailure(BaseException e) {
        // Each of these overrides only delegates to BaseActivity.
        super.onResponseReceivedFailure(e);
    }

    @Override
    @Subscribe
    public void onResponseReceivedSuccessfully(BaseEvent baseEvent) {
        super.onResponseReceivedSuccessfully(baseEvent);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedFailure(GetUserException e) {
        super.onGetUserResponseReceivedFailure(e);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedSuccessfully(UserDetailsChangedEvent e) {
        super.onGetUserResponseReceivedSuccessfully(e);
    }

}
