/*
 * Lists offer providers and, until the user has reviewed the app, shows a rate-and-review prompt
 * row above the list. refreshData fills the list once from OfferProviders and, unless the review
 * flag in PrefsStore is set, inserts the prompt at index 0 of rootView; tapping it opens the
 * review dialog for a result. Each resume passes the user's email to every provider's initSdk. If
 * the prompt is still on top and the flag is now set, it is removed, the Play Store page opened
 * and a RateRequest posted. RateSuccessEvent refreshes the user details, and RateFailureException
 * clears the flag.
 */
package com.zalmerel.mintcoins.Home.Earn;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmerel.mintcoins.Home.HomeActivity;
import com.zalmerel.mintcoins.Home.RateReview.RateReviewDialogActivity_;
import com.zalmerel.mintcoins.Home.Events.RateFailureException;
import com.zalmerel.mintcoins.Home.Events.RateSuccessEvent;
import com.zalmerel.mintcoins.Home.Events.RateRequest;
import com.zalmerel.mintcoins.Model.BaseFragment;
import com.zalmerel.mintcoins.Model.UserDetails;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.PrefsStore;
import com.zalmerel.mintcoins.offers.OfferProvider;
import com.zalmerel.mintcoins.offers.OfferProviders;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;

@OptionsMenu(R.menu.menu_withdraw)
@EFragment(R.layout.fragment_earn)
public class EarnLayout extends BaseFragment {

    /**
     * advertisersList and rootView are assigned in the subclass's onViewChanged and stay null
     * until the view has been created.
     */
    @ViewById(R.id.earn_listView)
    ListView advertisersList;

    @ViewById(R.id.rootView)
    LinearLayout rootView;

    /**
     * Holds the prompt row while one is shown; it stays null when the flag was already set, so the
     * checks against rootView's first child fail.
     */
    View rateReviewItem;


    AdvertiserAdapter adapter;

    /**
     * AdvertiserAdapter keeps this same list reference, and onResume iterates it to initialise
     * every provider.
     */
    ArrayList<OfferProvider> advertisers;


    @Override
    public void refreshData() {
        // The adapter check makes the load run once per list view, and later calls leave the list
        // untouched; an exception before setAdapter is printed and swallowed, leaving no adapter,
        // so the next call tries again.
        if(advertisersList.getAdapter() == null) {
            try {
                advertisers = OfferProviders.getProviders();
                adapter = new AdvertiserAdapter(advertisers);
                advertisersList.setAdapter(adapter);
                showRateReviewPrompt();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void showRateReviewPrompt() {
        // The prompt is built only when the stored review flag is unset, and it reuses the
        // advertiser row layout so it reads like one more entry.
        if(!PrefsStore.isRateReviewed(getActivity())) {
            rateReviewItem = View.inflate(getActivity(), R.layout.list_item_advertiser, null);
            TextView title = (TextView) rateReviewItem.findViewById(R.id.advertiser_title);
            TextView type = (TextView) rateReviewItem.findViewById(R.id.advertiser_type);
            ImageView logo = (ImageView) rateReviewItem.findViewById(R.id.advertiser_logo);
            title.setText("Review MintCoins - 10 COINS");
            type.setText("Earn 10 coins by rating & reviewing MintCoins on PlayStore");
            logo.setImageResource(R.drawable.icon);
            // rootView gets FrameLayout params before the prompt is inserted at index 0, the
            // position that onResume and onRateSuccess check.
            rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            rootView.addView(rateReviewItem,0);
            rateReviewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // startForResult tags the dialog's result with request code 1004.
                    RateReviewDialogActivity_.intent(EarnLayout.this).startForResult(1004);
                }
            });
        }
    }

    @OptionsItem(R.id.action_withdraw)
    public void onWithdrawClicked() {
        ((HomeActivity) getActivity()).selectDrawerPosition(1);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume passes the current user's email to every provider's initSdk.
        sendAdvertiserEmails();

        // Once marked as reviewed, drop the prompt and open the Play Store page
        if(rootView.getChildAt(0) == rateReviewItem && PrefsStore.isRateReviewed(getActivity())){
            rootView.removeView(rateReviewItem);
            final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
            try {
                // The market: scheme opens the store app; when no activity can handle it, the same
                // package page opens over https instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            UserDetails userDetails = getUserDetails();
            // Posted after the store page is launched, carrying the current user's email and API
            // key.
            postEvent(new RateRequest(userDetails.getEmailAddress(), userDetails.getApiKey()));
        }
    }

    @Subscribe
    public void onRateSuccess(RateSuccessEvent event) {
        // The prompt is removed only if it is still the first child and the flag is set, while the
        // user details are refreshed in either case.
        if(rootView.getChildAt(0) == rateReviewItem && PrefsStore.isRateReviewed(getActivity())){
            rootView.removeView(rateReviewItem);
        }
        ((HomeActivity) getActivity()).refreshUserDetails();
    }

    @Subscribe
    public void onRateFailure(RateFailureException event) {
        // Clearing the flag makes the prompt come back only when refreshData next runs on a list
        // without an adapter; nothing is re-added on this screen right away.
        PrefsStore.setRateReviewed(getContext(), false);
    }

    private void sendAdvertiserEmails() {
        for(OfferProvider advertiser : advertisers){
            advertiser.initSdk(getActivity(), getUserDetails().getEmailAddress());
        }
    }

    @ItemClick(R.id.earn_listView)
    public void onAdvertiserClicked(OfferProvider advertiser) {
        // Opens the chosen provider's offers, passing the current user's email.
        advertiser.openOffers(getActivity(), getUserDetails().getEmailAddress());
    }

    /**
     * Adapter over the shared provider list, in which each item id equals its position.
     */
    public class AdvertiserAdapter extends BaseAdapter {
        ArrayList<OfferProvider> advertisers;

        public AdvertiserAdapter(ArrayList<OfferProvider> advertisers) {
            this.advertisers = advertisers;
        }

        @Override
        public int getCount() {
            return advertisers.size();
        }

        @Override
        public Object getItem(int position) {
            return getAdvertiser(position);
        }

        public OfferProvider getAdvertiser(int position) {
            return advertisers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class AdvertiserViewHolder {
            TextView titleView;
            TextView typeView;
            ImageView logoView;

            public AdvertiserViewHolder(View view) {
                this.titleView = (TextView) view.findViewById(R.id.advertiser_title);
                this.typeView = (TextView) view.findViewById(R.id.advertiser_type);
                this.logoView = (ImageView) view.findViewById(R.id.advertiser_logo);
            }
        }


        /**
         * Rows are recycled: a reused convertView already carries its holder in its tag, so the
         * findViewById calls run only when a new row is inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AdvertiserViewHolder viewHolder;
            if(convertView != null) {
                viewHolder = (AdvertiserViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_advertiser, parent, false);
                viewHolder = new AdvertiserViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            OfferProvider advertiser = getAdvertiser(position);
            viewHolder.titleView.setText(advertiser.getName());
            viewHolder.typeView.setText(advertiser.getCategory());
            viewHolder.logoView.setImageResource(advertiser.getIconRes());

            return convertView;
        }
    }

}
