package mWallet.common.dto;

/**
 * Registration request. Filled by ModelMapper from Register.OnRegisterSubmitEvent, so the field
 * names are the event's.
 */
public class UserRegisterReqDTO extends MCDTO {

	private static final long serialVersionUID = -3720958657989204912L;

	private String email;
	private String password;
	private String name;
	private String countryCode;
	private String deviceId;
	private String referralCode;

	public UserRegisterReqDTO() {
		super();
	}
}
