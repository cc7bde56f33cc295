package mWallet.common.dto;

/**
 * Profile update body. Filled by ModelMapper from Home.Profile.ProfileUpdateRequest; the api key
 * travels as a header, not here. A null field leaves that value unchanged.
 */
public class UserUpdateReqDTO extends MCDTO {

	private static final long serialVersionUID = -651203574895259915L;

	private String emailAddress;
	private String name;
	private String password;
	private String gender;
	private String yearOfBirth;

	public UserUpdateReqDTO() {
		super();
	}
}
