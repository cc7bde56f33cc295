package com.zalmerel.mintcoins.Home.Offers;

import com.zalmerel.mintcoins.Model.BaseEvent;

import java.io.Serializable;
import java.util.List;

/**
 * Mapped from OfferWallDTO by ApiClient.getOfferwall; the field names match the DTO's, so the
 * mapper fills offersList with one OfferItem per OfferDTO.
 */
public class OffersSuccessEvent extends BaseEvent {
    private List<OfferItem> offersList;

    public OffersSuccessEvent() {
    }

    public List<OfferItem> getOffers() {
        return offersList;
    }

    /**
     * One offer; Serializable because it travels to MintCoinsOfferDetails_ as an intent extra.
     */
    public static class OfferItem implements Serializable {
        private String title;
        private String description;
        private int value;
        private String logo;
        private String requirements;
        private String url;

        public OfferItem() {
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public int getValue() {
            return value;
        }

        public String getLogo() {
            return logo;
        }

        public String getRequirements() {
            return requirements;
        }

        public String getUrl() {
            return url;
        }
    }
}
