package mWallet.common.dto;

/**
 * Registration result, copied by field name into Register.OnRegisterSuccessEvent.
 */
public class UserRegisterResDTO extends MCDTO {

	private static final long serialVersionUID = -2875293200062377941L;

	private String apiKey;
	private boolean verified;
	private String referralCode;
	private String emailAddress;

	public UserRegisterResDTO() {
		super();
	}
}
