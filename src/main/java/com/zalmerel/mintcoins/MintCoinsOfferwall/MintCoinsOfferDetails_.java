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

import org.a.b.b_2;
import org.a.b.e.c;

public final class MintCoinsOfferDetails_
        extends MintCoinsOfferDetails
        implements org.a.b.e.a_2, org.a.b.e.b {

    public static final String OFFER_KEY = "offerItem";
    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c previousNotifier = c.a(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        setContentView(R.layout.activity_offerwall_offer);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        c.a((org.a.b.e.b) this);
        loadOfferFromExtras();
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((org.a.b.e.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((org.a.b.e.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((org.a.b.e.a_2) this);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (b_2.a() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(org.a.b.e.a_2 hasViews) {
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

    private void loadOfferFromExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(OFFER_KEY)) {
                offer = ((OffersSuccessEvent.OfferItem) (extras_.getSerializable(OFFER_KEY)));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadOfferFromExtras();
    }


    public static class IntentBuilder
            extends org.a.b.a.a_2<IntentBuilder> {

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
        public void a(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(b, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                super.a(requestCode);
            }
        }

        public IntentBuilder offer(OffersSuccessEvent.OfferItem offer) {
            return super.a(OFFER_KEY, offer);
        }

    }

}
