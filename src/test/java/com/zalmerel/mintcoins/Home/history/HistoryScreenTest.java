/*
 * Checks the history screen's two tabs, credits and withdrawals, for accounts with and without
 * entries. openHistory pins the default time zone to UTC, opens Home and clicks drawer position 3.
 * page selects a tab and returns its fragment's view, and row builds a single list row through the
 * adapter.
 */
package com.zalmerel.mintcoins.Home.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmerel.mintcoins.AppTestCase;
import com.zalmerel.mintcoins.Home.HomeActivity_;
import com.zalmerel.mintcoins.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.TimeZone;

public class HistoryScreenTest extends AppTestCase {

    /**
     * Captured when the test instance is created, before openHistory changes the zone, so
     * restoreZone can put it back.
     */
    final TimeZone zone = TimeZone.getDefault();
    HistoryTabsFragment history;

    void openHistory(String email, String password) throws Exception {
        // The expected dates, such as 09 Jan 2015 12:00 PM, assume UTC; without this line they
        // would shift with the machine's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        signIn(email, password);
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView items = (RecyclerView) home.findViewById(R.id.drawerList);
        items.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        items.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        history = (HistoryTabsFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @After
    public void restoreZone() {
        // Runs after each test, including failed ones, so later tests keep the original zone.
        TimeZone.setDefault(zone);
    }

    /** The page of the given tab, after selecting that tab as a user would. */
    View page(int tab) {
        TabLayout tabs = (TabLayout) history.getView().findViewById(R.id.tabs);
        tabs.getTabAt(tab).select();
        // Lets the pager switch pages before the page's view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Fragment page = history.pagerAdapter.getItem(tab);
        return page.getView();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View row(View page, int position) {
        ListView list = (ListView) page.findViewById(R.id.history_listView);
        // A null convertView makes the adapter build a fresh row, so a row can be read without the
        // list laying it out.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void creditAndWithdrawalTabsListTheUsersEntries() throws Exception {
        openHistory("carol@example.com", "carol123");
        TabLayout tabs = (TabLayout) history.getView().findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Credit", tabs.getTabAt(0).getText().toString());
        assertEquals("Withdrawal", tabs.getTabAt(1).getText().toString());

        View credits = page(0);
        assertEquals(View.GONE, credits.findViewById(R.id.history_no_history_text).getVisibility());
        // There are two credit entries, and index 0 is the earlier one by date.
        assertEquals(2, ((ListView) credits.findViewById(R.id.history_listView)).getAdapter().getCount());
        View rated = row(credits, 0);
        assertEquals("Rate & Review", text(rated, R.id.advertiser_title));
        assertEquals("10.0", text(rated, R.id.advertiser_value));
        assertEquals("09 Jan 2015 12:00 PM", text(rated, R.id.advertiser_credit_date));
        // The rating entry has no logo, while the weltaren row gets ic_provider_weltaren.
        assertNull(((ImageView) rated.findViewById(R.id.advertiser_logo)).getDrawable());
        View weltaren = row(credits, 1);
        assertEquals("17 Jan 2015 04:30 PM", text(weltaren, R.id.advertiser_credit_date));
        assertEquals(R.drawable.ic_provider_weltaren,
                shadowOf(((ImageView) weltaren.findViewById(R.id.advertiser_logo)).getDrawable()).getCreatedFromResId());

        View withdrawals = page(1);
        assertEquals(View.VISIBLE, withdrawals.findViewById(R.id.history_listView).getVisibility());
        View first = row(withdrawals, 0);
        assertEquals("1", text(first, R.id.withdrawal_count));
        assertEquals("100.0", text(first, R.id.withdrawal_value));
        assertEquals("01 Feb 2015 08:00 AM", text(first, R.id.withdrawal_date));
    }

    @Test
    public void withoutWithdrawalsTheTabSaysSo() throws Exception {
        openHistory("bob@example.com", "bob12345");
        View withdrawals = page(1);
        // With no withdrawals, the placeholder text is shown and the list is hidden.
        assertEquals(View.VISIBLE, withdrawals.findViewById(R.id.history_no_history_text).getVisibility());
        assertEquals("No history yet", text(withdrawals, R.id.history_no_history_text));
        assertEquals(View.GONE, withdrawals.findViewById(R.id.history_listView).getVisibility());
    }
}
