/*
 * Stand-in for the outside Crittercism crash-reporting agent, written from its one caller
 * (LoginActivity). The real agent refuses the app's placeholder app id and reports to a service
 * that cannot be reached here, so this one only keeps what it was given.
 */
package com.crittercism.app;

import android.content.Context;

public final class Crittercism {

    private static String appId;

    private Crittercism() {
    }

    public static synchronized void initialize(Context context, String appId) {
        Crittercism.appId = appId;
    }
}
