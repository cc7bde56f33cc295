// Stand-in for the outside Weltaren offer-wall SDK, written from its callers (com.weltaren.view.grid.OfferGridView
// and the app's offer provider); only the members they use. Not the real SDK.
package com.weltaren.model;

/** Kind of offer. */
public enum WeltarenAdType {
    INSTALL,
    SURVEY,
    VIDEO
}
