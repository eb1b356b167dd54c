/*
 * Copies the select_file and select_folder string resources into ImportExportUtil's picker title
 * fields; nothing is kept, so unbind has nothing to release.
 */
package com.norrito.utils;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.norrito.R;

public class ImportExportUtil_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public ImportExportUtil_ViewBinding(ImportExportUtil target, View source) {
    // The View form only uses the view's context to reach the resources.
    this(target, source.getContext());
  }

  @UiThread
  public ImportExportUtil_ViewBinding(ImportExportUtil target, Context context) {
    Resources res = context.getResources();
    target.selectFile = res.getString(R.string.select_file);
    target.selectFolder = res.getString(R.string.select_folder);
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}
