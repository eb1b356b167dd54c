/*
 * ButterKnife binding for PartitionsConfigurationActivity. It builds on the toolbar binding of its
 * base class, then finds the tab strip and view pager. unbind clears these two fields before
 * letting the base class clear its own.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PartitionsConfigurationActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private PartitionsConfigurationActivity target;

  @UiThread
  public PartitionsConfigurationActivity_ViewBinding(PartitionsConfigurationActivity target) {
    // With no source view given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartitionsConfigurationActivity_ViewBinding(PartitionsConfigurationActivity target,
      View source) {
    // The base binding runs first and fills the toolbar fields, then this one adds its own.
    super(target, source);

    this.target = target;

    target.lyTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'lyTabs'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PartitionsConfigurationActivity target = this.target;
    // A second unbind fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyTabs = null;
    target.viewPager = null;

    // The base class unbinds last, after this class's fields are cleared.
    super.unbind();
  }
}
