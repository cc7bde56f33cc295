// Stand-in for the outside Weltaren offer-wall SDK, written from its callers (com.weltaren.view.grid.OfferGridView
// and the app's offer provider); only the members they use. Not the real SDK.
package com.weltaren.image;

/** Padding (pixels) that ImageLoader.load puts around the image in its view. */
public final class ImageOptions {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public ImageOptions(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
