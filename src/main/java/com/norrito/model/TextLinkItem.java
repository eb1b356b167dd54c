/*
 * Link-style list item with a title, an optional icon resource and a target activity class, plus a
 * callback that decides what a click does and whether the item is enabled.
 */
package com.norrito.model;

public class TextLinkItem {
	private String title;
	private int iconResourceId;
	private Class activityClass;
	/**
	 * The default callback returns false from onClickAction and true from isEnabled, so an item
	 * given no callback through setCallback stays enabled.
	 */
	private Callbacks callback = new Callbacks() {
		@Override
		public boolean onClickAction(int pos) {
			return false;
		}

		@Override
		public boolean isEnabled() {
			return true;
		}
	};

	public TextLinkItem(String title, int iconResourceId, Class activityClass){
		this.title = title;
		this.iconResourceId = iconResourceId;
		this.activityClass = activityClass;
	}
	/**
	 * Leaves iconResourceId at its default of 0.
	 */
	public TextLinkItem(String title, Class activityClass){
		this.title = title;
		this.activityClass = activityClass;
	}

	public int getIconResourceId() {
		return iconResourceId;
	}

	public Class getActivityClass() {
		return activityClass;
	}

	public void setActivityClass(Class activityClass){
		this.activityClass = activityClass;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public void setCallback(Callbacks callback) {
		this.callback = callback;
	}

	public Callbacks getCallback() {
		return callback;
	}

	/**
	 * Implementations receive the clicked position and return a boolean; the caller decides how
	 * that result is used.
	 */
	public interface Callbacks {
		boolean onClickAction(int pos);

		boolean isEnabled();
	}

}
