/*
 * Binds the tab strip and ViewPager fields of InputConfigurationActivity to views under a root
 * view and clears them in unbind. The superclass binds the toolbar before this class does and
 * unbinds it after.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class InputConfigurationActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private InputConfigurationActivity target;

  @UiThread
  public InputConfigurationActivity_ViewBinding(InputConfigurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputConfigurationActivity_ViewBinding(InputConfigurationActivity target, View source) {
    super(target, source);

    this.target = target;

    // These lookups also check the view's class. They fail with a message naming the field if the
    // layout holds a different view type under that id.
    target.lyTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'lyTabs'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InputConfigurationActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTabs = null;
    target.viewPager = null;

    super.unbind();
  }
}
