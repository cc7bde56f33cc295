/*
 * Sets up the payout selection dialog activity. In onCreate it registers itself for view-change
 * callbacks, takes the event bus from UserSessionManager, drops the title bar and runs
 * initAfterInject, all before the parent's onCreate, and then sets the layout. Setting the content
 * view, in any of its three forms, calls onViewChanged. That looks up the radio group, toolbar and
 * payout id field, hooks the OK button to onConfirm, and then calls afterViews. Bus handlers are
 * declared again here with @Subscribe and pass straight to the parent, and the nested builder
 * starts this activity from a Context, a platform Fragment or a support Fragment.
 */
package com.zalmerel.mintcoins.Home.Profile;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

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

public final class PayoutSelectionDialogActivity_
    extends PayoutSelectionDialogActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during init_, and calls them with this activity as the
     * view finder each time the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in init_ lands here.
        // The previous one is restored after the parent's onCreate so later registrations
        // elsewhere are not mixed in.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This comes after the title feature was requested in init_, because Android rejects
        // requestWindowFeature once content has been added.
        setContentView(R.layout.activity_dialog_payout_selection);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the parent's eventBus field before initAfterInject and the parent's onCreate run,
        // so both can already use it.
        eventBus = UserSessionManager.getInstance(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // No views are bound yet at this point, so radioGroup, toolbar and payoutIdField are still
        // unset here.
        initAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so the view fields are bound whichever overload
        // is used.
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

    public static PayoutSelectionDialogActivity_.PayoutSelectionDialogActivityBuilder builder(Context context) {
        return new PayoutSelectionDialogActivity_.PayoutSelectionDialogActivityBuilder(context);
    }

    public static PayoutSelectionDialogActivity_.PayoutSelectionDialogActivityBuilder builder(android.app.Fragment fragment) {
        return new PayoutSelectionDialogActivity_.PayoutSelectionDialogActivityBuilder(fragment);
    }

    public static PayoutSelectionDialogActivity_.PayoutSelectionDialogActivityBuilder builder(android.support.v4.app.Fragment supportFragment) {
        return new PayoutSelectionDialogActivity_.PayoutSelectionDialogActivityBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Devices before Eclair do not route the back key to onBackPressed themselves
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Any of these fields is null if the layout lacks the id; only the OK button is
        // null-checked before use.
        radioGroup = ((LinearLayout) finder.findViewById(R.id.payout_radio_group));
        toolbar = ((Toolbar) finder.findViewById(R.id.toolbar));
        payoutIdField = ((EditText) finder.findViewById(R.id.payout_id));
        View view_ok_button = finder.findViewById(R.id.ok_button);
        if (view_ok_button!= null) {
            view_ok_button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    onConfirm();
                }

            }
            );
        }
        // Runs after every field is assigned and the OK listener is attached.
        afterViews();
    }

    /**
     * Each handler passes the event unchanged to the parent's method of the same name.
     */
    @Override
    @Subscribe
    public void onGetUserResponseReceivedSuccessfully(UserDetailsChangedEvent response) {
        super.onGetUserResponseReceivedSuccessfully(response);
    }

    @Override
    @Subscribe
    public void onResponseReceivedSuccessfully(BaseEvent response) {
        super.onResponseReceivedSuccessfully(response);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedFailure(GetUserException exception) {
        super.onGetUserResponseReceivedFailure(exception);
    }

    @Override
    @Subscribe
    public void onResponseReceivedFailure(BaseException exception) {
        super.onResponseReceivedFailure(exception);
    }

    public static class PayoutSelectionDialogActivityBuilder
        extends ActivityIntentBuilder<PayoutSelectionDialogActivity_.PayoutSelectionDialogActivityBuilder>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor built this
         * builder.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public PayoutSelectionDialogActivityBuilder(Context context) {
            super(context, PayoutSelectionDialogActivity_.class);
        }

        public PayoutSelectionDialogActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), PayoutSelectionDialogActivity_.class);
            this.fragment = fragment;
        }

        public PayoutSelectionDialogActivityBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PayoutSelectionDialogActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Checks the support fragment first, then the platform fragment, then falls back to
            // the context. Starting through a fragment sends the result to that fragment's
            // onActivityResult rather than to its activity.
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
