/*
 * Concrete registration Activity that carries out at run time what RegisterActivity's annotations
 * declare. It binds the views, attaches click, editor and text listeners, inflates the options
 * menu, maps menu items and activity results to the parent's handlers, and redeclares the bus
 * handlers. In onCreate it installs its own OnViewChangedNotifier, registers itself and sets
 * eventBus, and only after super.onCreate does it set the layout. The setContentView override then
 * fires the notifier, whose onViewChanged binds everything and calls afterViews last.
 * IntentBuilder_ starts this Activity from a Context or from either kind of Fragment.
 */
package com.zalmerel.mintcoins.Register;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.Events.GetUserException;
import com.zalmerel.mintcoins.Model.BaseEvent;
import com.zalmerel.mintcoins.Model.BaseException;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_ extends RegisterActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * One notifier per Activity instance; setContentView fires it so onViewChanged runs whenever
     * content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier must be current while init_ runs so that registerOnViewChangedListener
        // attaches this Activity to it; the previous one is restored right after so other objects
        // are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored, but onViewChanged still runs because
        // the overrides notify onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_register);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // eventBus is filled before the parent's onCreate and afterViews run.
        eventBus = UserSessionManager.getInstance(this);
        RegisterActivity_.this.initAfterInject();
    }


    /**
     * All three setContentView forms notify the listener, so views are bound however the content
     * is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Factory methods for IntentBuilder_; the Fragment variants make startForResult deliver the
     * result to that fragment.
     */
    public static RegisterActivity_.IntentBuilder_ createIntentBuilder(Context context) {
        return new RegisterActivity_.IntentBuilder_(context);
    }

    public static RegisterActivity_.IntentBuilder_ createIntentBuilder(Fragment fragment) {
        return new RegisterActivity_.IntentBuilder_(fragment);
    }

    public static RegisterActivity_.IntentBuilder_ createIntentBuilder(android.support.v4.app.Fragment fragment) {
        return new RegisterActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms before Eclair the system does not call onBackPressed, so the first back key
        // press calls it here; the key event is still passed to super afterwards.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs after each setContentView. It looks up every annotated view by id, attaches listeners
     * only to views present in the layout, and calls afterViews last, because afterViews uses
     * toolbar and needs the fields assigned first.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        termsCheckBox = ((CheckBox) hasViews.findViewById(R.id.register_cb_termsAnConditions));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar_actionbar));
        registerButton = ((Button) hasViews.findViewById(R.id.register_registerBtn));
        emailField = ((EditText) hasViews.findViewById(R.id.register_emailId));
        confirmPasswordField = ((EditText) hasViews.findViewById(R.id.register_confirmPassword));
        errorView = ((TextView) hasViews.findViewById(R.id.register_errorTextView));
        passwordField = ((EditText) hasViews.findViewById(R.id.register_password));
        nameField = ((EditText) hasViews.findViewById(R.id.register_name));
        termsAndConditionsView = ((TextView) hasViews.findViewById(R.id.register_tv_termsAndConditions));
        referralCodeField = ((EditText) hasViews.findViewById(R.id.register_referralCode));
         // A null view means the layout lacks that id, and the listener is then skipped rather
         // than failing.
         if ( registerButton != null ) {
            registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegisterActivity_.this.submitRegistration();
                }
            });
        }
        if ( termsAndConditionsView != null ) {
            termsAndConditionsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RegisterActivity_.this.onTermsClicked();
                }
            });
        }
        if ( referralCodeField != null ) {
            referralCodeField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    RegisterActivity_.this.handleEditorAction(textView, actionId, keyEvent);
                    return true;
                }
            });
        }
        // The five text fields are looked up again as TextViews for the watchers; only
        // afterTextChanged is forwarded, passing the field and its Editable to handleTextChanged.
        final TextView nameView = ((TextView) hasViews.findViewById(R.id.register_name));
        if ( nameView != null ) {
            nameView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    RegisterActivity_.this.handleTextChanged(nameView, editable);
                }
            });
        }
        final TextView emailView = ((TextView) hasViews.findViewById(R.id.register_emailId));
        if ( emailView != null ) {
            emailView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    RegisterActivity_.this.handleTextChanged(emailView, editable);
                }
            });
        }
        final TextView passwordView = ((TextView) hasViews.findViewById(R.id.register_password));
        if ( passwordView != null ) {
            passwordView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    RegisterActivity_.this.handleTextChanged(passwordView, editable);
                }
            });
        }
        final TextView confirmPasswordView = ((TextView) hasViews.findViewById(R.id.register_confirmPassword));
        if ( confirmPasswordView != null ) {
            confirmPasswordView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    RegisterActivity_.this.handleTextChanged(confirmPasswordView, editable);
                }
            });
        }
        final TextView referralCodeView = ((TextView) hasViews.findViewById(R.id.register_referralCode));
        if ( referralCodeView != null ) {
            referralCodeView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    RegisterActivity_.this.handleTextChanged(referralCodeView, editable);
                }
            });
        }
        // Called only once every view field and listener is in place.
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the forgot-password menu, then lets the parent add its own handling and decide
        // the return value.
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The parent gets the first chance at the item; only if it declines is the forgot-password
        // id checked, and any other item returns false.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.action_forgotPassword) {
            onForgotPasswordClicked();
            return true;
        } else {
            return false;
        }
    }

    @Override
    @Subscribe
    public void onResponseReceivedFailure(BaseException e) {
        super.onResponseReceivedFailure(e);
    }

    @Override
    @Subscribe
    public void onResponseReceivedSuccessfully(BaseEvent baseEvent) {
        super.onResponseReceivedSuccessfully(baseEvent);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedFailure(GetUserException e) {
        super.onGetUserResponseReceivedFailure(e);
    }

    @Override
    @Subscribe
    public void onGetUserResponseReceivedSuccessfully(UserDetailsChangedEvent e) {
        super.onGetUserResponseReceivedSuccessfully(e);
    }

    @Override
    @Subscribe
    public void onSuccess(OnRegisterSuccessEvent event) {
        super.onSuccess(event);
    }

    @Override
    @Subscribe
    public void onFailure(OnRegisterFailureEvent event) {
        super.onFailure(event);
    }

    /**
     * super runs first, then request code 1002 from submitRegistration is routed to
     * onConfirmResult with the result code; the returned Intent is not used and other codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch ( requestCode ) {
            case 1002:
                onConfirmResult(resultCode);
                break;
            default:
                break;
        }
    }



    /**
     * Builds the Intent for RegisterActivity_; fragment_ or fragmentSupport_ is set only by the
     * matching constructor.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<RegisterActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, RegisterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() must be non-null here, so the fragment has to be attached
            // when the builder is made.
            super(fragment.getActivity(), RegisterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RegisterActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts through the support fragment first, then the platform fragment, and only falls
         * back to the Context, so onActivityResult is delivered to whichever fragment built the
         * intent.
         */
        @Override
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
