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
}
