/*
 * Subclass of ForgotPasswordFragment that wires its views and dependencies by hand. onCreate
 * injects the event bus and calls init, onCreateView inflates fragment_forgot_password and keeps
 * the root, and onViewCreated fires onViewChanged. That binds the text field, message text and
 * button, hooks the button's click to onRetrievePasswordClicked and calls afterViews. findViewById
 * reads from the stored root, which onDestroyView clears, and the @Subscribe overrides expose the
 * reset result handlers to the bus.
 */
package com.zalmerel.mintcoins.ForgotPassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgotPasswordFragmentWrapper
extends ForgotPasswordFragment
implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewInjector is made current while dependencies are injected, so the listener registered
        // there attaches to it; the earlier notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups go through the stored root, so they give null before onCreateView or after
        // onDestroyView.
        return (rootView == null)?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The fallback inflation happens only if the superclass made no view, and it does not
            // attach the view to container.
            rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The root is dropped before the superclass tears down the view, so later lookups give
        // null.
        rootView = null;
        super.onDestroyView();
    }

    private void injectDependencies(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // eventBus must be set before init runs, since the presenter and any bus use in init rely
        // on the fragment being fully prepared.
        eventBus = UserSessionManager.getInstance(getActivity());
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here runs onViewChanged only after the root view exists and has been stored.
        viewInjector.notifyViewChanged(this);
    }

    public static ForgotPasswordFragmentWrapper.ForgotPasswordFragmentBuilder newBuilder() {
        return new ForgotPasswordFragmentWrapper.ForgotPasswordFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast gives null if the layout lacks that id.
        emailIdEditText = ((EditText) hasViews.findViewById(R.id.retrievePassword_emailId_editText));
        messageText = ((TextView) hasViews.findViewById(R.id.retrievePassword_message_text));
        retrieveButton = ((Button) hasViews.findViewById(R.id.retrievePassword_emailId_button));
        // A click listener is attached only if the button was found, and it calls the same method
        // the @Click annotation names.
        if (retrieveButton!= null) {
            retrieveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRetrievePasswordClicked();
                }

            }
            );
        }
        // afterViews runs after all three fields are set.
        afterViews();
    }

    @Override
    @Subscribe
    public void onUserdetailsUpdated(UserDetailsChangedEvent userDetailsChangedEvent) {
        // This override and the two below only forward to the superclass; the @Subscribe on each
        // is what lets the bus deliver the event to this class.
        super.onUserdetailsUpdated(userDetailsChangedEvent);
    }

    @Override
    @Subscribe
    public void onPasswordResetSuccess(PasswordResetSuccessEvent passwordResetSuccessEvent) {
        super.onPasswordResetSuccess(passwordResetSuccessEvent);
    }

    @Override
    @Subscribe
    public void onPasswordResetFailure(PasswordResetException exception) {
        super.onPasswordResetFailure(exception);
    }

    public static class ForgotPasswordFragmentBuilder
    extends FragmentBuilder
    {


        public ForgotPasswordFragment build() {
            ForgotPasswordFragmentWrapper fragment_ = new ForgotPasswordFragmentWrapper();
            // args is the bundle the FragmentBuilder collected; the wrapper is returned typed as
            // ForgotPasswordFragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
