package com.zalmerel.mintcoins.offers;

import android.app.Activity;

import com.weltaren.Weltaren;
import com.zalmerel.mintcoins.MintCoinsOfferwall.MintCoinsOfferwall_;
import com.zalmerel.mintcoins.R;

import java.util.ArrayList;

/**
 * The offer providers listed on the Earn screen, in display order.
 */
public final class OfferProviders {

    private OfferProviders() {
    }

    public static ArrayList<OfferProvider> getProviders() {
        ArrayList<OfferProvider> providers = new ArrayList<>();
        providers.add(new MintCoinsOfferProvider());
        providers.add(new WeltarenOfferProvider());
        return providers;
    }

    /**
     * The app's own offer wall; offers come from the MintCoins server, so there is no SDK to set up.
     */
    static class MintCoinsOfferProvider extends OfferProvider {

        MintCoinsOfferProvider() {
            super("MintCoins", "Offer Wall", R.drawable.ic_provider_mintcoins);
        }

        @Override
        public void initSdk(Activity activity, String email) {
        }

        /**
         * The offer wall reads the signed-in user itself, so the email is not passed on.
         */
        @Override
        public void openOffers(Activity activity, String email) {
            MintCoinsOfferwall_.builder(activity).start();
        }
    }

    /**
     * The Weltaren SDK offer wall; the SDK knows the user by the email given to init.
     */
    static class WeltarenOfferProvider extends OfferProvider {

        WeltarenOfferProvider() {
            super("Weltaren", "Offer Wall", R.drawable.ic_provider_weltaren);
        }

        @Override
        public void initSdk(Activity activity, String email) {
            Weltaren.init(activity, email);
        }

        @Override
        public void openOffers(Activity activity, String email) {
            Weltaren.showOfferWall(activity);
        }
    }
}
