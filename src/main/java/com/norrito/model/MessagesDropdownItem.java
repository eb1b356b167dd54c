/*
 * Pair of a title and an int id, both set by the constructor.
 */
package com.norrito.model;

public class MessagesDropdownItem {
	private String title;
	private int id;

	public MessagesDropdownItem(String title, int id){
		this.title = title;
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public int getId() {
		return id;
	}
}
