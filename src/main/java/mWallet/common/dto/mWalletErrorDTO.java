package mWallet.common.dto;

/**
 * Body of a 400 answer; description is the message shown to the user.
 */
public class mWalletErrorDTO extends MCDTO {

	private static final long serialVersionUID = -172237242060633201L;

	private String description;

	public mWalletErrorDTO() {
		super();
	}

	public String getDescription() {
		return description;
	}
}
