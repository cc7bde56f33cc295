/*
 * Process-wide ErrorMapper instance built once from the application context, with the current
 * OnViewChangedNotifier cleared during construction and restored afterwards. initialize() does
 * nothing, so the instance behaves exactly like a plain ErrorMapper.
 */
package com.zalmerel.mintcoins.Model;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedErrorMapper extends ErrorMapper{

    private Context context;

    private SharedErrorMapper(Context context) {
        this.context = context;
    }

    private static SharedErrorMapper instance;

    public static SharedErrorMapper getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance = new SharedErrorMapper(context.getApplicationContext());
            instance.initialize();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance;
    }

    private void initialize() {
    }

}
