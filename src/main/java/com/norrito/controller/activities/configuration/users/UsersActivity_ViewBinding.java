/*
 * Binds the tab strip and view pager of UsersActivity from the layout, after the parent's toolbar
 * bindings are set up. unbind clears them before the parent releases its own views.
 */
package com.norrito.controller.activities.configuration.users;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class UsersActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private UsersActivity target;

  @UiThread
  public UsersActivity_ViewBinding(UsersActivity target) {
    // Without an explicit source the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsersActivity_ViewBinding(UsersActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if tabs is missing or is not a SmartTabLayout; the viewpager lookup below works the
    // same way.
    target.lyTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'lyTabs'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UsersActivity target = this.target;
    // Setting target to null on the first unbind makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTabs = null;
    target.viewPager = null;

    super.unbind();
  }
}
