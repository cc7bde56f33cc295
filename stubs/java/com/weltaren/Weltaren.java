// Stand-in for the outside Weltaren offer-wall SDK, written from its callers (com.weltaren.view.grid.OfferGridView
// and the app's offer provider); only the members they use. Not the real SDK.
package com.weltaren;

import android.app.Activity;
import android.content.Intent;

import com.weltaren.view.OfferWallActivity;

public final class Weltaren {

    /** Logs item clicks and image urls when true. */
    public static boolean verbose;

    private Weltaren() {
    }

    public static void init(Activity activity, String userId) {
        Dimens.init(activity);
    }

    /** Opens the offer wall screen. */
    public static void showOfferWall(Activity activity) {
        activity.startActivity(new Intent(activity, OfferWallActivity.class));
    }
}
