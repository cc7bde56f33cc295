/*
 * Starts RecordingWall, an offer wall that records clicks, and checks its grid. The grid holds
 * five tiles laid out in two columns filled row by row. Each offer shows its title, points, price
 * and description. A tap reports the tapped offer together with the on-screen centre of its item
 * view.
 */
package com.weltaren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.weltaren.model.WeltarenOffer;
import com.weltaren.view.OfferItemView;
import com.weltaren.view.OfferWallActivity;
import com.weltaren.view.grid.OfferGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OfferGridViewTest {

    /**
     * Overrides the click callback to keep the offer and the coordinates instead of acting on
     * them, so the test can read what the grid passed.
     */
    public static class RecordingWall extends OfferWallActivity {
        WeltarenOffer clicked;
        int[] at;

        @Override
        public void offerWallItemClicked(WeltarenOffer offer, int[] values) {
            clicked = offer;
            at = values;
        }
    }

    /**
     * Each tile is a ViewGroup whose first child is its OfferItemView.
     */
    static OfferItemView item(ViewGroup tile) {
        return (OfferItemView) tile.getChildAt(0);
    }

    /**
     * Returns title, points, price and description; the description is null when its view is not
     * VISIBLE, so an offer without one compares as null.
     */
    static String[] texts(OfferItemView item) {
        return new String[] {item.getTitleView().getText().toString(), item.getPointsView().getText().toString(),
                item.getPriceView().getText().toString(),
                item.getDescriptionView().getVisibility() == View.VISIBLE ? item.getDescriptionView().getText().toString() : null};
    }

    @Test
    public void showsOffersInColumnsAndForwardsClicks() {
        RecordingWall wall = Robolectric.buildActivity(RecordingWall.class).setup().get();
        // Advances the main looper by 100 ms so that work posted to the main thread has run before
        // the grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The grid is the first child of the activity's content frame.
        OfferGridView grid = (OfferGridView) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(5, grid.getChildCount());
        ViewGroup[] tiles = new ViewGroup[5];
        for (int i = 0; i < 5; i++) {
            tiles[i] = (ViewGroup) grid.getChildAt(i);
        }
        // Tiles 0 and 1 share a row at different lefts, while 2 and 3 line up under 0 and 1, which
        // gives two columns.
        assertEquals(tiles[0].getTop(), tiles[1].getTop());
        assertNotEquals(tiles[0].getLeft(), tiles[1].getLeft());
        assertEquals(tiles[0].getLeft(), tiles[2].getLeft());
        assertEquals(tiles[1].getLeft(), tiles[3].getLeft());

        assertArrayEquals(new String[] {"Short survey", "80", "Free", "Answer ten questions about your shopping."}, texts(item(tiles[1])));
        assertArrayEquals(new String[] {"Watch a trailer", "5", "Free", null}, texts(item(tiles[2])));
        // Large point values show grouped digits ("1,500"), and a paid offer shows its price
        // instead of "Free".
        assertArrayEquals(new String[] {"Photo Editor Pro", "1,500", "$0.99", "Buy and install the app."}, texts(item(tiles[3])));
        assertEquals("12", texts(item(tiles[4]))[1]);

        // A click on the tile, not on the item view, must still report that tile's offer, here
        // wt-104.
        tiles[3].performClick();
        assertEquals("wt-104", wall.clicked.getAdId());
        // The expected point is the item's screen position plus half its width and height, which
        // is its centre; integer division drops any half pixel.
        int[] centre = new int[2];
        item(tiles[3]).getLocationOnScreen(centre);
        centre[0] += item(tiles[3]).getWidth() / 2;
        centre[1] += item(tiles[3]).getHeight() / 2;
        assertArrayEquals(centre, wall.at);
    }
}
