/*
 * Number-input list item holding a value between a minimum and a maximum. It reports type code 2
 * and, unlike the edit-text variant, has no default value or trailing text.
 */
package com.norrito.model;

public class SelectableNumberInputItem extends SelectableTextItem {
  public static final int SelectableNumberInputItem = 2;
  private int value, maxValue, minValue;

  public int getValue() {
    return value;
  }

  /**
   * Clamps into the range: with min 0 and max 99, -5 becomes 0 and 120 becomes 99.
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

  /**
   * Value is stored before the bounds and is not checked against them here.
   */
  public SelectableNumberInputItem(int id, String text, int value, int minValue, int maxValue){
    super(id, text, false);
    this.value = value;
    this.maxValue = maxValue;
    this.minValue = minValue;
  }

  @Override
  public int getTypeInt() {
    return SelectableNumberInputItem;
  }
}
