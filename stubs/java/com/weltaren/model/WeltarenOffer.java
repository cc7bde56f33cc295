// Stand-in for the outside Weltaren offer-wall SDK, written from its callers (com.weltaren.view.grid.OfferGridView
// and the app's offer provider); only the members they use. Not the real SDK.
package com.weltaren.model;

/** One offer of the wall. */
public final class WeltarenOffer {

    private final String adId;
    private final WeltarenAdType type;
    private final String title;
    private final String description;
    private final String link;
    private final String squareImageUrl;
    private final String currencyImageUrl;
    private final double credits;
    private final double price;
    private final boolean isApkOffer;
    private final boolean isOfferForAccumulation;
    private final int accumulationOfferPoints;

    public WeltarenOffer(String adId, WeltarenAdType type, String title, String description, String link,
                         String squareImageUrl, String currencyImageUrl, double credits, double price,
                         boolean isApkOffer, boolean isOfferForAccumulation, int accumulationOfferPoints) {
        this.adId = adId;
        this.type = type;
        this.title = title;
        this.description = description;
        this.link = link;
        this.squareImageUrl = squareImageUrl;
        this.currencyImageUrl = currencyImageUrl;
        this.credits = credits;
        this.price = price;
        this.isApkOffer = isApkOffer;
        this.isOfferForAccumulation = isOfferForAccumulation;
        this.accumulationOfferPoints = accumulationOfferPoints;
    }

    public String getAdId() {
        return adId;
    }

    public WeltarenAdType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** The page the offer opens. */
    public String getLink() {
        return link;
    }

    public String getSquareImageUrl() {
        return squareImageUrl;
    }

    public String getCurrencyImageUrl() {
        return currencyImageUrl;
    }

    /** What the offer pays. */
    public double getCredits() {
        return credits;
    }

    /** What the offered app costs, 0 when free. */
    public double getPrice() {
        return price;
    }

    public boolean getIsApkOffer() {
        return isApkOffer;
    }

    public boolean getIsOfferForAccumulation() {
        return isOfferForAccumulation;
    }

    public int getAccumulationOfferPoints() {
        return accumulationOfferPoints;
    }
}
