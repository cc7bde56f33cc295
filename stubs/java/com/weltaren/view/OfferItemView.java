// Stand-in for the outside Weltaren offer-wall SDK, written from its callers (com.weltaren.view.grid.OfferGridView
// and the app's offer provider); only the members they use. Not the real SDK.
package com.weltaren.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltaren.Dimens;

/**
 * Content of one offer tile, built in code: the image, the title, the description and a row with
 * the type icon, the points, the currency icon and the price.
 */
public class OfferItemView extends LinearLayout {

    private final ImageView imageView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final ImageView typeIconView;
    private final TextView pointsView;
    private final ImageView currencyIconView;
    private final TextView priceView;

    public OfferItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = (int) (8 * Dimens.scale);
        setPadding(padding, padding, padding, padding);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        imageView = new ImageView(context);
        LayoutParams imageParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(imageView, imageParams);
        titleView = new TextView(context);
        addView(titleView);
        descriptionView = new TextView(context);
        addView(descriptionView);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        typeIconView = new ImageView(context);
        row.addView(typeIconView);
        pointsView = new TextView(context);
        row.addView(pointsView);
        currencyIconView = new ImageView(context);
        row.addView(currencyIconView);
        priceView = new TextView(context);
        priceView.setGravity(Gravity.END);
        row.addView(priceView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(row);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }

    public ImageView getTypeIconView() {
        return typeIconView;
    }

    public TextView getPointsView() {
        return pointsView;
    }

    public ImageView getCurrencyIconView() {
        return currencyIconView;
    }

    public TextView getPriceView() {
        return priceView;
    }

    /** Tags the view with the offer it shows. */
    public void setAdId(String adId) {
        setTag(adId);
    }
}
