package mWallet.common.dto;

import java.util.List;

/**
 * Notifications of one user after a given id, copied by field name into NotificationsEvent.
 */
public class NotificationsResDTO extends MCDTO {

	private static final long serialVersionUID = 3102228744887297882L;

	private String emailAddress;
	private List<String> notifications;

	public NotificationsResDTO() {
		super();
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public List<String> getNotifications() {
		return notifications;
	}

	public void setNotifications(List<String> notifications) {
		this.notifications = notifications;
	}
}
