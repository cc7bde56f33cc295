package mWallet.common.dto;

/**
 * One offer of the offer wall, copied by field name into OffersSuccessEvent.OfferItem. value is the
 * reward in coins.
 */
public class OfferDTO extends MCDTO {

	private static final long serialVersionUID = -3521289658049934810L;

	private String title;
	private String description;
	private int value;
	private String logo;
	private String requirements;
	private String url;

	public OfferDTO() {
		super();
	}
}
