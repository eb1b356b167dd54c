/*
 * Spinner item whose choices are string resource ids, turned into display text through a Context.
 * The selection is stored as a position in the list, so getSelectValues and getSelectValuesIndex
 * return the same number.
 */
package com.norrito.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SelectableSpinTextsItem extends SelectableTextItem {
  public static final int SelectableSpinTextsItemType = 3;
  int[] value = null;
  List<String> stringValue = null;
  int selectValues = 0;
  private Context context;

  public SelectableSpinTextsItem(int id, String text, int[] values, int selectValues, Context context){
    super(id, text, false);
    // The context must be assigned before setValue runs, because setValue looks up every id
    // through it.
    this.context = context;
    typeInt = SelectableSpinTextsItemType;
    setValue(values);
    this.selectValues = selectValues;
  }

  public List<String> getStringValue() {
    return stringValue;
  }

  public int[] getValue() {
    return value;
  }

  public void setValue(int[] values) {
    this.value = values;
    this.stringValue = new ArrayList<String>();
    for (int resId : values) {
      CharSequence text = context.getText(resId);
      // A null text is replaced by a placeholder naming the id, so the list keeps exactly one
      // entry per id.
      if( text == null ) text = "missing string:" + resId;
      this.stringValue.add(text.toString());
    }
  }

  public int getSelectValues() {
    return selectValues;
  }

  public void setSelectIndex(int selectIndex) {
	  // A position at or beyond the end resets the selection to 0.
	  selectValues = (selectIndex >= value.length) ? 0 : selectIndex;
  }

  public int getSelectValuesIndex() {
	  return selectValues;
  }
}
