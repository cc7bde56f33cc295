/*
 * Carries out at runtime what LoginActivity's annotations declare. onCreate injects the event bus
 * and calls initAfterInject. Setting the layout then notifies onViewChanged, which looks up every
 * view, attaches the sign-in and sign-up click listeners and finally calls afterViews. The class
 * also inflates the options menu, routes the forgot-password item, re-declares the bus handlers
 * with @Subscribe, and provides an IntentBuilder for starting the screen from a context or a
 * fragment.
 */
package com.zalmerel.mintcoins.Login;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.Events.GetUserException;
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

public final class LoginActivity_
        extends LoginActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while this activity is created; calling notifyViewChanged
     * on it triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that registerOnViewChangedListener during injection
        // targets it. The previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, so the views are bound and afterViews runs
        // at the end of onCreate, after initAfterInject.
        setContentView(R.layout.activity_login);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigns the inherited eventBus field from UserSessionManager before initAfterInject
        // runs.
        eventBus = UserSessionManager.getInstance(this);
        initAfterInject();
    }

    /**
     * Every setContentView overload notifies the listeners, so any way of setting a layout rebinds
     * the view fields and runs afterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    /**
     * Below API level 5, a first, non-repeated back key press is routed to onBackPressed
     * explicitly. The key event is still passed to the superclass in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up each view by id and attaches click listeners only when the button exists in the
     * layout. afterViews runs last, so it sees the bound fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        errorText = (TextView) hasViews.findViewById(R.id.login_errorTextView);
        passwordField = (EditText) hasViews.findViewById(R.id.login_password);
        emailField = (EditText) hasViews.findViewById(R.id.login_emailId);
        signUpButton = (Button) hasViews.findViewById(R.id.login_signUp_button);
        toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar_actionbar);
        signInButton = (Button) hasViews.findViewById(R.id.login_signIn_button);
        if (signUpButton != null) {
            signUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onSignUpClicked();
                }
            });
        }
        if (signInButton != null) {
            signInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onSignInClicked();
                }
            });
        }
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The superclass gets the item first. Only if it declines and the item is the forgot-password
     * action is onForgotPasswordClicked called; any other unhandled item returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (!super.onOptionsItemSelected(item)) {
            if (item.getItemId() == R.id.action_forgotPassword) {
                onForgotPasswordClicked();
            } else {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    @Subscribe
    public void onResponseReceivedFailure(BaseException exception) {
        super.onResponseReceivedFailure(exception);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedSuccessfully(UserDetailsChangedEvent event) {
        super.onGetUserResponseReceivedSuccessfully(event);
    }


    @Override
    @Subscribe
    public void onResponseReceivedSuccessfully(BaseEvent event) {
        super.onResponseReceivedSuccessfully(event);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedFailure(GetUserException exception) {
        super.onGetUserResponseReceivedFailure(exception);
    }


    @Override
    @Subscribe
    public void onFailure(LoginException exception) {
        super.onFailure(exception);
    }

    @Override
    @Subscribe
    public void onSuccess(LoginResponse loginResponse) {
        super.onSuccess(loginResponse);
    }


    /**
     * Builds the launch intent for LoginActivity_. The fragment constructors remember the fragment
     * so that a result goes back to it.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), LoginActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * A support fragment is preferred over a platform fragment. With neither, the start falls
         * back to the context held by the base builder.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

    }

}
