/*
 * Shows the user's withdrawal history as a numbered list, or a placeholder text when there is
 * none. It uses the same layout and view ids as the credit history. refreshData reads the
 * withdrawals from the application's UserDetails and sets a new WithdrawalAdapter on the list.
 * Each row is built through a WithdrawalViewHolder kept in the row's tag and shows its 1-based
 * position, its amount and a formatted date.
 */
package com.zalmerel.mintcoins.Home.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmerel.mintcoins.MintCoinsApplication;
import com.zalmerel.mintcoins.Model.BaseFragment;
import com.zalmerel.mintcoins.Model.UserDetails;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.d.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_credit_history)
public class WithdrawalHistoryBase extends BaseFragment {

    @ViewById(R.id.history_no_history_text)
    TextView noHistoryText;

    @ViewById(R.id.history_listView)
    ListView listView;

    /**
     * Replaced whenever refreshData finds withdrawals; left unchanged when the history is null or
     * empty.
     */
    WithdrawalAdapter adapter;

    @Override
    public void refreshData(){

        UserDetails userDetails = ((MintCoinsApplication) getActivity().getApplicationContext()).getUserDetails();

        // A null list and an empty list both show the placeholder and hide the list.
        if (userDetails.getWithdrawalHistory() == null || userDetails.getWithdrawalHistory().size() == 0){
            noHistoryText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            noHistoryText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            if (userDetails.getWithdrawalHistory() != null && userDetails.getWithdrawalHistory().size() > 0){
                adapter = new WithdrawalAdapter(userDetails.getWithdrawalHistory());
                listView.setAdapter(adapter);
            }
        }

    }


    /**
     * Caches a row's three text views, looked up once when the row is inflated.
     */
    class WithdrawalViewHolder{

        TextView valueView, dateView, countView;

        public WithdrawalViewHolder(View view) {
            countView =(TextView)view.findViewById(R.id.withdrawal_count);
            dateView =(TextView)view.findViewById(R.id.withdrawal_date);
            valueView =(TextView)view.findViewById(R.id.withdrawal_value);
        }
    }

    public class WithdrawalAdapter extends BaseAdapter {

        /**
         * Must be non-null, because getCount and getWithdrawal read it directly; refreshData only
         * creates the adapter for a non-empty list.
         */
        List<UserDetails.WithdrawalHistory> withdrawals;

        public WithdrawalAdapter(List<UserDetails.WithdrawalHistory> withdrawals) {
            this.withdrawals = withdrawals;
        }

        @Override
        public int getCount() {
            return withdrawals.size();
        }

        @Override
        public Object getItem(int position) {
            return getWithdrawal(position);
        }

        public UserDetails.WithdrawalHistory getWithdrawal(int position){
            return withdrawals.get(position);
        }


        @Override
        public long getItemId(int position) {
            // Ids are positions and do not follow an entry if the list is reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            WithdrawalViewHolder viewHolder;

            // A recycled row already has its holder in its tag, which was set when the row was
            // first inflated in the else branch.
            if (convertView != null){
                viewHolder = (WithdrawalViewHolder) convertView.getTag();
            }else{
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_withdrawal_history, parent, false);
                viewHolder = new WithdrawalViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            // Only the amount text is reset here; dateView and countView are written later, inside
            // the try block.
            viewHolder.valueView.setText("");

            // Any exception while filling the row is caught, and the row keeps whatever was set
            // before it.
            try {
                UserDetails.WithdrawalHistory withdrawalHistory = getWithdrawal(position);

                viewHolder.valueView.setText(String.valueOf(withdrawalHistory.getAmount()));

                // A null result from parseDate leaves the date text empty.
                Date date = DateUtils.parseDate(withdrawalHistory.getWithdrawalDate());

                String dateText = "";
                if (date != null) {

                    // The pattern gives day, short month name, four-digit year and 12-hour time
                    // with an AM/PM marker, in the device's default locale.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(
                            "dd MMM yyyy hh:mm aa", Locale.getDefault());
                    dateText = dateFormat.format(date);

                }

                viewHolder.dateView.setText(dateText);
                // The count is 1-based: the row at position 0 shows 1, and position 4 shows 5.
                viewHolder.countView.setText(String.valueOf(position+1));
            }catch (Exception ex){

            }

            return convertView;
        }

    }
}
