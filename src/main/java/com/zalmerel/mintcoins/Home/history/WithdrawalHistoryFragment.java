/*
 * Subclass of WithdrawalHistoryBase that wires it into the fragment lifecycle by hand. onCreate
 * registers this fragment as a view-change listener and sets eventBus. onViewCreated leads to
 * onViewChanged, which binds listView and noHistoryText before afterViews runs. findViewById
 * searches only the root view kept from onCreateView, and the builder creates instances with
 * arguments.
 */
package com.zalmerel.mintcoins.Home.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawalHistoryFragment extends WithdrawalHistoryBase implements HasViews, org.androidannotations.api.view.OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public WithdrawalHistoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current while injectDependencies registers this
        // fragment; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return this.contentView_ == null?null:this.contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A superclass view is used if there is one; otherwise the credit history layout, the same
        // one named on WithdrawalHistoryBase, is inflated.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if(this.contentView_ == null) {
            this.contentView_ = inflater.inflate(R.layout.fragment_credit_history, container, false);
        }

        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the root view makes later findViewById calls return null.
        this.contentView_ = null;
        super.onDestroyView();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Uses getActivity, which is set by the time onCreate runs, because the fragment is
        // attached before that.
        this.eventBus = UserSessionManager.getInstance(this.getActivity());
        this.init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged below through the notifier that this fragment registered with in
        // onCreate.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WithdrawalHistoryFragmentBuilder builder() {
        return new WithdrawalHistoryFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are bound before afterViews, so anything it reaches finds them set.
        this.listView = (ListView)hasViews.findViewById(R.id.history_listView);
        this.noHistoryText = (TextView)hasViews.findViewById(R.id.history_no_history_text);
        this.afterViews();
    }

    @Override
    @Subscribe
    public void onUserdetailsUpdated(UserDetailsChangedEvent event) {
        super.onUserdetailsUpdated(event);
    }

    public static class WithdrawalHistoryFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<WithdrawalHistoryFragmentBuilder, WithdrawalHistoryBase> {
        public WithdrawalHistoryBase build() {
            // The arguments collected by the builder are set on the new fragment before it is
            // returned.
            WithdrawalHistoryFragment fragment_ = new WithdrawalHistoryFragment();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
