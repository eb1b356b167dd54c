/*
 * Number-entry list item whose value is bounded by a minimum and a maximum, with a default value
 * and text shown after the number. It reports type code 4 through getTypeInt.
 */
package com.norrito.model;

public class SelectableNumberEditText extends SelectableTextItem {
  public static final int SelectableNumberEditText = 4;
  private int value, maxValue, minValue, defaultVaule;
  private String postText;


  public String getPostText() {
    return postText;
  }

  public int getValue() {
    return value;
  }

  /**
   * Clamps into the range from minValue to maxValue: with min 1 and max 10, 15 is stored as 10 and
   * 0 as 1. The upper bound is applied last, so it wins if min exceeds max.
   */
  public void setValue(int value) {
    value = (value < minValue) ? minValue : value;
    value = (value > maxValue) ? maxValue : value;
    this.value = value;

  }

  public int getMaxValue() {
    return maxValue;
  }

  public void setMaxValue(int maxValue) {
    this.maxValue = maxValue;
  }

  public int getMinValue() {
    return minValue;
  }

  public void setMinValue(int minValue) {
    this.minValue = minValue;
  }

  public int getDefaultVaule() {
    return defaultVaule;
  }

  /**
   * Stores value as given; only setValue enforces the bounds.
   */
  public SelectableNumberEditText(int id, String text, int value, int minValue, int maxValue, int defaultVaule, String postText){
    super(id, text, false);
    this.value = value;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.defaultVaule = defaultVaule;
    this.postText = postText;
  }

  @Override
  public int getTypeInt() {
    return SelectableNumberEditText;
  }
}
