/*
 * Connects the tab strip and view pager of a ServerParamsActivity to its layout and clears them on
 * unbind. The one-argument constructor searches the activity's whole window. Both lookups throw if
 * the id is absent or the view has a different type. unbind throws when called twice and calls the
 * toolbar parent's unbind last.
 */
package com.norrito.controller.activities.configuration.access;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ServerParamsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private ServerParamsActivity target;

  @UiThread
  public ServerParamsActivity_ViewBinding(ServerParamsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServerParamsActivity_ViewBinding(ServerParamsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lyTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'lyTabs'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ServerParamsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTabs = null;
    target.viewPager = null;

    super.unbind();
  }
}
