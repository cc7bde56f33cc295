/*
 * Runs the offerwall screen on top of MintCoinsOfferwall. onCreate takes the shared
 * UserSessionManager bus, registers for events and sets the layout. Setting the layout calls
 * onViewChanged, which binds the list and toolbar and starts initOffers. Offer results come back
 * later on the bus through onSuccess and onFailure. The nested builder starts this activity from a
 * Context or from either kind of Fragment, and sends the result back to whichever one built it.
 */
package com.zalmerel.mintcoins.MintCoinsOfferwall;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.Home.Offers.OffersSuccessEvent;
import com.zalmerel.mintcoins.Home.Offers.OffersFailedEvent;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MintCoinsOfferwall_
    extends MintCoinsOfferwall
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity. Each setContentView overload fires it, so onViewChanged
     * runs once per content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier must be current while init_ runs, so that registerOnViewChangedListener
        // attaches this activity to it and not to another object's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so that eventBus is already set and registered when the
        // parent's onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and then runs initOffers.
        setContentView(R.layout.activity_mintcoins_offerwall);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getInstance always returns the one process-wide UserSessionManager, so every activity
        // assigned this way shares a single bus.
        eventBus = UserSessionManager.getInstance(this);
        registerEventBus();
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

    public static OfferwallIntentBuilder builder(Context context) {
        return new OfferwallIntentBuilder(context);
    }

    public static OfferwallIntentBuilder builder(android.app.Fragment fragment) {
        return new OfferwallIntentBuilder(fragment);
    }

    public static OfferwallIntentBuilder builder(android.support.v4.app.Fragment fragment) {
        return new OfferwallIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not call onBackPressed itself. Here a first,
        // non-repeated back key press calls it, and the key is still passed on to super.
        if ((SdkVersionHelper.getSdkInt()< 5)
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null when the current layout lacks the id, so either field can be
        // null after a content view without these views.
        offerList = ((ListView) finder.findViewById(R.id.offerwall_list));
        toolbar = ((Toolbar) finder.findViewById(R.id.toolbar_actionbar));
        // The click listener is only attached when the layout has offerwall_list. initOffers runs
        // either way.
        if (offerList!= null) {
            offerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Assumes every adapter item is an OffersSuccessEvent.OfferItem. Any other item type
                    // throws ClassCastException.
                    MintCoinsOfferwall_.this.openOfferDetails(((OffersSuccessEvent.OfferItem) parent.getAdapter().getItem(position)));
                }

            });
        }
        initOffers();
    }

    @Override
    @Subscribe
    public void onSuccess(OffersSuccessEvent event) {
        super.onSuccess(event);
    }

    @Override
    @Subscribe
    public void onFailure(OffersFailedEvent event) {
        super.onFailure(event);
    }

    public static class OfferwallIntentBuilder
        extends ActivityIntentBuilder<OfferwallIntentBuilder>
    {

        private android.support.v4.app.Fragment supportFragment;
        private android.app.Fragment fragment;

        public OfferwallIntentBuilder(Context context) {
            super(context, MintCoinsOfferwall_.class);
        }

        public OfferwallIntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), MintCoinsOfferwall_.class);
            this.fragment = fragment;
        }

        public OfferwallIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MintCoinsOfferwall_.class);
            this.supportFragment = fragment;
        }

        /**
         * Tries the support fragment first, then the platform fragment, then the Context. The one
         * used is the one that receives onActivityResult. Each constructor sets at most one of the
         * two fields.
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
