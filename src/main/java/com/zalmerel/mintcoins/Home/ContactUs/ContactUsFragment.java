/*
 * Wires view lookup and lifecycle hooks onto ContactUsLayout. onCreate swaps in this instance's
 * notifier while setupFragment runs, then restores the previous notifier; setupFragment sets the
 * event bus, calls init and registers this fragment as a view listener. onCreateView keeps the
 * inflated view in contentView, which findViewById searches. After onViewCreated fires the
 * notifier, onViewChanged runs afterViews. The nested factory builds an instance and attaches the
 * builder's arguments to it.
 */
package com.zalmerel.mintcoins.Home.ContactUs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactUsFragment extends ContactUsLayout implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must bracket setupFragment so that registerOnViewChangedListener
        // attaches this fragment to its own notifier rather than to whichever one was current; the
        // old notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        this.setupFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Only the held content view is searched, so this returns null before onCreateView and
        // after onDestroyView.
        return this.contentView == null?null:this.contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is used as is; otherwise fragment_contact_us is
        // inflated without attaching it to the container, because the fragment manager adds the
        // returned view itself.
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_contact_us, container, false);
        }

        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so later lookups return null instead of reaching into a destroyed view
        // hierarchy.
        this.contentView = null;
        super.onDestroyView();
    }

    private void setupFragment(Bundle savedInstanceState) {
        // eventBus is assigned from the UserSessionManager instance before init runs, so init
        // already sees it.
        this.eventBus = UserSessionManager.getInstance(this.getActivity());
        this.init();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier once the view exists is what triggers onViewChanged and therefore
        // afterViews.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    public static ContactUsFragment.ContactUsFragmentFactory newInstance() {
        return new ContactUsFragment.ContactUsFragmentFactory();
    }

    @Override
    @Subscribe
    public void onUserdetailsUpdated(UserDetailsChangedEvent event) {
        super.onUserdetailsUpdated(event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.afterViews();
    }

    public static class ContactUsFragmentFactory extends FragmentBuilder {

        public ContactUsFragmentFactory() {
        }

        /**
         * The builder's arguments are attached before the fragment is returned, typed as the base
         * layout class.
         */
        public ContactUsLayout build() {
            ContactUsFragment fragment = new ContactUsFragment();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
