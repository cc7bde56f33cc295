package com.zalmerel.mintcoins.offers;

import android.app.Activity;

/**
 * One entry of the Earn list: a source of offers with its own name, category line and logo.
 * Credit history finds the logo of a credit by matching its creditor against getName().
 */
public abstract class OfferProvider {
    private final String name;
    private final String category;
    private final int iconRes;

    protected OfferProvider(String name, String category, int iconRes) {
        this.name = name;
        this.category = category;
        this.iconRes = iconRes;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    /**
     * A drawable resource id.
     */
    public int getIconRes() {
        return iconRes;
    }

    /**
     * Called each time the Earn screen resumes, with the signed-in user's email.
     */
    public abstract void initSdk(Activity activity, String email);

    /**
     * Opens this provider's offers for the signed-in user.
     */
    public abstract void openOffers(Activity activity, String email);
}
