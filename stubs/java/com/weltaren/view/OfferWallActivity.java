// Stand-in for the outside Weltaren offer-wall SDK, written from its callers (com.weltaren.view.grid.OfferGridView
// and the app's offer provider); only the members they use. Not the real SDK.
package com.weltaren.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.weltaren.Dimens;
import com.weltaren.model.WeltarenAdType;
import com.weltaren.model.WeltarenOffer;
import com.weltaren.view.grid.OfferGridView;

/**
 * The offer wall screen: a two-column OfferGridView of the stand-in's fixed offers. A click opens
 * the offer's link.
 */
public class OfferWallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dimens.init(this);

        OfferGridView grid = new OfferGridView(this);
        grid.setColumnCount(2);
        grid.setOffers(offers());
        // Each tile copies the grid's own size (OfferGridView), so the grid wraps its height:
        // tiles then wrap their content instead of each filling the screen.
        setContentView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Called by the grid with the clicked offer and the center of its tile on screen (x, y).
     */
    public void offerWallItemClicked(WeltarenOffer offer, int[] values) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(offer.getLink())));
    }

    private static WeltarenOffer[] offers() {
        return new WeltarenOffer[] {
                new WeltarenOffer("wt-101", WeltarenAdType.INSTALL, "Install Puzzle Quest",
                        "Install the game and open it once.", "https://www.example.com/offers/wt-101",
                        null, null, 150, 0, false, false, 0),
                new WeltarenOffer("wt-102", WeltarenAdType.SURVEY, "Short survey",
                        "Answer ten questions about your shopping.", "https://www.example.com/offers/wt-102",
                        null, null, 80, 0, false, false, 0),
                new WeltarenOffer("wt-103", WeltarenAdType.VIDEO, "Watch a trailer",
                        "Watch the video to the end.", "https://www.example.com/offers/wt-103",
                        null, null, 5, 0, false, false, 0),
                new WeltarenOffer("wt-104", WeltarenAdType.INSTALL, "Photo Editor Pro",
                        "Buy and install the app.", "https://www.example.com/offers/wt-104",
                        null, null, 1500, 0.99, true, false, 0),
                new WeltarenOffer("wt-105", WeltarenAdType.INSTALL, "Daily check-in",
                        "Open the partner app each day to collect points.", "https://www.example.com/offers/wt-105",
                        null, null, 0, 0, false, true, 12),
        };
    }
}
