/*
 * Makes BaseActivity runnable as an activity by filling in its injection and view hooks. onCreate
 * supplies the shared bus and runs initAfterInject before the parent registers it. Each
 * setContentView call then runs afterViews through onViewChanged, which creates the progress
 * controller. No layout is set here, so afterViews waits until a content view is set. The four
 * parent subscriptions are declared again, and a builder starts this activity from a Context or
 * Fragment.
 */
package com.zalmerel.mintcoins.Model;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.Events.GetUserException;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseActivity_
    extends BaseActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is made current so that init_ attaches onViewChanged to it and
        // not to another object's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must come before super.onCreate, because BaseActivity.onCreate calls eventBus.register,
        // which would throw NullPointerException on an unset field.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        eventBus = UserSessionManager.getInstance(this);
        initAfterInject();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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

    public static ActivityIntentBuilder_ builder(Context context) {
        return new ActivityIntentBuilder_(context);
    }

    public static ActivityIntentBuilder_ builder(android.app.Fragment fragment) {
        return new ActivityIntentBuilder_(fragment);
    }

    public static ActivityIntentBuilder_ builder(android.support.v4.app.Fragment fragment) {
        return new ActivityIntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The platform only dispatches back presses to onBackPressed from API level 5. On older
        // platforms a first, non-repeated back key calls it here, and the key still goes to super.
        if ((SdkVersionHelper.getSdkInt()< 5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    @Override
    public void onResponseReceivedFailure(BaseException error) {
        super.onResponseReceivedFailure(error);
    }

    @Subscribe
    @Override
    public void onResponseReceivedSuccessfully(BaseEvent response) {
        super.onResponseReceivedSuccessfully(response);
    }

    @Subscribe
    @Override
    public void onGetUserResponseReceivedSuccessfully(UserDetailsChangedEvent response) {
        super.onGetUserResponseReceivedSuccessfully(response);
    }

    @Subscribe
    @Override
    public void onGetUserResponseReceivedFailure(GetUserException error) {
        super.onGetUserResponseReceivedFailure(error);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        afterViews();
    }

    public static class ActivityIntentBuilder_
        extends ActivityIntentBuilder<ActivityIntentBuilder_>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public ActivityIntentBuilder_(Context context) {
            super(context, BaseActivity_.class);
        }

        public ActivityIntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), BaseActivity_.class);
            this.fragment = fragment;
        }

        public ActivityIntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BaseActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * The result goes to the support fragment if set, otherwise the platform fragment,
         * otherwise the Context. Each constructor sets at most one of the two fields.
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
