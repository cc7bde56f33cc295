/*
 * Wires InfoDialogActivity at runtime. It loads the "extraInfo" string from the intent, requests a
 * title-less window and sets the activity_dialog_info layout. Setting the layout binds the text
 * view, the toolbar and both close controls, and then calls afterViews. Views are bound through an
 * OnViewChangedNotifier that fires whenever content is set, so afterViews runs only once the
 * layout exists. The nested builder creates launch intents that carry the text, and the @Subscribe
 * overrides expose the inherited bus handlers on this concrete class.
 */
package com.zalmerel.mintcoins.General;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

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

public final class InfoDialogActivity_
    extends InfoDialogActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This is the same key as InfoDialogActivity.EXTRA_INFO, the literal read in loadExtras and
     * the one written by withInfo; changing one without the others would drop the text without any
     * error.
     */
    public final static String EXTRA_INFO_KEY = "extraInfo";
    /**
     * Collects the listeners registered during injection and notifies them each time a content
     * view is set.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the static registration in
        // injectDependencies attaches to it. The previous notifier is restored after
        // super.onCreate, leaving any other notifier as it was.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Runs before super.onCreate, so eventBus and info are already assigned when the base
        // onCreate executes.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Setting the layout triggers notifyViewChanged, which leads to onViewChanged and from
        // there to afterViews.
        setContentView(R.layout.activity_dialog_info);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.eventBus = UserSessionManager.getInstance(this);
        loadExtras();
        // Android requires requestWindowFeature to be called before any content view is set;
        // calling it here, ahead of setContentView in onCreate, keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView form notifies listeners only after the new content is in place, so
        // the views are rebound and afterViews runs again for every content view.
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
     * These are the entry points for launching the dialog; the fragment overloads let the result
     * be delivered to that fragment.
     */
    public static InfoDialogActivity_.InfoDialogIntentBuilder intent(Context context) {
        return new InfoDialogActivity_.InfoDialogIntentBuilder(context);
    }

    public static InfoDialogActivity_.InfoDialogIntentBuilder intent(Fragment fragment) {
        return new InfoDialogActivity_.InfoDialogIntentBuilder(fragment);
    }

    public static InfoDialogActivity_.InfoDialogIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new InfoDialogActivity_.InfoDialogIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, where the platform does not call onBackPressed, the first back press
        // (repeat count 0) is forwarded to it by hand and held-down repeats are ignored. The event
        // is passed on to super in every case.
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
        // Views are looked up by id; an id missing from the layout leaves the field null and
        // raises no exception here.
        infoText = ((TextView) hasViews.findViewById(R.id.info_text));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        View closeButton = hasViews.findViewById(R.id.close);
        // Both click targets are optional in the layout; when present, the close and OK controls
        // each route to onCloseClicked.
        if (closeButton!= null) {
            closeButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InfoDialogActivity_.this.onCloseClicked();
                }
            });
        }

        View okButton = hasViews.findViewById(R.id.ok_button);
        if (okButton != null) {
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InfoDialogActivity_.this.onCloseClicked();
                }
            });
        }

        // Called last so that afterViews sees the bound views.
        afterViews();
    }

    private void loadExtras() {
        // If the intent has no extras or no "extraInfo" key, info keeps its current value, which
        // is null on first start.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("extraInfo")) {
                info = extras_.getString("extraInfo");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reloads the extras whenever the intent is replaced, so info follows the latest intent.
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Builds the launch intent for InfoDialogActivity_; withInfo adds the text, and the start
     * methods come from ActivityIntentBuilder.
     */
    public static class InfoDialogIntentBuilder
        extends ActivityIntentBuilder<InfoDialogIntentBuilder>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public InfoDialogIntentBuilder(Context context) {
            super(context, InfoDialogActivity_.class);
        }

        /**
         * Takes its context from the fragment's host activity and keeps the fragment for
         * startForResult.
         */
        public InfoDialogIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), InfoDialogActivity_.class);
            fragment_ = fragment;
        }

        public InfoDialogIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), InfoDialogActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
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

        /**
         * Stores the text under the key that loadExtras reads and returns the builder for
         * chaining.
         */
        public InfoDialogActivity_.InfoDialogIntentBuilder withInfo(String info) {
            return super.extra("extraInfo", info);
        }

    }
    @Override
    @Subscribe
    public void onResponseReceivedSuccessfully(BaseEvent event) {
        super.onResponseReceivedSuccessfully(event);
    }

    @Override
    @Subscribe
    public void onResponseReceivedFailure(BaseException ex) {
        super.onResponseReceivedFailure(ex);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedSuccessfully(UserDetailsChangedEvent response) {
        super.onGetUserResponseReceivedSuccessfully(response);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedFailure(GetUserException ex) {
        super.onGetUserResponseReceivedFailure(ex);
    }

}
