/*
 * Wires UpdateAppActivity. onCreate registers for view notifications, sets the eventBus field,
 * requests a title-less window and runs initAfterInject, then sets the activity_dialog_update
 * layout. Setting the content binds the toolbar, attaches the update button's click to
 * onUpdateClicked and calls afterViews. Static intent factories and a builder launch the screen,
 * the back key is routed by hand below API level 5, and the inherited bus handlers are redeclared
 * with @Subscribe.
 */
package com.zalmerel.mintcoins.Home;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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

public final class UpdateAppActivity_
    extends UpdateAppActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one so the listener registered during injection attaches
        // to it; the prior notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Injection comes before super.onCreate, so eventBus is set before the base onCreate runs.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Triggers onViewChanged, and through it the button wiring and afterViews.
        setContentView(R.layout.activity_dialog_update);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.eventBus = UserSessionManager.getInstance(this);
        // Must come before any content view is set; onCreate keeps that order by calling
        // setContentView last.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView form notifies listeners after the new content is in place, so the
        // bindings and afterViews follow every content change.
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
     * Launch entry points; the fragment overloads let a fragment receive the result.
     */
    public static UpdateAppActivity_.UpdateIntentBuilder intent(Context context) {
        return new UpdateAppActivity_.UpdateIntentBuilder(context);
    }

    public static UpdateAppActivity_.UpdateIntentBuilder intent(Fragment fragment) {
        return new UpdateAppActivity_.UpdateIntentBuilder(fragment);
    }

    public static UpdateAppActivity_.UpdateIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new UpdateAppActivity_.UpdateIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, where the platform does not call onBackPressed, the first back press
        // is forwarded to it. Repeats are ignored, and super still gets the event.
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
        // Looked up by id, so a layout without this toolbar leaves the field null.
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        View updateButton = hasViews.findViewById(R.id.update_button);
        // The button is optional; without it, no click handler is attached.
        if (updateButton != null) {
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UpdateAppActivity_.this.onUpdateClicked();
                }
            });
        }

        // Runs after binding so that afterViews can use the toolbar.
        afterViews();
    }

    public static class UpdateIntentBuilder
        extends ActivityIntentBuilder<UpdateAppActivity_.UpdateIntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public UpdateIntentBuilder(Context context) {
            super(context, UpdateAppActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context and keeps the fragment for
         * startForResult.
         */
        public UpdateIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), UpdateAppActivity_.class);
            fragment_ = fragment;
        }

        public UpdateIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), UpdateAppActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starts from the support fragment first, then the platform fragment, then the
            // context, so the result reaches whichever launched it.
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
    public void onResponseReceivedFailure(BaseException ex) {
        super.onResponseReceivedFailure(ex);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedFailure(GetUserException ex) {
        super.onGetUserResponseReceivedFailure(ex);
    }

    @Override
    @Subscribe
    public void onResponseReceivedSuccessfully(BaseEvent event) {
        super.onResponseReceivedSuccessfully(event);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedSuccessfully(UserDetailsChangedEvent response) {
        super.onGetUserResponseReceivedSuccessfully(response);
    }

}
