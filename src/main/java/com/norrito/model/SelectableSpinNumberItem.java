/*
 * Spinner item whose choices are integers, kept both as an array and as their string forms for
 * display. The selection is stored as the chosen number itself, and the index methods translate
 * between a position and that number.
 */
package com.norrito.model;

import java.util.ArrayList;
import java.util.List;

public class SelectableSpinNumberItem extends SelectableTextItem {
  public static final int SelectableSpinNumberItemType = 1;
  int[] value = null;
  List<String> stringValue = null;
  int selectValues = 4;

  public SelectableSpinNumberItem(int id, String text, int[] value, int selectValues){
    super(id, text, false);
    // Sets the inherited type code to 1 before setValue builds the display strings.
    typeInt = SelectableSpinNumberItemType;
    setValue(value);
    this.selectValues = selectValues;
  }

  public List<String> getStringValue() {
    return stringValue;
  }

  public int[] getValue() {
    return value;
  }

  public void setValue(int[] value) {
    this.value = value;
    stringValue = new ArrayList<String>();
    for (int i : value) {
      stringValue.add("" + i);
    }
  }

  public int getSelectValues() {
    return selectValues;
  }

  /**
   * Maps a position to its number; a position at or past the end falls back to the first entry, so
   * with {2,4,8} index 5 selects 2.
   */
  public void setSelectIndex(int selectIndex) {
	  selectIndex = (selectIndex >= value.length) ? 0 : selectIndex;
	  selectValues = value[selectIndex];
  }

  /**
   * Returns the first position holding the selected number, or 0 when it is absent; for example, 4
   * in {2,4,8} gives 1.
   */
  public int getSelectValuesIndex() {
	  for( int i = 0; i < value.length; i++ ) {
		  if( value[i] == selectValues ) return i;
	  }
	  return 0;
  }
}
