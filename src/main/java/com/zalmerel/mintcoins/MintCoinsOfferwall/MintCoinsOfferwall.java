/*
 * Lists offers for the signed-in user. After injection it registers on the shared EventBus. After
 * the views are bound, it sets up the toolbar and, 100 ms later, posts an OffersRequest built from
 * the current user's email and API key. The bus replies with an OffersSuccessEvent, which fills
 * the list through OfferAdapter, or an OffersFailedEvent, whose reason is shown through the
 * progress helper. Tapping a row opens MintCoinsOfferDetails with that offer, and the activity
 * leaves the bus in onDestroy.
 */
package com.zalmerel.mintcoins.MintCoinsOfferwall;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmerel.mintcoins.Home.Offers.OffersFailedEvent;
import com.zalmerel.mintcoins.Home.Offers.OffersRequest;
import com.zalmerel.mintcoins.Home.Offers.OffersSuccessEvent;
import com.zalmerel.mintcoins.MintCoinsApplication;
import com.zalmerel.mintcoins.Model.EventBus;
import com.zalmerel.mintcoins.Model.UserDetails;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.c.ProgressController;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_mintcoins_offerwall)
public class MintCoinsOfferwall extends ActionBarActivity {

    @ViewById(R.id.offerwall_list)
    ListView offerList;

    @ViewById(R.id.toolbar_actionbar)
    Toolbar toolbar;

    ProgressController progressHelper;

    /**
     * Injected before registerEventBus runs. Registration there and unregistration in onDestroy
     * must stay paired, or the bus keeps delivering events to a destroyed activity.
     */
    @Bean
    EventBus eventBus;

    @AfterInject
    public void registerEventBus() {
        this.eventBus.register(this);
    }

    @AfterViews
    public void initOffers() {
        toolbar.setTitle("MintCoins - Offers");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressHelper = new ProgressController(this);

        // The request is posted from a Runnable on the root view 100 ms later rather than
        // directly. progressHelper is created just above because postEvent uses it.
        findViewById(R.id.rootView).postDelayed(new Runnable() {
            @Override
            public void run() {
                postEvent(new OffersRequest(currentUser().getEmailAddress(), currentUser().getApiKey()));

            }
        }, 100);

    }

    /**
     * Every request sent through here shows the progress indicator first, and only the success
     * handler hides it.
     */
    public void postEvent(final Object event) {
        progressHelper.show();
        eventBus.post(event);
    }

    public UserDetails currentUser() {
        return ((MintCoinsApplication) getApplicationContext()).getUserDetails();
    }

    /**
     * Each success replaces the list adapter with a new one over the returned offers rather than
     * updating the existing adapter.
     */
    @Subscribe
    public void onSuccess(OffersSuccessEvent result) {
        progressHelper.hide();
        OfferAdapter adapter = new OfferAdapter(this, result.getOffers());
        offerList.setAdapter(adapter);
    }

    @Subscribe
    public void onFailure(OffersFailedEvent exception) {
        progressHelper.showErrorMessage(exception.getReason());
    }

    /**
     * The item click passes the adapter's getItem for the tapped row, which is the OfferItem at
     * that position. The literal key matches OFFER_KEY.
     */
    @ItemClick(R.id.offerwall_list)
    public void openOfferDetails(OffersSuccessEvent.OfferItem offer) {
        MintCoinsOfferDetails_.intent(this).extra("offerItem", offer).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * Adapter over a fixed list. Positions double as item ids, and rows are recycled through a
     * ViewHolder stored in each row's tag.
     */
    public class OfferAdapter extends BaseAdapter {
        List<OffersSuccessEvent.OfferItem> offers;
        Activity activity;

        public OfferAdapter(Activity activity, List<OffersSuccessEvent.OfferItem> offers) {
            this.activity = activity;
            this.offers = offers;
        }

        @Override
        public int getCount() {
            return offers.size();
        }

        public OffersSuccessEvent.OfferItem getOffer(int position) {
            return offers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return getOffer(position);
        }

        /**
         * A row view is inflated only when no recycled one is given. Either way the title,
         * description and value are set again, so no text from a previous position remains.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item_offerwall, parent, false);

                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OffersSuccessEvent.OfferItem item = getOffer(position);
            holder.title.setText(item.getTitle());
            holder.description.setText(item.getDescription());
            holder.value.setText(String.valueOf(item.getValue()));

            return convertView;
        }

        /**
         * Caches the row's child views so recycled rows skip repeated findViewById calls.
         */
        class ViewHolder {
            ImageView logo;
            TextView title;
            TextView description;
            TextView value;

            public ViewHolder(View root) {
                logo = (ImageView) root.findViewById(R.id.ad_logo);
                title = (TextView) root.findViewById(R.id.ad_title);
                description = (TextView) root.findViewById(R.id.ad_description);
                value = (TextView) root.findViewById(R.id.ad_value);
            }
        }
    }

}
