package com.zalmerel.mintcoins.Login;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Home.Events.WithdrawException;
import com.zalmerel.mintcoins.Model.BaseEvent;
import com.zalmerel.mintcoins.Model.BaseException;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.squareup.a.h;

import org.a.b.b_2;

public final class LoginActivity_
        extends LoginActivity
        implements org.a.b.e.a_2, org.a.b.e.b {

    private final org.a.b.e.c onViewChangedNotifier_ = new org.a.b.e.c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.a.b.e.c previousNotifier = org.a.b.e.c.a(onViewChangedNotifier_);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.b.e.c.a(previousNotifier);
        setContentView(R.layout.activity_login);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        org.a.b.e.c.a((org.a.b.e.b) this);
        eventBus = UserSessionManager.getInstance(this);
        initAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a((org.a.b.e.a_2) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a((org.a.b.e.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a((org.a.b.e.a_2) this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (b_2.a() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(org.a.b.e.a_2 hasViews) {
        errorText = (TextView) hasViews.findViewById(R.id.login_errorTextView);
        passwordField = (EditText) hasViews.findViewById(R.id.login_password);
        emailField = (EditText) hasViews.findViewById(R.id.login_emailId);
        signUpButton = (Button) hasViews.findViewById(R.id.login_signUp_button);
        toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar_actionbar);
        signInButton = (Button) hasViews.findViewById(R.id.login_signIn_button);
        if (signUpButton != null) {
            signUpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onSignUpClicked();
                }
            });
        }
        if (signInButton != null) {
            signInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onSignInClicked();
                }
            });
        }
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_register, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (!super.onOptionsItemSelected(item)) {
            if (item.getItemId() == R.id.action_forgotPassword) {
                onForgotPasswordClicked();
            } else {
                handled = false;
            }
        }
        return handled;
    }

    @Override
    @h
    public void onResponseReceivedFailure(BaseException exception) {
        super.onResponseReceivedFailure(exception);
    }

    @Override
    @h
    public void onGetUserResponseReceivedSuccessfully(UserDetailsChangedEvent event) {
        super.onGetUserResponseReceivedSuccessfully(event);
    }


    @Override
    @h
    public void onResponseReceivedSuccessfully(BaseEvent event) {
        super.onResponseReceivedSuccessfully(event);
    }

    @Override
    @h
    public void onGetUserResponseReceivedFailure(WithdrawException exception) {
        super.onGetUserResponseReceivedFailure(exception);
    }


    @Override
    @h
    public void onFailure(LoginException exception) {
        super.onFailure(exception);
    }

    @Override
    @h
    public void onSuccess(LoginResponse loginResponse) {
        super.onSuccess(loginResponse);
    }


    public static class IntentBuilder
            extends org.a.b.a.a_2<IntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), LoginActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void a(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(b, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                super.a(requestCode);
            }
        }

    }

}
