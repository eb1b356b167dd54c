/*
 * Wires the three views of a LanguageAdapter.ViewHolder from a row view and clears them again. The
 * constructor finds each view by id and casts it, throwing if any is absent or of the wrong type.
 * unbind nulls the fields and may run only once.
 */
package com.norrito.controller.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrito.R;

public class LanguageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LanguageAdapter.ViewHolder target;

  @UiThread
  public LanguageAdapter$ViewHolder_ViewBinding(LanguageAdapter.ViewHolder target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing.
    target.iconCheck = Utils.findRequiredViewAsType(source, R.id.icon_check, "field 'iconCheck'", ImageView.class);
    target.titleLbl = Utils.findRequiredViewAsType(source, R.id.title_lbl, "field 'titleLbl'", TextView.class);
    target.serviceCodesBtn = Utils.findRequiredViewAsType(source, R.id.service_codes_btn, "field 'serviceCodesBtn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconCheck = null;
    target.titleLbl = null;
    target.serviceCodesBtn = null;
  }
}
