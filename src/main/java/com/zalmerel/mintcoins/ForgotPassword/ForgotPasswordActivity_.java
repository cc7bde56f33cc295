/*
 * Subclass of ForgotPasswordActivity that performs its own setup and offers intent builders for
 * starting it. onCreate injects the event bus and calls initAfterInject, then sets the layout.
 * Each setContentView overload notifies the listener, whose onViewChanged binds the toolbar and
 * both buttons, attaches their click listeners and calls afterViews. The @Subscribe overrides let
 * the bus see the handlers on this class, and the nested builder starts the activity for a result
 * from a context, a framework fragment or a support fragment.
 */
package com.zalmerel.mintcoins.ForgotPassword;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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

public final class ForgotPasswordActivity_
extends ForgotPasswordActivity
implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered in injectDependencies and fires it each time content is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While onViewChangedNotifier_ is the current notifier, the registration in
        // injectDependencies attaches this activity to it; the previous notifier is restored
        // before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the presenter and both fragments from
        // initAfterInject already exist when afterViews runs.
        setContentView(R.layout.activity_forgot_password);
    }

    private void injectDependencies(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // eventBus is assigned before initAfterInject, and both happen before super.onCreate.
        eventBus = UserSessionManager.getInstance(this);
        initAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding follows the layout change, so findViewById can find the new views.
        this.onViewChangedNotifier_.notifyViewChanged(this);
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


    /**
     * Returns an intent builder that starts this activity from the given context.
     */
    public static ForgotPasswordActivity_.ForgotPasswordActivityBuilder builder(Context context) {
        return new ForgotPasswordActivity_.ForgotPasswordActivityBuilder(context);
    }

    /**
     * Returns an intent builder that starts this activity from the given fragment.
     */
    public static ForgotPasswordActivity_.ForgotPasswordActivityBuilder builder(Fragment fragment) {
        return new ForgotPasswordActivity_.ForgotPasswordActivityBuilder(fragment);
    }

    /**
     * Returns an intent builder that starts this activity from the given support fragment.
     */
    public static ForgotPasswordActivity_.ForgotPasswordActivityBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new ForgotPasswordActivity_.ForgotPasswordActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When SdkVersionHelper.getSdkInt() is below 5, a back press with no repeats calls onBackPressed.
        // The key is passed on to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null if the layout lacks that id, and a click listener is attached
        // only to a button that was found.
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_actionbar));
        emailIdButton = ((Button) hasViews.findViewById(R.id.forgot_emailId_button));
        forgotPasswordButton = ((Button) hasViews.findViewById(R.id.forgot_Password_button));
        if (forgotPasswordButton!= null) {
            forgotPasswordButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onForgotPasswordClicked();
                }

            }
            );
        }
        if (emailIdButton!= null) {
            emailIdButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onEmailIdClicked();
                }

            }
            );
        }
        // afterViews runs last, after all three fields are set, since it uses toolbar.
        afterViews();
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedSuccessfully(UserDetailsChangedEvent userSuccessEvent) {
        // This override and the five below only forward to the superclass; the @Subscribe on each
        // one is what lets the bus deliver that event to this class.
        super.onGetUserResponseReceivedSuccessfully(userSuccessEvent);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedFailure(GetUserException getUserException) {
        super.onGetUserResponseReceivedFailure(getUserException);
    }

    @Override
    @Subscribe
    public void onResponseReceivedSuccessfully(BaseEvent baseSuccessEvent) {
        super.onResponseReceivedSuccessfully(baseSuccessEvent);
    }

    @Override
    @Subscribe
    public void onResponseReceivedFailure(BaseException baseException) {
        super.onResponseReceivedFailure(baseException);
    }

    @Override
    @Subscribe
    public void onRetrieveEmailFailure(RetrieveEmailException retrieveEmailException) {
        super.onRetrieveEmailFailure(retrieveEmailException);
    }

    @Override
    @Subscribe
    public void onRetrieveEmailSuccess(RetrieveEmailSuccessEvent retrieveEmailSuccessEvent) {
        super.onRetrieveEmailSuccess(retrieveEmailSuccessEvent);
    }

    public static class ForgotPasswordActivityBuilder
    extends ActivityIntentBuilder<ForgotPasswordActivity_.ForgotPasswordActivityBuilder>
    {

        /**
         * At most one of these is set, by whichever constructor was used; both null means the
         * activity starts from a plain context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public ForgotPasswordActivityBuilder(Context context) {
            super(context, ForgotPasswordActivity_.class);
        }

        public ForgotPasswordActivityBuilder(Fragment fragment) {
            // The fragment must be attached to an activity, since that activity becomes the
            // context for the intent.
            super(fragment.getActivity(), ForgotPasswordActivity_.class);
            this.fragment = fragment;
        }

        public ForgotPasswordActivityBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ForgotPasswordActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting from the support fragment or the framework fragment sends the result to
            // that fragment's onActivityResult; the support fragment is checked first, and with
            // neither the base builder starts it from the context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
