/*
 * Holds four flags for a configuration upload: remotes, wireless controllers, users and whether to
 * send the time. All of them start as false, so only the flags set explicitly are on.
 */
package com.norrito.model;

public class UploadConfigData {
	private boolean hasRemotes;
	private boolean hasWirelessControllers;
	private boolean hasUsers;
	private boolean sendTime;

	public boolean isHasRemotes() {
		return hasRemotes;
	}

	public void setHasRemotes(boolean hasRemotes) {
		this.hasRemotes = hasRemotes;
	}

	public boolean isHasWirelessControllers() {
		return hasWirelessControllers;
	}

	public void setHasWirelessControllers(boolean hasWirelessControllers) {
		this.hasWirelessControllers = hasWirelessControllers;
	}

	public boolean isHasUsers() {
		return hasUsers;
	}

	public void setHasUsers(boolean hasUsers) {
		this.hasUsers = hasUsers;
	}

	public boolean isSendTime() {
		return sendTime;
	}

	public void setSendTime(boolean sendTime) {
		this.sendTime = sendTime;
	}

}
