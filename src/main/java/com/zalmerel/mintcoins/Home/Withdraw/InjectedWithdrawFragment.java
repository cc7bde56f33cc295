/*
 * Subclass of WithdrawFragment that binds its views, options menu, result routing and bus
 * subscriptions at runtime. onCreate makes its own notifier current, runs init_ to register as the
 * view listener, turn the options menu on, set eventBus and call init, then restores the previous
 * notifier. onCreateView keeps the root view in contentView_, inflating fragment_withdraw if super
 * gave none, and findViewById reads from that root; onViewCreated then notifies, so onViewChanged
 * assigns the five views, wires the redeem button and calls afterViews. The builder creates an
 * instance with the builder's arguments.
 */
package com.zalmerel.mintcoins.Home.Withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmerel.mintcoins.Home.Profile.ProfileResponse;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InjectedWithdrawFragment
    extends WithdrawFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView; lookups outside that window find nothing.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView has cleared the root.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only when super supplied no view; the container is passed for layout params
            // with attachToRoot false, because the fragment's container view is the one that adds
            // the returned view.
            contentView_ = inflater.inflate(R.layout.fragment_withdraw, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super runs, so findViewById returns null from here on and the fragment
        // keeps no reference to the old view hierarchy.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called, and the refresh item would never appear.
        setHasOptionsMenu(true);
        eventBus = UserSessionManager.getInstance(getActivity());
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies after super.onViewCreated, when contentView_ is already set, because every
        // lookup in onViewChanged goes through findViewById on that root.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static InjectedWithdrawFragment.WithdrawFragmentBuilder builder() {
        return new InjectedWithdrawFragment.WithdrawFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        conversionText = ((TextView) hasViews.findViewById(R.id.info_coins_to_currency_conversion));
        balanceText = ((TextView) hasViews.findViewById(R.id.redeem_balanceText));
        minimumPayoutText = ((TextView) hasViews.findViewById(R.id.info_minimum_payout));
        payoutRadioGroup = ((LinearLayout) hasViews.findViewById(R.id.payout_radio_group));
        payoutIdInput = ((EditText) hasViews.findViewById(R.id.payout_id));
        View view_redeemButton = hasViews.findViewById(R.id.redeemButton);
        if (view_redeemButton!= null) {
            view_redeemButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    redeemCoins();
                }

            });
        }
        // afterViews runs last because buildPayoutRadioButtons uses payoutRadioGroup and
        // payoutIdInput, which are assigned just above.
        afterViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.main_refresh, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled_;
        // The base class gets the first chance at the item; refresh is handled here only if it
        // declined.
        if (super.onOptionsItemSelected(item) ) {
            handled_ = true;
        } else {
             if (item.getItemId() == R.id.action_refresh) {
                onRefreshClicked();
                handled_ = true;
            } else {
                handled_ = false;
            }
        }
        return handled_;
    }

    @Override
    @Subscribe
    public void onUserdetailsUpdated(final UserDetailsChangedEvent event) {
        super.onUserdetailsUpdated(event);
    }

    @Override
    @Subscribe
    public void onUserUpdatedSuccessfully(final ProfileResponse response) {
        super.onUserUpdatedSuccessfully(response);
    }

    @Override
    @Subscribe
    public void onWithdrawSuccessEvent(final WithdrawEvent event) {
        super.onWithdrawSuccessEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 1002 is the request code redeemCoins passes when opening the confirm dialog; other
            // codes only reach super.
            case 1002:
                onWithdrawResult(resultCode);
                break;
        }
    }

    public static class WithdrawFragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<InjectedWithdrawFragment.WithdrawFragmentBuilder, WithdrawFragment>
    {


        /**
         * The new fragment receives the arguments collected by the builder before build was
         * called.
         */
        public WithdrawFragment build() {
            InjectedWithdrawFragment fragment_ = new InjectedWithdrawFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
