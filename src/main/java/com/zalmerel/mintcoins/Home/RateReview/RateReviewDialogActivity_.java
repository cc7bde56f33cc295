package com.zalmerel.mintcoins.Home.RateReview;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zalmerel.mintcoins.Home.User.GetUserException;
import com.zalmerel.mintcoins.Home.User.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.Model.BaseEvent;
import com.zalmerel.mintcoins.Model.BaseException;
import com.zalmerel.mintcoins.Model.UserSessionManager;
import com.zalmerel.mintcoins.R;
import com.squareup.a.h;

import org.a.b.b_2;
import org.a.b.e.c;

/**
 * Subclass that wires up RateReviewDialogActivity: it binds the views, attaches the click handlers
 * and runs afterViews once the content view is set.
 */
public final class RateReviewDialogActivity_ extends RateReviewDialogActivity
    implements org.a.b.e.a_2, org.a.b.e.b
{

    private final c onViewChangedNotifier_ = new c();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept here and restored after super.onCreate. Init_ and the
        // parent's onCreate run while this activity's notifier is in place.
        c previousNotifier = c.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c.a(previousNotifier);
        // Set after the notifier is restored. Each setContentView overload passes this activity to
        // onViewChangedNotifier_, and a(...) below ends by calling afterViews.
        setContentView(R.layout.activity_dialog_rate_review);
    }

    private void init_(Bundle savedInstanceState) {
        c.a((org.a.b.e.b) this);
        // EventBus is assigned before init() so it is already set when init() and super.onCreate
        // run.
        eventBus = UserSessionManager.getInstance(this);
        // Android requires window features to be requested before content is added. This runs
        // before the setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a(this);
    }

    public static RateReviewDialogActivity_.RateReviewIntentBuilder intent(Context context) {
        return new RateReviewDialogActivity_.RateReviewIntentBuilder(context);
    }

    public static RateReviewDialogActivity_.RateReviewIntentBuilder intent(android.app.Fragment fragment) {
        return new RateReviewDialogActivity_.RateReviewIntentBuilder(fragment);
    }

    public static RateReviewDialogActivity_.RateReviewIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new RateReviewDialogActivity_.RateReviewIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of Back is routed to onBackPressed only when b_2.a() is below 5. The key
        // event is passed to super in every case.
        if (b_2.a() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(org.a.b.e.a_2 hasViews) {
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        View view_close = hasViews.findViewById(R.id.close);
        if (view_close!= null) {
            view_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }

            });
        }
        View view_complete_button = hasViews.findViewById(R.id.complete_button);
        if (view_complete_button != null) {
            view_complete_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCompleteClicked();
                }

            });
        }
        afterViews();
    }

    @Override
    @h
    public void onGetUserResponseReceivedFailure(final GetUserException error) {
        super.onGetUserResponseReceivedFailure(error);
    }

    @Override
    @h
    public void onGetUserResponseReceivedSuccessfully(final UserDetailsChangedEvent event) {
        super.onGetUserResponseReceivedSuccessfully(event);
    }

    @Override
    @h
    public void onResponseReceivedSuccessfully(final BaseEvent event) {
        super.onResponseReceivedSuccessfully(event);
    }

    @Override
    @h
    public void onResponseReceivedFailure(final BaseException error) {
        super.onResponseReceivedFailure(error);
    }

    /**
     * Launch builder. It starts the dialog from a support fragment, a framework fragment or a
     * plain context.
     */
    public static class RateReviewIntentBuilder
        extends org.a.b.a.a_2<RateReviewDialogActivity_.RateReviewIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public RateReviewIntentBuilder(Context context) {
            super(context, RateReviewDialogActivity_.class);
        }

        public RateReviewIntentBuilder(Fragment fragment) {
            // The fragment must be attached, because its activity is used as the context.
            super(fragment.getActivity(), RateReviewDialogActivity_.class);
            this.fragment = fragment;
        }

        public RateReviewIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), RateReviewDialogActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void a(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(b, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(b, requestCode);
                } else {
                    super.a(requestCode);
                }
            }
        }

    }

}
