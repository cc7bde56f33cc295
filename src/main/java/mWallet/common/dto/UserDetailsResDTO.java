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
}
