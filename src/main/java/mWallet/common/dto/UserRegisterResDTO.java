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

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public String getReferralCode() {
		return referralCode;
	}

	public void setReferralCode(String referralCode) {
		this.referralCode = referralCode;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
}
