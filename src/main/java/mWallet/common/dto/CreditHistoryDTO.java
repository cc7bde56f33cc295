package mWallet.common.dto;

/**
 * One credit of a user: who credited it, how many coins and when (Date.toString() text).
 */
public class CreditHistoryDTO extends MCDTO {

	private static final long serialVersionUID = -3470532647126757975L;

	private String creditor;
	private double amount;
	private String creditDate;

	public CreditHistoryDTO() {
		super();
	}

	public String getCreditor() {
		return creditor;
	}

	public void setCreditor(String creditor) {
		this.creditor = creditor;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getCreditDate() {
		return creditDate;
	}

	public void setCreditDate(String creditDate) {
		this.creditDate = creditDate;
	}
}
