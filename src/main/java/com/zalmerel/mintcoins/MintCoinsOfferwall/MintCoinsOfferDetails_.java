/*
 * Carries out MintCoinsOfferDetails' annotations at runtime. During onCreate it reads the offer
 * extra and requests the no-title window feature. Setting the layout then triggers onViewChanged,
 * which binds the four views, wires the open-link button and calls initPage. setIntent reads the
 * extra again, and IntentBuilder lets callers attach an offer and start the screen from a context
 * or a fragment.
 */
package com.zalmerel.mintcoins.MintCoinsOfferwall;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmerel.mintcoins.Home.Offers.OffersSuccessEvent;
import com.zalmerel.mintcoins.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MintCoinsOfferDetails_
        extends MintCoinsOfferDetails
        implements HasViews, OnViewChangedListener {

    /**
     * Must equal the key the base class reads and the key callers such as the offer list use; all
     * of them are the same literal.
     */
    public static final String OFFER_KEY = "offerItem";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, so initPage runs at the end of onCreate with the offer already
        // loaded.
        setContentView(R.layout.activity_offerwall_offer);
    }

    /**
     * Runs before super.onCreate and setContentView. The platform accepts requestWindowFeature
     * only before content is set, and offer must be loaded before initPage checks it.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadOfferFromExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    /**
     * Each overload notifies the listeners, so setting any layout rebinds the views and calls
     * initPage again.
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
     * Routes a first back press to onBackPressed only below API level 5, and still passes every
     * key to the superclass.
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
     * Unlike the other views, the button is looked up only to attach its click listener and is not
     * stored in a field.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (ImageView) hasViews.findViewById(R.id.offerwall_dialog_imageView1);
        descriptionText = (TextView) hasViews.findViewById(R.id.offerwall_dialog_descriptionText);
        headerText = (TextView) hasViews.findViewById(R.id.offerwall_dialog_headerText);
        requirementsText = (TextView) hasViews.findViewById(R.id.offerwall_dialog_requirementsBody);
        View view = hasViews.findViewById(R.id.offerwall_dialog_button1);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MintCoinsOfferDetails_.this.openOfferLink();
                }
            });
        }
        initPage();
    }

    /**
     * Leaves offer unchanged when there are no extras or the key is absent. A new intent without
     * the key therefore keeps the previous offer, and a first launch without it leaves null.
     */
    private void loadOfferFromExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(OFFER_KEY)) {
                offer = ((OffersSuccessEvent.OfferItem) (extras_.getSerializable(OFFER_KEY)));
            }
        }
    }

    /**
     * Keeps offer in step with the newest intent. The views are not rebound, so the displayed
     * offer changes only if initPage runs again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadOfferFromExtras();
    }


    /**
     * The fragment constructors keep the fragment so that startForResult can deliver the result to
     * it; a support fragment wins over a platform one.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MintCoinsOfferDetails_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), MintCoinsOfferDetails_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MintCoinsOfferDetails_.class);
            this.supportFragment = supportFragment;
        }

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

        /**
         * Stores the offer as an extra under OFFER_KEY, the key loadOfferFromExtras reads back
         * with getSerializable.
         */
        public IntentBuilder offer(OffersSuccessEvent.OfferItem offer) {
            return super.extra(OFFER_KEY, offer);
        }

    }

}
