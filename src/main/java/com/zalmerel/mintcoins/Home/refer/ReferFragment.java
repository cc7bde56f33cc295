/*
 * Wires ReferLayout into the fragment lifecycle. onCreate makes its own view notifier current
 * while setupFragment takes the event bus and registers this fragment as listener. onCreateView
 * inflates fragment_refer when the parent returns no view, and onViewCreated fires the notifier,
 * which binds the referral code view and runs afterViews. findViewById looks only inside the
 * content view, so it returns null before onCreateView and after onDestroyView.
 */
package com.zalmerel.mintcoins.Home.refer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Behaviour comes from ReferLayout; this class binds the views and the event bus.
 */
public final class ReferFragment extends ReferLayout implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current while setupFragment registers this listener, so the
        // registration lands on this fragment's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        this.setupFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return this.contentView == null?null:this.contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_refer, container, false);
        }

        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        this.contentView = null;
        super.onDestroyView();
    }

    private void setupFragment(Bundle savedInstanceState) {
        // The session manager serves as the event bus, fetched through the hosting activity.
        this.eventBus = UserSessionManager.getInstance(this.getActivity());
        this.init();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only once the view exists can onViewChanged find refer_referralCode; this call starts
        // that binding.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    @Subscribe
    public void onUserdetailsUpdated(UserDetailsChangedEvent event) {
        super.onUserdetailsUpdated(event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The field must be set before afterViews runs, since refreshData writes the referral code
        // into it.
        this.referralCodeView = (TextView)hasViews.findViewById(R.id.refer_referralCode);
        this.afterViews();
    }
}
