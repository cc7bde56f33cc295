/*
 * Loads a URL into an ImageView through Picasso and rescales the decoded bitmap to the view's size
 * before it is shown. A load is dropped when the view or its direct parent is GONE. Otherwise the
 * size stored in desiredWidth and desiredHeight is used; if no size is known yet, the load waits
 * for the view's first pre-draw pass to read it. displayImage then clears the view, paints the
 * placeholder colour and starts the Picasso request, whose transformation reads the same size
 * fields and the scale type. The size is measured once per instance and reused, so later loads
 * into a view of another size still scale to the first measured size.
 */
package com.zalmerel.mintcoins.b;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class ImageLoader {

    public enum ScaleType {
        FIT_MIN, FIT_MAX

    }

    ScaleType scaleType;
    /**
     * -1 marks an unknown size. A value of 0 or less sends loadImage back to waiting for layout,
     * so a view measured at zero width is remeasured on the next load.
     */
    int desiredWidth = -1, desiredHeight = -1;

    public ImageLoader(ScaleType type) {
        this.scaleType = type;

    }



    public void load(ImageView view, String url) {
        loadImage(view, url, 0, false, null);
    }

    public void loadWithCallback(ImageView view, String url, boolean noFade, final Callback callback) {
        loadImage(view, url, 0, noFade, callback);
    }

    public void loadWithPlaceholder(ImageView view, String url, int placeholderColor) {
        loadImage(view, url, placeholderColor, false, null);
    }

    public void loadImage(final ImageView view, final String url, final int placeholder, final boolean noFade,
                          final Callback callback) {
        // A missing view, or a null or empty URL, ends the call without touching the view or
        // calling the callback.
        if (view == null || url == null || url.length() == 0)
            return;

        if (view.getVisibility() == View.GONE)
            return;

        // Only the immediate parent is checked; a GONE grandparent does not stop the load.
        if (view.getParent() != null && view.getParent() instanceof View
                && ((View) view.getParent()).getVisibility() == View.GONE) {
            return;
        }

        if (desiredWidth > 0 && desiredHeight > 0) {
            displayImage(view, url, placeholder, noFade, callback);
        } else {
            // wait until the view is laid out to know its size
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    // Removing the listener first makes it fire once, and returning true lets the
                    // current frame draw.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    // The view now has its laid-out size, which is stored for this load and all
                    // later ones.
                    desiredWidth = view.getWidth();
                    desiredHeight = view.getHeight();
                    displayImage(view, url, placeholder, noFade, callback);
                    return true;
                }
            });
        }

    }




    private void displayImage(final ImageView view, String url, final int placeholder, boolean noFade,
                              final Callback callback) {
        // Clearing the old bitmap and painting the placeholder keeps a reused view from showing
        // its previous image while the new one loads; a placeholder of 0 equals Color.TRANSPARENT.
        view.setImageBitmap(null);
        view.setBackgroundColor(placeholder);
        // Cancelling any earlier request on this view stops a slower earlier load from overwriting
        // the new one.
        Picasso.with(view.getContext().getApplicationContext()).cancelRequest(view);
        RequestCreator requestCreator = Picasso.with(view.getContext().getApplicationContext()).load(url).transform(transformation);
        if (noFade)
            requestCreator.noFade();
        requestCreator.into(view, new Callback() {

            @Override
            public void onError() {
                if (callback != null)
                callback.onError();
            }

            @Override
            public void onSuccess() {
                // The placeholder colour is cleared only on success; after an error it stays as
                // the view's background.
                view.setBackgroundColor(Color.TRANSPARENT);
                if (callback != null)
                    callback.onSuccess();
            }
        });
    }

    /**
     * Picasso caches transformed results by key, so the key carries the scale type and size; a
     * change to either gives a new cache entry rather than reusing an image scaled for another
     * size.
     */
    Transformation transformation = new Transformation() {

        @Override
        public String key() {
            return "transformation " + scaleType + " " + desiredWidth + "x" + desiredHeight;
        }

        @Override
        public Bitmap transform(Bitmap source) {

            // only scale when the source reaches the view size in at least one dimension
            if ((source.getWidth() < desiredWidth && source.getHeight() < desiredHeight) || desiredHeight == 0
                    || desiredWidth == 0)
                return source;

            // FIT_MAX goes to scaleToFitHeight; FIT_MIN and a null scale type both go to
            // scaleToFitWidth.
            if (scaleType == ScaleType.FIT_MAX) {
                return scaleToFitHeight(source, desiredWidth, desiredHeight);
            } else {
                return scaleToFitWidth(source, desiredWidth, desiredHeight);
            }

        }
    };

    /**
     * Sets the bitmap's shorter side to the matching view side and keeps the aspect ratio. For a
     * 200x300 view, portrait 400x800 becomes width 200 and height 800/400*200 = 400, while
     * landscape 800x400 becomes height 300 and width 800/400*300 = 600. Casting to int truncates
     * fractions.
     */
    public Bitmap scaleToFitWidth(Bitmap bitmap, int ivWidth, int ivHeight) {
        int transformedWidth;
        int transformedHeight;
        if (bitmap.getWidth() < bitmap.getHeight()) {
            transformedWidth = ivWidth;

            transformedHeight = (int) ((bitmap.getHeight() / (double) bitmap.getWidth()) * ivWidth);

        } else {
            transformedHeight = ivHeight;
            transformedWidth = (int) (((double) bitmap.getWidth() / bitmap.getHeight()) * ivHeight);
        }

        Log.i("", "transformedResolution : width : " + transformedWidth + " height : " + transformedHeight
                + " original width : " + bitmap.getWidth() + " height : " + bitmap.getHeight() + " ivWidth : "
                + ivWidth + " ivHeight : " + ivHeight);

        // createScaledBitmap can hand back the same bitmap when the size is unchanged, and that
        // one must not be recycled. Picasso's Transformation contract requires the source to be
        // recycled only when a different bitmap is returned.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, transformedWidth, transformedHeight, false);
        if (resizedBitmap != bitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;

    }

    /**
     * Sets the bitmap's longer side to the matching view side and keeps the aspect ratio. For a
     * 200x300 view, landscape 800x400 becomes width 200 and height 400/800*200 = 100, while
     * portrait 400x800 becomes height 300 and width 400/800*300 = 150. An ivHeight of 0 always
     * takes the width branch.
     */
    public Bitmap scaleToFitHeight(Bitmap bitmap, int ivWidth, int ivHeight) {
        int transformedWidth;
        int transformedHeight;

        if (bitmap.getWidth() > bitmap.getHeight() || ivHeight == 0) {
            transformedWidth = ivWidth;
            transformedHeight = (int) ((bitmap.getHeight() / (double) bitmap.getWidth()) * ivWidth);
        } else {
            transformedHeight = ivHeight;

            transformedWidth = (int) (((double) bitmap.getWidth() / bitmap.getHeight()) * ivHeight);
        }

        Log.i("", "transformedResolution : width : " + transformedWidth + " height : " + transformedHeight
                + " original width : " + bitmap.getWidth() + " height : " + bitmap.getHeight() + " ivWidth : "
                + ivWidth + " ivHeight : " + ivHeight);

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, transformedWidth, transformedHeight, false);
        // Same recycling rule as in scaleToFitWidth.
        if (resizedBitmap != bitmap) {
            bitmap.recycle();
        }
        return resizedBitmap;

    }
}
