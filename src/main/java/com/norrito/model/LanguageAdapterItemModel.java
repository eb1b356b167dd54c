/*
 * One language entry: name, int image, language code and a current flag. Only the flag can change
 * after construction, so the current entry can be moved to another item.
 */
package com.norrito.model;

public class LanguageAdapterItemModel {
	private String name;
	private int image;
	private String langCode;
	private boolean current;

	public LanguageAdapterItemModel(String name, int image, String langCode, boolean current){
		this.name = name;
		this.image = image;
		this.langCode = langCode;
		this.current = current;
	}

	public String getName() {
		return name;
	}

	public int getImage() {
		return image;
	}

	public String getLangCode() {
		return langCode;
	}

	public boolean isCurrent() {
		return current;
	}

	public void setCurrent(boolean current) {
		this.current = current;
	}
}
