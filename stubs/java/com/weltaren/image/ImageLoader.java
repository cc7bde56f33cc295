// Stand-in for the outside Weltaren offer-wall SDK, written from its callers (com.weltaren.view.grid.OfferGridView
// and the app's offer provider); only the members they use. Not the real SDK.
package com.weltaren.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.weltaren.AssetLoader;
import com.weltaren.ImageLoadCallback;

/**
 * Puts an offer image into a view. The stand-in loads nothing remote: a local file (a path or a
 * file: url) is decoded; any other url, or a file that does not decode, shows a grey placeholder.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** callback and options may be null. */
    public static void load(ImageView view, String url, ImageLoadCallback callback, ImageOptions options) {
        if (options != null) {
            view.setPadding(options.left, options.top, options.right, options.bottom);
        }
        Bitmap image = null;
        if (url != null) {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                image = BitmapFactory.decodeFile(uri.getPath());
            }
        }
        if (image == null) {
            image = AssetLoader.placeholder();
        }
        view.setImageBitmap(image);
        if (callback != null) {
            callback.onLoaded(image);
        }
    }
}
