/*
 * Binds AccessPointActivity's pager view and its internet string after the toolbar binding has
 * run. unbind clears only the pager reference, so the resolved string stays on the activity. A
 * second unbind throws because target is already null.
 */
package com.norrito.controller.activities.configuration.access;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class AccessPointActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private AccessPointActivity target;

  @UiThread
  public AccessPointActivity_ViewBinding(AccessPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccessPointActivity_ViewBinding(AccessPointActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the quoted description if the layout has no ViewPager under this id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.internet = res.getString(R.string.internet);
  }

  @Override
  public void unbind() {
    AccessPointActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    super.unbind();
  }
}
