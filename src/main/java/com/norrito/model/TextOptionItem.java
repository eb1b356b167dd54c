/*
 * Pair of a display title and an int option id, set by the constructor.
 */
package com.norrito.model;

public class TextOptionItem {
	private String title;
	private int optionId;

	public TextOptionItem(String title, int optionId){
		this.title = title;
		this.optionId = optionId;
	}

	public String getTitle() {
		return title;
	}

	public int getOptionId() {
		return optionId;
	}
}
