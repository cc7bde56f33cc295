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
}
