/*
 * An EventBus created on first use. BaseActivity_ and MintCoinsOfferwall_ both get their bus here,
 * so they post and subscribe on one shared bus.
 */
package com.zalmerel.mintcoins.Model;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserSessionManager extends EventBus {
    private static UserSessionManager instance;
    private Context context;

    private UserSessionManager(Context context) {
        this.context = context;
    }

    public static UserSessionManager getInstance(Context c) {
        if (instance == null) {
            // Clearing the notifier keeps construction from attaching to the notifier of the
            // activity whose init_ is calling. Only the application context is stored, never the
            // caller.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new UserSessionManager(c.getApplicationContext());
            instance.setup();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance;
    }

    private void setup() {

    }
}
