/*
 * Fills TextFileSaveUtil.selectFolder with the select-folder string from the given Context's
 * resources. No views are bound, so unbind has nothing to release.
 */
package com.norrito.utils;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.norrito.R;

public class TextFileSaveUtil_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public TextFileSaveUtil_ViewBinding(TextFileSaveUtil target, View source) {
    // Delegates to the Context constructor, using the view's own context.
    this(target, source.getContext());
  }

  @UiThread
  public TextFileSaveUtil_ViewBinding(TextFileSaveUtil target, Context context) {
    target.selectFolder = context.getResources().getString(R.string.select_folder);
  }

  @Override
  @CallSuper
  public void unbind() {

  }
}
