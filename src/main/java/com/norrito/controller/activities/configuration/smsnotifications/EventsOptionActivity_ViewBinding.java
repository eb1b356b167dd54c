/*
 * Binds the tab strip and view pager of EventsOptionActivity and releases them in unbind; the
 * parent binding handles the toolbar views.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class EventsOptionActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private EventsOptionActivity target;

  @UiThread
  public EventsOptionActivity_ViewBinding(EventsOptionActivity target) {
    // Uses the window's decor view as the root for finding both views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventsOptionActivity_ViewBinding(EventsOptionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Both views are required, so a missing id or a wrong widget class fails here, before setup
    // connects the pager to the tabs.
    target.lyTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'lyTabs'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EventsOptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw.
    this.target = null;

    target.lyTabs = null;
    target.viewPager = null;

    super.unbind();
  }
}
