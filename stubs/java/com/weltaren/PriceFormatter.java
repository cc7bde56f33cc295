// Stand-in for the outside Weltaren offer-wall SDK, written from its callers (com.weltaren.view.grid.OfferGridView
// and the app's offer provider); only the members they use. Not the real SDK.
package com.weltaren;

import java.text.NumberFormat;
import java.util.Locale;

public final class PriceFormatter {

    private PriceFormatter() {
    }

    /** "Free" for a price of 0, else the price in US dollars, e.g. "$0.99". */
    public static String format(double price) {
        if (price == 0) {
            return "Free";
        }
        return NumberFormat.getCurrencyInstance(Locale.US).format(price);
    }
}
