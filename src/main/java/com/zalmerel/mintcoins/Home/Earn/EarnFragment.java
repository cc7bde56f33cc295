/*
 * Binds EarnLayout's views, options menu and bus callbacks. onCreate brackets initFragment with a
 * swap to this instance's notifier, so listener registration, the options-menu flag, event-bus
 * assignment and init all happen before the superclass onCreate. Once onViewCreated fires the
 * notifier, onViewChanged looks up the offer list and root layout, sends list clicks to
 * onAdvertiserClicked and then calls afterViews. Taps on the withdraw menu item go to
 * onWithdrawClicked, and three @Subscribe overrides pass bus events to the superclass handlers.
 */
package com.zalmerel.mintcoins.Home.Earn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zalmerel.mintcoins.Home.Events.RateFailureException;
import com.zalmerel.mintcoins.Home.Events.RateSuccessEvent;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.offers.OfferProvider;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EarnFragment extends EarnLayout implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers around initFragment makes registerOnViewChangedListener attach to
        // this fragment's own notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        this.initFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only the held content view, so it yields null before onCreateView and after
        // onDestroyView.
        return this.contentView == null?null:this.contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_earn is inflated only when the superclass supplies no view; attachToRoot is
        // false because the fragment manager adds the returned view itself.
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_earn, container, false);
        }

        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        // Dropped so later lookups return null instead of touching the destroyed hierarchy.
        this.contentView = null;
        super.onDestroyView();
    }

    private void initFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        this.setHasOptionsMenu(true);
        // eventBus is set before init so init already sees it.
        this.eventBus = UserSessionManager.getInstance(this.getActivity());
        this.init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the list and root layout that refreshData and the
        // rate-review prompt use later.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    public static EarnFragment.EarnFragmentFactory newInstance() {
        return new EarnFragment.EarnFragmentFactory();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup yields null if the layout lacks that id; only the list is null-checked
        // before its listener is set.
        this.advertisersList = (ListView)hasViews.findViewById(R.id.earn_listView);
        this.rootView = (LinearLayout)hasViews.findViewById(R.id.rootView);
        if(this.advertisersList != null) {
            this.advertisersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row's item is read back from the adapter, so the cast holds while the
                    // adapter serves OfferProvider items, as AdvertiserAdapter does.
                    EarnFragment.this.onAdvertiserClicked((OfferProvider) parent.getAdapter().getItem(position));
                }
            });
        }

        this.afterViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_withdraw, menu);
        // The withdraw menu is inflated first, then the superclass may add its own items.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handled starts true, so an item consumed by the superclass, or the withdraw item,
        // reports true, and any other item reports false; for example, action_withdraw with the
        // superclass returning false calls onWithdrawClicked and returns true.
        boolean handled = true;
        if(!super.onOptionsItemSelected(item)) {
            if(item.getItemId() == R.id.action_withdraw) {
                this.onWithdrawClicked();
            } else {
                handled = false;
            }
        }

        return handled;
    }

    @Override
    @Subscribe
    public void onUserdetailsUpdated(UserDetailsChangedEvent event) {
        super.onUserdetailsUpdated(event);
    }

    @Override
    @Subscribe
    public void onRateSuccess(RateSuccessEvent event) {
        super.onRateSuccess(event);
    }

    @Override
    @Subscribe
    public void onRateFailure(RateFailureException event) {
        super.onRateFailure(event);
    }

    public static class EarnFragmentFactory extends FragmentBuilder {

        public EarnFragmentFactory() {
        }

        public EarnLayout build() {
            // Builder arguments are attached before returning the fragment typed as EarnLayout.
            EarnFragment fragment = new EarnFragment();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
