/*
 * Holder of a title, a link and an int icon, all set once by the constructor and only read
 * afterwards.
 */
package com.norrito.model;

public class HelpItem {
	private String title;
	private String link;
	private int icon;

	public HelpItem(String title, String link, int icon){
		this.title = title;
		this.link = link;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public int getIcon() {
		return icon;
	}
}
