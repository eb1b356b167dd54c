/*
 * Item with an id, a title and an on/off state set at construction; visible and divided start
 * true, and only state and divided have setters.
 */
package com.norrito.model;

public class SelectableTextItem {
  /**
   * Protected and never assigned in this class, so it reads 0 unless a subclass or code in this
   * package sets it.
   */
  protected int typeInt;
  private int id;
  private String title;
  private boolean state;
  private boolean visible = true;
  private boolean divided = true;

  public SelectableTextItem(int id, String title, boolean state){
    this.id = id;
    this.title = title;
    this.state = state;
  }

  public int getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public boolean isState() {
    return state;
  }

  public void setState(boolean state) {
    this.state = state;
  }

  public boolean isVisible() {
    return visible;
  }

  public boolean isDivided() {
    return divided;
  }

  public void setDivided(boolean divided) {
    this.divided = divided;
  }

  public int getTypeInt() {
    return typeInt;
  }
}
