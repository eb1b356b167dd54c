/*
 * Title and value pair; the title is fixed at construction, and only the value can be changed
 * afterwards.
 */
package com.norrito.model;

public class EditTextItem {
	private String title;
	private String value;

	public EditTextItem(String title, String value){
		this.title = title;
		this.value = value;
	}

	public String getTitle() {
		return title;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
