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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getRequirements() {
		return requirements;
	}

	public void setRequirements(String requirements) {
		this.requirements = requirements;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
