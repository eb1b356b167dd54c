/*
 * Lists the settings menu entries, each tied to the string resource for its label.
 */
package com.norrito.model;

import android.support.annotation.StringRes;

import com.norrito.R;

public enum SettingsOption {
	SUPPORT_PHONES(R.string.support_phones),
	LOGIN_CODES(R.string.login_codes),
	ABOUT(R.string.about),
	LANGUAGE(R.string.language),
	LOGOUT(R.string.logout);

	@StringRes
	private final int nameResID;

	SettingsOption(@StringRes int nameResID){
		this.nameResID = nameResID;
	}

	/**
	 * Indexes values() directly, so a position outside 0 to 4 throws
	 * ArrayIndexOutOfBoundsException; getPosition gives the reverse mapping through ordinal.
	 */
	public static SettingsOption valueOf(int index) {
		return SettingsOption.values()[index];
	}

	@StringRes
	public int getPosition() {
		return ordinal();
	}

	public int getNameResID() {
		return nameResID;
	}
}
