package com.norrito.model;

/**
 * One language of assets/app/Language.json (read with Gson).
 */
public class LanguageConfigItem {
	private String name;
	private String imageName;
	private String langCode;

	public String getName() {
		return name;
	}

	public String getImageName() {
		return imageName;
	}

	public String getLangCode() {
		return langCode;
	}
}
