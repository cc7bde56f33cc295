/*
 * Subclass of ProfileFragment that binds its views and handlers. onCreate registers it for
 * view-change callbacks, turns on the options menu, takes the event bus and calls init.
 * onCreateView keeps the root view, inflating fragment_profile when the parent returns none, so
 * that findViewById can look inside it. onViewCreated triggers onViewChanged, which fills the view
 * fields, attaches the click listeners and calls afterViews. Menu items, bus events and activity
 * results are all routed to the parent's handlers, and the nested builder creates instances with
 * arguments.
 */
package com.zalmerel.mintcoins.Home.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.Events.ResendSuccessEvent;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("all")
public final class ProfileScreen
    extends ProfileFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys match the extras that onActivityResult reads for request codes 1001 and 1000.
     */
    public static final String EXTRA_PASSWORD_KEY = "extraPassword";
    public static final String EXTRA_SELECTION_KEY = "selection";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Null before onCreateView and after onDestroyView; while it is null, findViewById returns
     * null.
     */
    private View rootView;

    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the parent returned no view. attachToRoot is false
        // because the fragment manager adds the view to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent's teardown, so lookups from then on return null.
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registration in init_ lands here, and
        // restores the previous one afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        setHasOptionsMenu(true);
        // Uses the host activity as the context for the bus.
        eventBus = UserSessionManager.getInstance(getActivity());
        // Runs before any view exists, so init cannot touch the view fields.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view exists at this point, so notifying binds the fields against it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProfileScreen.ProfileScreenBuilder builder() {
        return new ProfileScreen.ProfileScreenBuilder();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // The fields are assigned first because the listeners below reuse resendButton and
        // updateButton. A missing id leaves a field null and skips its listener.
        emailView = ((TextView) finder.findViewById(R.id.profile_emailId));
        resendButton = ((Button) finder.findViewById(R.id.profile_resendVerification));
        verifiedView = ((TextView) finder.findViewById(R.id.profile_verified));
        passwordInput = ((EditText) finder.findViewById(R.id.profile_password));
        yearOfBirthInput = ((EditText) finder.findViewById(R.id.profile_yearOfBirth));
        genderInput = ((EditText) finder.findViewById(R.id.profile_gender));
        nameInput = ((EditText) finder.findViewById(R.id.profile_name));
        updateButton = ((Button) finder.findViewById(R.id.profile_updateBtn));
        View view_profile_gender_button = finder.findViewById(R.id.profile_gender_button);
        if (view_profile_gender_button!= null) {
            view_profile_gender_button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    onGenderClicked();
                }

            }
            );
        }
        View view_profile_yearOfBirth_button = finder.findViewById(R.id.profile_yearOfBirth_button);
        if (view_profile_yearOfBirth_button!= null) {
            view_profile_yearOfBirth_button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    onYearOfBirthClicked();
                }

            }
            );
        }
        View view_email_parent = finder.findViewById(R.id.email_parent);
        if (view_email_parent!= null) {
            view_email_parent.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    onVerificationInfoClicked();
                }

            }
            );
        }
        if (resendButton!= null) {
            resendButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    onResendVerificationClicked();
                }

            }
            );
        }
        View view_profile_password_button = finder.findViewById(R.id.profile_password_button);
        if (view_profile_password_button!= null) {
            view_profile_password_button.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    onChangePasswordClicked();
                }

            }
            );
        }
        if (updateButton!= null) {
            updateButton.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(android.view.View view) {
                    onUpdateClicked();
                }

            }
            );
        }
        afterViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the refresh item before the parent adds its own menu.
        inflater.inflate(R.menu.main_refresh, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // The parent gets the first chance. Only when it declines is action_refresh checked, and
        // any other id returns false.
        if (!super.onOptionsItemSelected(item)) {
            switch (item.getItemId()) {
                case R.id.action_refresh:
                    onRefreshClicked();
                    break;
                default:
                    handled = false;
                    break;
            }
        }
        return handled;
    }

    /**
     * Each handler passes the event unchanged to the parent's method of the same name.
     */
    @Override
    @Subscribe
    public void onUserdetailsUpdated(UserDetailsChangedEvent event) {
        super.onUserdetailsUpdated(event);
    }

    @Override
    @Subscribe
    public void onResendSuccessful(ResendSuccessEvent event) {
        super.onResendSuccessful(event);
    }

    @Override
    @Subscribe
    public void onLoadUserSuccess(UserDetailsChangedEvent event) {
        super.onLoadUserSuccess(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 is the gender picker, 1001 the password dialog. Missing data or extras are
        // read from an empty Bundle and come through as null.
        switch (requestCode) {
            case 1000:
                {
                    // onGenderSelected runs whatever the result code.
                    super.onGenderSelected((((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle()).getString("selection"));
                }
                break;
            case 1001:
                {
                    // onPasswordResult writes only on RESULT_OK.
                    super.onPasswordResult(resultCode, (((data!= null)&&(data.getExtras()!= null))?data.getExtras():new Bundle()).getString("extraPassword"));
                }
                break;
            default:
                break;
        }
    }

    public static class ProfileScreenBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<ProfileScreen.ProfileScreenBuilder, ProfileFragment>
    {


        @Override
        public ProfileFragment build() {
            return createFragment();
        }

        public ProfileFragment createFragment() {
            ProfileScreen fragment_ = new ProfileScreen();
            // Passes on the arguments collected by the builder.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
