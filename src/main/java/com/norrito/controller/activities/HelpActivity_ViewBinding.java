/*
 * Attaches the help screen's version label, two list views and two strings to a HelpActivity after
 * the parent binding has run, and clears the view fields on unbind. It is invoked through
 * ButterKnife.bind in HelpActivity.onCreate.
 */
package com.norrito.controller.activities;

import android.content.Context;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.norrito.R;

public class HelpActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lblVersion = Utils.findRequiredViewAsType(source, R.id.version_lbl, "field 'lblVersion'", TextView.class);
    target.manuals = Utils.findRequiredViewAsType(source, R.id.manual_list, "field 'manuals'", ListView.class);
    target.phones = Utils.findRequiredViewAsType(source, R.id.phones_list, "field 'phones'", ListView.class);

    Context context = source.getContext();
    // Both strings are read once here and are not cleared by unbind.
    target.loading = context.getResources().getString(R.string.loading);
    target.unknown = context.getResources().getString(R.string.unknown);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind throws rather than doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblVersion = null;
    target.manuals = null;
    target.phones = null;

    // The parent unbinds only after this class's three view fields are null.
    super.unbind();
  }
}
