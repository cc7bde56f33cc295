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

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getYearOfBirth() {
		return yearOfBirth;
	}

	public void setYearOfBirth(String yearOfBirth) {
		this.yearOfBirth = yearOfBirth;
	}
}
