// Stand-in for the outside Weltaren offer-wall SDK, written from its callers (com.weltaren.view.grid.OfferGridView
// and the app's offer provider); only the members they use. Not the real SDK.
package com.weltaren;

import android.content.Context;
import android.util.DisplayMetrics;

/** Display sizes the offer views scale by. */
public final class Dimens {

    /** Display density (pixels per dp). */
    public static float scale = 1f;

    /** Display width in pixels. */
    public static int screenWidth;

    private Dimens() {
    }

    /** Reads both values from the context's display metrics. */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        scale = metrics.density;
        screenWidth = metrics.widthPixels;
    }
}
