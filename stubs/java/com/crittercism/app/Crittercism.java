/*
 * Stand-in for the outside Crittercism crash-reporting agent, written from its one caller
 * (LoginActivity). The real agent refuses the app's placeholder app id and reports to a service
 * that cannot be reached here, so this one reports nothing.
 */
package com.crittercism.app;

import android.content.Context;

public final class Crittercism {

    private Crittercism() {
    }

    public static void initialize(Context context, String appId) {
    }
}
