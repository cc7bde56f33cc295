/*
 * Base for fragments that listen on the bus only while started. Posted requests go to the host
 * BaseActivity so its loading indicator shows. Data reloads through refreshData once the views
 * exist and again whenever user details change.
 */
package com.zalmerel.mintcoins.Model;

import android.support.v4.app.Fragment;

import com.zalmerel.mintcoins.MintCoinsApplication;
import com.zalmerel.mintcoins.Home.Events.UserDetailsChangedEvent;
import com.zalmerel.mintcoins.d.DeferredRunner;
import com.squareup.otto.Subscribe;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

@EFragment
public abstract class BaseFragment extends Fragment {

    @Bean
    protected EventBus eventBus;

    /**
     * Created in init. onResume starts it, onPause stops it, and runAsync hands it work.
     */
    DeferredRunner lifecycleHelper;

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    /**
     * Needs an attached fragment whose host is a BaseActivity; otherwise the call or the cast
     * fails.
     */
    public void postEvent(Object event) {
        ((BaseActivity) getActivity()).postEvent(event);
    }

    @Subscribe
    public void onUserdetailsUpdated(UserDetailsChangedEvent updatedUserDetails) {
        // refreshData goes through lifecycleHelper instead of being called directly, which ties
        // the reload to its start and stop state.
        runAsync(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
    }

    @AfterInject
    public void init() {
        lifecycleHelper = new DeferredRunner();
    }

    @AfterViews
    public void afterViews() {
        refreshData();
    }

    public abstract void refreshData();

    @Override
    public void onPause() {
        super.onPause();
        lifecycleHelper.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.start();
    }

    public void runAsync(Runnable r) {
        // Before init has run, the runnable is silently dropped.
        if (lifecycleHelper != null) {
            lifecycleHelper.post(r);
        }
    }

    public UserDetails getUserDetails() {
        MintCoinsApplication app = (MintCoinsApplication) this.getActivity().getApplicationContext();
        return app.getUserDetails();
    }
}
