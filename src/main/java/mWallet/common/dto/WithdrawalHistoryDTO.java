package mWallet.common.dto;

/**
 * One withdrawal of a user: coins withdrawn and when (Date.toString() text).
 */
public class WithdrawalHistoryDTO extends MCDTO {

	private static final long serialVersionUID = -3696924657747961324L;

	private double amount;
	private String withdrawalDate;

	public WithdrawalHistoryDTO() {
		super();
	}
}
