/*
 * Subclass of WithdrawConfirmDialogActivity that reads its extras and binds its views, clicks and
 * bus subscriptions at runtime. onCreate makes its own notifier current and runs init_, which
 * registers this activity as the view listener, sets eventBus, copies the amount, method and ID
 * extras into fields, requests the no-title feature and calls initAfterInject; it then runs
 * super.onCreate, restores the previous notifier and sets the layout. Each setContentView overload
 * notifies, so onViewChanged assigns toolbar and infoText, wires OK and Cancel and ends with
 * afterViews. setIntent reads the extras again, and the nested builder launches the dialog with
 * those three extras from a context or a fragment.
 */
package com.zalmerel.mintcoins.Home.Withdraw;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawConfirmDialogActivity_ extends WithdrawConfirmDialogActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * readExtras and the builder's with methods both use these keys, so the values written at
     * launch are the ones read back here.
     */
    public final static String EXTRA_PAYMENT_ID_KEY = "extraPaymentID";
    public final static String EXTRA_PAYMENT_METHOD_KEY = "extraPaymentMethod";
    public final static String EXTRA_AMOUNT_KEY = "extraAmount";
    /**
     * Holds the listener that init_ registers; onCreate makes it current only while init_ and
     * super.onCreate run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last. Each setContentView overload passes this activity to onViewChangedNotifier_,
        // and onViewChanged(...) ends with afterViews, which needs the extras already read.
        setContentView(R.layout.activity_dialog_withdraw_confirm);
    }

    private void init_(Bundle savedInstanceState) {
        // This registration lands on onViewChangedNotifier_ because onCreate made it the current
        // notifier just before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        eventBus = UserSessionManager.getInstance(this);
        // Extras are read before initAfterInject() and before any view exists, so afterViews can build the
        // info text from them.
        readExtras();
        // Window features must be requested before any content view exists, and setContentView
        // only runs at the end of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super has set the layout so onViewChanged can find the new views.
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
     * Each factory returns a new builder; the fragment variants remember the fragment so the
     * result goes back to it.
     */
    public static WithdrawConfirmDialogActivity_.WithdrawConfirmIntentBuilder intent(Context context) {
        return new WithdrawConfirmDialogActivity_.WithdrawConfirmIntentBuilder(context);
    }

    public static WithdrawConfirmDialogActivity_.WithdrawConfirmIntentBuilder intent(android.app.Fragment fragment) {
        return new WithdrawConfirmDialogActivity_.WithdrawConfirmIntentBuilder(fragment);
    }

    public static WithdrawConfirmDialogActivity_.WithdrawConfirmIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new WithdrawConfirmDialogActivity_.WithdrawConfirmIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of Back is sent to onBackPressed only when getSdkInt() is below 5. The event
        // goes on to super either way.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        // infoText has to be assigned here before afterViews, which calls setText on it.
        infoText = ((TextView) hasViews.findViewById(R.id.info_text));
        View view_cancel_button = hasViews.findViewById(R.id.cancel_button);
        // Listeners are attached only to views that exist, so a layout without one of the buttons
        // just skips that binding.
        if (view_cancel_button!= null) {
            view_cancel_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCancelClicked();
                }

            });
        }
        View view_ok_button = hasViews.findViewById(R.id.ok_button);
        if (view_ok_button!= null) {
            view_ok_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onOkClicked();
                }

            });
        }
        // Called last, after toolbar and infoText are set, because afterViews uses both.
        afterViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        // A null bundle leaves all three fields untouched.
        if (extras_!= null) {
            // A key that is absent leaves its field as it was, null on the first read, which then
            // shows as "null" in the info text.
            if (extras_.containsKey(EXTRA_AMOUNT_KEY)) {
                amount = extras_.getString(EXTRA_AMOUNT_KEY);
            }
            if (extras_.containsKey(EXTRA_PAYMENT_METHOD_KEY)) {
                paymentMethod = extras_.getString(EXTRA_PAYMENT_METHOD_KEY);
            }
            if (extras_.containsKey(EXTRA_PAYMENT_ID_KEY)) {
                paymentId = extras_.getString(EXTRA_PAYMENT_ID_KEY);
            }
        }
    }

    /**
     * Keeps the fields in step with the newest intent; the info text itself is not rebuilt here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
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

    @Override
    @Subscribe
    public void onGetUserResponseReceivedFailure(final GetUserException error) {
        super.onGetUserResponseReceivedFailure(error);
    }

    /**
     * Launch builder. withAmount, withPaymentMethod and withPaymentId store their values under the
     * EXTRA_*_KEY keys.
     */
    public static class WithdrawConfirmIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<WithdrawConfirmDialogActivity_.WithdrawConfirmIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public WithdrawConfirmIntentBuilder(Context context) {
            super(context, WithdrawConfirmDialogActivity_.class);
        }

        public WithdrawConfirmIntentBuilder(Fragment fragment) {
            // The context comes from the fragment's activity, and the fragment is kept as the one
            // that receives the result.
            super(fragment.getActivity(), WithdrawConfirmDialogActivity_.class);
            this.fragment = fragment;
        }

        public WithdrawConfirmIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), WithdrawConfirmDialogActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Starts from the support fragment if one was given, else the platform fragment, else the
         * plain context.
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

        public WithdrawConfirmIntentBuilder withAmount(String amount) {
            return super.extra(EXTRA_AMOUNT_KEY, amount);
        }

        public WithdrawConfirmIntentBuilder withPaymentMethod(String paymentMethod) {
            return super.extra(EXTRA_PAYMENT_METHOD_KEY, paymentMethod);
        }

        public WithdrawConfirmIntentBuilder withPaymentId(String paymentId) {
            return super.extra(EXTRA_PAYMENT_ID_KEY, paymentId);
        }

    }

}
