/*
 * Shows the user's credit history as a list, or a placeholder text when there is none. refreshData
 * reads the history from the application's UserDetails and hands it to a new CreditAdapter. The
 * adapter builds each row through a CreditViewHolder kept in the row's tag, and fills in the
 * creditor, the amount, a formatted date and a logo found by getLogoResId. Both view fields must
 * be bound before refreshData runs, because it uses them directly.
 */
package com.zalmerel.mintcoins.Home.history;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmerel.mintcoins.MintCoinsApplication;
import com.zalmerel.mintcoins.Model.BaseFragment;
import com.zalmerel.mintcoins.Model.UserDetails;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.DateUtils;
import com.zalmerel.mintcoins.offers.OfferProvider;
import com.zalmerel.mintcoins.offers.OfferProviders;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_credit_history)
public class CreditHistoryBase extends BaseFragment {

    @ViewById(R.id.history_no_history_text)
    TextView noHistoryText;

    @ViewById(R.id.history_listView)
    ListView listView;

    /**
     * Replaced by a new adapter each time refreshData finds entries; left unchanged when the
     * history is null or empty.
     */
    CreditAdapter adapter;

    @Override
    public void refreshData(){

        UserDetails userDetails = ((MintCoinsApplication) getActivity().getApplicationContext()).getUserDetails();

        // A null list and an empty list are handled the same way: the placeholder is shown and the
        // list hidden. Any adapter set earlier stays on the hidden list.
        if (userDetails.getCreditHistory() == null || userDetails.getCreditHistory().size() == 0){
            noHistoryText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            noHistoryText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            if (userDetails.getCreditHistory() != null && userDetails.getCreditHistory().size() > 0){
                // The adapter keeps the list object that getCreditHistory returns and reads its
                // size and entries on demand.
                adapter = new CreditAdapter(userDetails.getCreditHistory());
                listView.setAdapter(adapter);
            }
        }

    }

    // Looks up the logo of the offer provider whose name matches the creditor; 0 if none matches.
    public int getLogoResId(String creditor){
        // Matching ignores case, so a creditor "alpha" finds a provider named "Alpha", and the
        // first match wins. A null creditor matches nothing, because equalsIgnoreCase(null) is
        // false. An exception from the provider lookup is printed and also ends in 0.
        try{
            for (OfferProvider offerProvider : OfferProviders.getProviders()){
                if (offerProvider.getName().equalsIgnoreCase(creditor)){
                    return  offerProvider.getIconRes();
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return 0;
    }
    /**
     * Plain holder of a creditor name and a value, both as text; the constructor sets both through
     * the setters.
     */
    public static class CreditEntry{

        String creditor;
        String value;

        public CreditEntry(String creditor, String value) {
            setCreditor(creditor);
            setValue(value);
        }

        public String getCreditor() {
            return creditor;
        }

        public void setCreditor(String creditor) {
            this.creditor = creditor;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Caches a row's four child views, looked up once when the row is inflated, so recycled rows
     * skip findViewById.
     */
    class CreditViewHolder{

        TextView titleView, valueView, dateView;
        ImageView logoView;

        public CreditViewHolder(View view) {
            titleView =(TextView)view.findViewById(R.id.advertiser_title);
            valueView =(TextView)view.findViewById(R.id.advertiser_value);
            logoView =(ImageView) view.findViewById(R.id.advertiser_logo);
            dateView =(TextView)view.findViewById(R.id.advertiser_credit_date);
        }
    }

    /**
     * Adapts the credit list to rows. getCount and getCredit read the list directly, so it must be
     * non-null; refreshData only builds the adapter for a non-empty list.
     */
    public class CreditAdapter extends BaseAdapter {

        List<UserDetails.CreditHistory> credits;

        public CreditAdapter(List<UserDetails.CreditHistory> credits) {
            this.credits = credits;
        }

        @Override
        public int getCount() {
            return credits.size();
        }

        @Override
        public Object getItem(int position) {
            return getCredit(position);
        }

        public UserDetails.CreditHistory getCredit(int position){
            return credits.get(position);
        }


        @Override
        public long getItemId(int position) {
            // Ids are just positions, so an id does not follow an entry if the list is reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CreditViewHolder viewHolder;

            // A recycled row already carries its holder in its tag, which was set when the row was
            // first inflated in the else branch.
            if (convertView != null){
                viewHolder = (CreditViewHolder) convertView.getTag();
            }else{
                // The parent is passed for layout params but the row is not attached, because the
                // ListView adds it itself.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_credit_history, parent, false);
                viewHolder = new CreditViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            // The three texts are cleared first. If the try block stops early, a recycled row then
            // shows blanks instead of the previous entry's text.
            viewHolder.titleView.setText("");
            viewHolder.valueView.setText("");
            viewHolder.dateView.setText("");

            // Any exception while filling the row is caught, and the row keeps whatever was set
            // before it.
            try {
                UserDetails.CreditHistory creditHistory = getCredit(position);

                viewHolder.titleView.setText(creditHistory.getCreditor());
                viewHolder.valueView.setText(String.valueOf(creditHistory.getAmount()));

                Log.i("", "historyCheck : "+creditHistory.getCreditDate());
                // parseDate can return null. The null check below then leaves the date text empty.
                Date date = DateUtils.parseDate(creditHistory.getCreditDate());


                String dateText = "";
                if (date != null) {

                    // The pattern gives a two-digit day, a short month name, a four-digit year and
                    // 12-hour time with an AM/PM marker. Month and marker text follow the device's
                    // default locale.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "dd MMM yyyy hh:mm aa", Locale.getDefault());
                    dateText = dateFormat.format(date);

                }

                viewHolder.dateView.setText(dateText);


                // When no provider matches, getLogoResId returns 0, and that 0 is passed to
                // setImageResource unchanged.
                viewHolder.logoView.setImageResource(getLogoResId(creditHistory.getCreditor()));
            }catch (Exception ex){

            }

            return convertView;
        }

    }
}
