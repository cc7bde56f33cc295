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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getReferralCode() {
		return referralCode;
	}

	public void setReferralCode(String referralCode) {
		this.referralCode = referralCode;
	}
}
