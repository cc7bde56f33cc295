/*
 * Subclass of RateReviewDialogActivity that binds its views, click handlers and bus subscriptions
 * at runtime. onCreate makes its own notifier current, runs init_ to register itself as the view
 * listener, set eventBus, request the no-title feature and call initAfterInject, then runs
 * super.onCreate and puts the previous notifier back before setting the layout. Every
 * setContentView overload notifies that notifier, which calls onViewChanged to look up the
 * toolbar, attach the close and complete listeners and finally call afterViews. The static intent
 * methods hand out a launch builder that starts the dialog from a context, a platform fragment or
 * a support fragment.
 */
package com.zalmerel.mintcoins.Home.RateReview;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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

public final class RateReviewDialogActivity_ extends RateReviewDialogActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * registerOnViewChangedListener in init_ adds this activity to this notifier, because onCreate
     * makes it the current one first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored once super.onCreate returns, leaving
        // the global current notifier as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier is restored. Each setContentView overload passes this activity to
        // onViewChangedNotifier_, and onViewChanged(...) below ends by calling afterViews.
        setContentView(R.layout.activity_dialog_rate_review);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // EventBus is assigned before initAfterInject() so it is already set when it and super.onCreate
        // run.
        eventBus = UserSessionManager.getInstance(this);
        // Window features have to be requested before any content view is set, so this runs inside
        // init_, ahead of the setContentView call in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after super has installed the layout, so findViewById in onViewChanged can
        // reach the new views.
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

    /**
     * Each factory returns a new builder; the fragment variants also remember the fragment so
     * startForResult can deliver the result back to it.
     */
    public static RateReviewDialogActivity_.RateReviewIntentBuilder intent(Context context) {
        return new RateReviewDialogActivity_.RateReviewIntentBuilder(context);
    }

    public static RateReviewDialogActivity_.RateReviewIntentBuilder intent(android.app.Fragment fragment) {
        return new RateReviewDialogActivity_.RateReviewIntentBuilder(fragment);
    }

    public static RateReviewDialogActivity_.RateReviewIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new RateReviewDialogActivity_.RateReviewIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of Back is routed to onBackPressed only when getSdkInt() is below 5. The key
        // event is passed to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        // A listener is attached only when its view exists, so a layout without close or
        // complete_button simply skips that binding.
        View closeView = hasViews.findViewById(R.id.close);
        if (closeView!= null) {
            closeView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }

            });
        }
        View completeButton = hasViews.findViewById(R.id.complete_button);
        if (completeButton != null) {
            completeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCompleteClicked();
                }

            });
        }
        // afterViews runs last, once toolbar is assigned, because it passes toolbar to
        // setSupportActionBar.
        afterViews();
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedFailure(final GetUserException error) {
        super.onGetUserResponseReceivedFailure(error);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedSuccessfully(final UserDetailsChangedEvent event) {
        super.onGetUserResponseReceivedSuccessfully(event);
    }

    @Override
    @Subscribe
    public void onResponseReceivedSuccessfully(final BaseEvent event) {
        super.onResponseReceivedSuccessfully(event);
    }

    @Override
    @Subscribe
    public void onResponseReceivedFailure(final BaseException error) {
        super.onResponseReceivedFailure(error);
    }

    /**
     * Launch builder for this dialog; it holds at most one of the two fragment kinds, set by the
     * constructor that was used.
     */
    public static class RateReviewIntentBuilder
        extends ActivityIntentBuilder<RateReviewDialogActivity_.RateReviewIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public RateReviewIntentBuilder(Context context) {
            super(context, RateReviewDialogActivity_.class);
        }

        public RateReviewIntentBuilder(Fragment fragment) {
            // The context comes from the fragment's activity, and the fragment is kept so a result
            // returns to it rather than to the activity.
            super(fragment.getActivity(), RateReviewDialogActivity_.class);
            this.fragment = fragment;
        }

        public RateReviewIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), RateReviewDialogActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Picks the starter in a fixed order: the support fragment first, then the platform
         * fragment, and otherwise the context passed to the plain constructor.
         */
        @Override
        public void startForResult(int requestCode) {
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
