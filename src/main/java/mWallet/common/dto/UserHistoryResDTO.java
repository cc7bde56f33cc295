/*
 * Holds a user's account history for JSON transport: the email, the balance as a double, and
 * separate lists of withdrawal and credit entries. Through MCDTO it converts to and from JSON with
 * Gson.
 */
package mWallet.common.dto;

import java.util.List;

public class UserHistoryResDTO extends MCDTO{

	private static final long serialVersionUID = -1401636489978101487L;
	private String emailAddress;
	private double balance;
	private List<WithdrawalHistoryDTO> withdrawalHistory;
	private List<CreditHistoryDTO> creditHistory;
	
	/**
	 * Assigns through the setters, and both lists are stored by reference, so later changes to the
	 * caller's lists show here.
	 */
	public UserHistoryResDTO(String emailAddress, double balance,
			List<WithdrawalHistoryDTO> withdrawalHistory,
			List<CreditHistoryDTO> creditHistory) {
		super();
		this.setEmailAddress(emailAddress);
		this.setBalance(balance);
		this.setCreditHistory(creditHistory);
		this.setWithdrawalHistory(withdrawalHistory);
	}

	/**
	 * Lets Gson create the object before it fills the fields; until then the fields are null and
	 * the balance is 0.0.
	 */
	public UserHistoryResDTO() {
		super();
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

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

}
