/*
 * Wires HomeActivity. During onCreate it registers for view notifications, sets the eventBus field
 * and runs initAfterInject. It then sets the activity_home layout, which binds the toolbar and
 * calls afterViews. It also adds static intent factories and a builder for launching the home
 * screen, and it routes the back key by hand below API level 5. The bus handlers of HomeActivity
 * and its base are redeclared with @Subscribe so the bus can find them on this class.
 */
package com.zalmerel.mintcoins.Home;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.zalmerel.mintcoins.Home.Profile.ProfileUpdateRequest;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.Events.GetUserException;
import com.zalmerel.mintcoins.Model.BaseException;
import com.zalmerel.mintcoins.Model.BaseEvent;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeActivity_
    extends HomeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration below attaches to it, then
        // restores the old notifier after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Runs before super.onCreate, so eventBus is already assigned when the base onCreate
        // executes.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the content here triggers onViewChanged, so afterViews runs only once the layout
        // and toolbar exist.
        setContentView(R.layout.activity_home);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.eventBus = UserSessionManager.getInstance(this);
        initAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView forms notify after the content is set, which rebinds the
        // toolbar and reruns afterViews.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    /**
     * Factories for launch intents from a context, a platform fragment or a support fragment.
     */
    public static HomeActivity_.HomeIntentBuilder intent(Context context) {
        return new HomeActivity_.HomeIntentBuilder(context);
    }

    public static HomeActivity_.HomeIntentBuilder intent(Fragment fragment) {
        return new HomeActivity_.HomeIntentBuilder(fragment);
    }

    public static HomeActivity_.HomeIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new HomeActivity_.HomeIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, an unrepeated back press is sent to onBackPressed, so HomeActivity's
        // drawer and position logic applies there too. The key event still goes to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the toolbar is bound here; HomeActivity looks up the drawer fragment itself.
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_actionbar));
        afterViews();
    }

    public static class HomeIntentBuilder
        extends ActivityIntentBuilder<HomeActivity_.HomeIntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public HomeIntentBuilder(Context context) {
            super(context, HomeActivity_.class);
        }

        /**
         * The context is the fragment's host activity, and the fragment is kept so that results
         * return to it.
         */
        public HomeIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            fragment_ = fragment;
        }

        public HomeIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The fragment that built the intent starts it, so onActivityResult reaches that
            // fragment; when neither fragment is set, the context starts it.
            if ((supportFragment_) != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if ((fragment_)!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }
    @Override
    @Subscribe
    public void onGetUserResponseReceivedSuccessfully(UserDetailsChangedEvent response) {
        super.onGetUserResponseReceivedSuccessfully(response);
    }

    @Override
    @Subscribe
    public void onSuccess(BaseEvent event) {
        super.onSuccess(event);
    }

    @Override
    @Subscribe
    public void onFailure(BaseException ex) {
        super.onFailure(ex);
    }

    @Override
    @Subscribe
    public void onResponseReceivedSuccessfully(BaseEvent event) {
        super.onResponseReceivedSuccessfully(event);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedFailure(GetUserException ex) {
        super.onGetUserResponseReceivedFailure(ex);
    }

    @Override
    @Subscribe
    public void onResponseReceivedFailure(BaseException ex) {
        super.onResponseReceivedFailure(ex);
    }

    @Override
    @Subscribe
    public void onGetUserSuccessEvent(UserDetailsChangedEvent response) {
        super.onGetUserSuccessEvent(response);
    }

    @Override
    @Subscribe
    public void onGetUserFailureEvent(GetUserException ex) {
        super.onGetUserFailureEvent(ex);
    }

    @Override
    @Subscribe
    public void onProfileUpdateRequest(ProfileUpdateRequest request) {
        super.onProfileUpdateRequest(request);
    }

}
