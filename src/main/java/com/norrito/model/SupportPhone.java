package com.norrito.model;

/**
 * A support phone; stored as JSON (Gson) in the shared preferences.
 */
public class SupportPhone {
	private String name;
	private String phone;

	public SupportPhone(String name, String phone){
		this.name = name;
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}
