/*
 * Subclass of EmailIdFragment that wires its view and dependencies by hand. onCreate injects the
 * event bus and calls init, onCreateView inflates the layout and keeps its root, and onViewCreated
 * fires onViewChanged, which binds emailTextView and then calls afterViews. findViewById reads
 * from the stored root, which onDestroyView clears.
 */
package com.zalmerel.mintcoins.ForgotPassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmailIdFragmentWrapper
extends EmailIdFragment
implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current while injecting, so the listener registered in
        // injectDependencies attaches to viewInjector; the previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (rootView == null)?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The layout is inflated without attaching it to container, and only when the
            // superclass returned no view.
            rootView = inflater.inflate(R.layout.fragment_email_id, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // With the root cleared, findViewById returns null between onDestroyView and the next
        // onCreateView.
        rootView = null;
        super.onDestroyView();
    }

    private void injectDependencies(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // eventBus is assigned before init is called, so init can already use it.
        eventBus = UserSessionManager.getInstance(getActivity());
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound only after the root exists, which is why notification waits for
        // onViewCreated.
        viewInjector.notifyViewChanged(this);
    }

    public static EmailIdFragmentWrapper.EmailIdFragmentBuilder newBuilder() {
        return new EmailIdFragmentWrapper.EmailIdFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast gives null if the layout lacks this id; afterViews runs only after the field is
        // set.
        emailTextView = ((TextView) hasViews.findViewById(R.id.emailId_textView));
        afterViews();
    }

    @Override
    @Subscribe
    public void onUserdetailsUpdated(UserDetailsChangedEvent userDetailsChangedEvent) {
        // Annotated here so the bus delivers the event to this class; the handling itself stays in
        // the superclass.
        super.onUserdetailsUpdated(userDetailsChangedEvent);
    }

    public static class EmailIdFragmentBuilder
    extends FragmentBuilder
    {


        public EmailIdFragment build() {
            EmailIdFragmentWrapper fragment_ = new EmailIdFragmentWrapper();
            // args is the bundle the FragmentBuilder collected; the wrapper is handed back typed
            // as EmailIdFragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
