package mWallet.common.dto;

/**
 * One payout method of a user: method name (e.g. Paypal), the account id for it and a note.
 * Sent as the withdraw body and listed in UserDetailsResDTO.payoutMethods.
 */
public class PayoutMethodDTO extends MCDTO {

	private static final long serialVersionUID = -3026239342489546536L;

	private String name;
	private String id;
	private String note;

	public PayoutMethodDTO() {
		super();
	}

	public PayoutMethodDTO(String name, String id, String note) {
		super();
		this.name = name;
		this.id = id;
		this.note = note;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}
}
