/*
 * A TaskBus created on first use and then returned by every later getInstance call.
 */
package com.zalmerel.mintcoins.Model;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorageManager extends TaskBus {
    private static StorageManager instance;
    private Context context;

    private StorageManager(Context context) {
        this.context = context;
    }

    public static StorageManager getInstance(Context c) {
        if (instance == null) {
            // The notifier is cleared during construction, so nothing built here attaches to an
            // activity in the middle of onCreate. Only the application context is stored.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new StorageManager(c.getApplicationContext());
            instance.setup();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        return instance;
    }

    private void setup() {

    }
}
