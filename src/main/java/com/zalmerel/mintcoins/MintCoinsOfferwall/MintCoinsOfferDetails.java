/*
 * Shows one offer passed in the intent extra under OFFER_KEY. Once the views are bound, it hides
 * the action bar and closes with a toast if no offer arrived; otherwise it fills in the title,
 * logo, description and requirements. The button opens the offer's link through an ACTION_VIEW
 * intent and closes this screen.
 */
package com.zalmerel.mintcoins.MintCoinsOfferwall;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalmerel.mintcoins.Home.Offers.OffersSuccessEvent;
import com.zalmerel.mintcoins.R;
import com.zalmerel.mintcoins.b.ImageLoader;

import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_offerwall_offer)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class MintCoinsOfferDetails extends ActionBarActivity {

    @ViewById(R.id.offerwall_dialog_headerText)
    TextView headerText;

    @ViewById(R.id.offerwall_dialog_imageView1)
    ImageView imageView;

    @ViewById(R.id.offerwall_dialog_descriptionText)
    TextView descriptionText;

    @ViewById(R.id.offerwall_dialog_requirementsBody)
    TextView requirementsText;

    /**
     * Created in initPage only when an offer is present, so it stays null on the early-finish
     * path.
     */
    ImageLoader imageLoader;

    public static final String OFFER_KEY = "offerItem";

    @Extra(OFFER_KEY)
    OffersSuccessEvent.OfferItem offer;

    @AfterViews
    public void initPage() {
        getSupportActionBar().hide();

        // A missing extra leaves offer null, and finishing here skips bindOffer.
        if (offer == null) {
            Toast.makeText(this, "Error loading offer", Toast.LENGTH_SHORT).show();
            finish();

            return;
        }

        imageLoader = new ImageLoader(ImageLoader.ScaleType.FIT_MAX);

        bindOffer();
    }

    private void bindOffer() {
        headerText.setText(offer.getTitle());
        imageLoader.load(imageView, offer.getLogo());
        descriptionText.setText(offer.getDescription());
        requirementsText.setText(offer.getRequirements());
    }

    @Click(R.id.offerwall_dialog_button1)
    public void openOfferLink() {
        String url = offer.getUrl();

        //Fix url, add http if not present
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        // The platform picks the handler for the ACTION_VIEW intent. This screen then finishes, so
        // it is not kept behind the opened link.
        startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
        ));

        finish();
    }

}
