// Stand-in for the outside Weltaren offer-wall SDK, written from its callers (com.weltaren.view.grid.OfferGridView
// and the app's offer provider); only the members they use. Not the real SDK.
package com.weltaren;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.weltaren.model.WeltarenAdType;

/**
 * Icons of the offer views. The stand-in has no asset files: every icon is a small square of one
 * colour, handed to the callback at once.
 */
public final class AssetLoader {

    private AssetLoader() {
    }

    /** The icon named by the asset file name, in a colour of its own. */
    public static void loadAsset(Context context, String name, ImageLoadCallback callback) {
        callback.onLoaded(solid(0xFF000000 | name.hashCode()));
    }

    /** The icon of an offer type, in a colour of its own. */
    public static void loadAdTypeIcon(Context context, WeltarenAdType type, ImageLoadCallback callback) {
        callback.onLoaded(solid(0xFF000000 | type.name().hashCode()));
    }

    /** A square of 24 dp filled with one colour. */
    static Bitmap solid(int color) {
        int size = Math.max(1, (int) (24 * Dimens.scale));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The grey square shown for an image that is not on this device. */
    public static Bitmap placeholder() {
        return solid(Color.LTGRAY);
    }
}
