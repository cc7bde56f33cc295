package mWallet.common.dto;

import java.util.List;
import java.util.Set;

/**
 * User details answered by sign-in and get-user. ModelMapper copies the fields by name into
 * Model.UserDetails (LoginResponse, UserDetailsChangedEvent); balance is in coins and dates are
 * Date.toString() text.
 */
public class UserDetailsResDTO extends MCDTO {

	private static final long serialVersionUID = 2671521945691753783L;

	private String name;
	private String emailAddress;
	private String apiKey;
	private double balance;
	private boolean verified;
	private String referralCode;
	private String sex;
	private String yob;
	private Set<PayoutMethodDTO> payoutMethods;
	private List<CreditHistoryDTO> creditHistory;
	private List<WithdrawalHistoryDTO> withdrawalHistory;

	public UserDetailsResDTO() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getYob() {
		return yob;
	}

	public void setYob(String yob) {
		this.yob = yob;
	}

	public Set<PayoutMethodDTO> getPayoutMethods() {
		return payoutMethods;
	}

	public void setPayoutMethods(Set<PayoutMethodDTO> payoutMethods) {
		this.payoutMethods = payoutMethods;
	}

	public List<CreditHistoryDTO> getCreditHistory() {
		return creditHistory;
	}

	public void setCreditHistory(List<CreditHistoryDTO> creditHistory) {
		this.creditHistory = creditHistory;
	}

	public List<WithdrawalHistoryDTO> getWithdrawalHistory() {
		return withdrawalHistory;
	}

	public void setWithdrawalHistory(List<WithdrawalHistoryDTO> withdrawalHistory) {
		this.withdrawalHistory = withdrawalHistory;
	}
}
