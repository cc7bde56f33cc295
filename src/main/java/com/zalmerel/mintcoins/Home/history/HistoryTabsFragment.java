/*
 * Subclass of HistoryTabsBase that ties it to the fragment lifecycle and the options menu.
 * onCreate registers this fragment as a view-change listener, enables its options menu and sets
 * eventBus. onViewCreated leads to onViewChanged, which binds tabLayout and viewPager before
 * afterViews sets up the tabs. The menu inflates main_refresh and sends its refresh item to
 * refresh, and the builder creates instances with arguments.
 */
package com.zalmerel.mintcoins.Home.history;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HistoryTabsFragment extends HistoryTabsBase implements HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HistoryTabsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in so that registration in injectDependencies
        // lands on it; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null while no root view is held, that is, before onCreateView and after
        // onDestroyView.
        return this.contentView_ == null?null:this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is used if there is one; fragment_history_new is inflated
        // only as a fallback.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if(this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_history_new, container, false);
        }

        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root view keeps findViewById from searching a view tree that has been
        // destroyed.
        this.contentView_ = null;
        super.onDestroyView();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked, and the refresh item never appears.
        this.setHasOptionsMenu(true);
        this.eventBus = UserSessionManager.getInstance(this.getActivity());
        this.init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged below through the notifier that this fragment registered with
        // during onCreate.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HistoryTabsFragmentBuilder builder() {
        return new HistoryTabsFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are bound before afterViews, because setupTabs uses viewPager directly and
        // only null-checks tabLayout.
        this.tabLayout = (TabLayout)hasViews.findViewById(R.id.tabs);
        this.viewPager = (ViewPager)hasViews.findViewById(R.id.pager);
        this.afterViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the refresh item to whatever the menu already holds.
        inflater.inflate(R.menu.main_refresh, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The superclass sees the item first. Only if it declines is action_refresh checked here;
        // any other item returns false, so other handlers can still take it.
        if (!super.onOptionsItemSelected(item)) {
            if (item.getItemId() == R.id.action_refresh) {
                this.refresh();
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

    public static class HistoryTabsFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<HistoryTabsFragmentBuilder, HistoryTabsBase> {


        public HistoryTabsBase build() {
            // The builder's collected arguments become the new fragment's arguments.
            HistoryTabsFragment fragment_ = new HistoryTabsFragment();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
