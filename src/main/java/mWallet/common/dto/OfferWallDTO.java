/*
 * Carries an offer wall reply: the user's email, a size count and the list of offers. Gson builds
 * it through the no-arg constructor, and code can use the full constructor, which stores the three
 * values as given.
 */
package mWallet.common.dto;

import java.util.List;

public class OfferWallDTO extends MCDTO {
	private static final long serialVersionUID = -3507490824142169537L;
	
	private String emailAddress;
	/**
	 * Stored exactly as passed or parsed; nothing here ties it to offersList.size().
	 */
	private int size;
	private List<OfferDTO> offersList;

	public OfferWallDTO (){};
	
	public OfferWallDTO( String emailAddress, int size, List<OfferDTO> offersList ){
		this();
		this.emailAddress = emailAddress;
		this.size = size;
		this.offersList = offersList;
	}
	
	public String getEmailAddress() {
		return emailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public List<OfferDTO> getOffersList() {
		return offersList;
	}
	public void setOffersList(List<OfferDTO> offersList) {
		this.offersList = offersList;
	}
	
	
}
