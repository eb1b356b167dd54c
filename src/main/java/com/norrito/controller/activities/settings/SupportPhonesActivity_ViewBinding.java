/*
 * Binds SupportPhonesActivity's views after the superclass has bound the toolbar ones. It looks up
 * the list by id and attaches a debounced click listener on the add button that calls
 * onAddBtnClick. unbind clears these references and the listener, and a second call throws.
 */
package com.norrito.controller.activities.settings;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class SupportPhonesActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private SupportPhonesActivity target;

  /**
   * Holds the add button so unbind can detach its listener.
   */
  private View view2131296292;

  @UiThread
  public SupportPhonesActivity_ViewBinding(SupportPhonesActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportPhonesActivity_ViewBinding(final SupportPhonesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the quoted
    // description names the field in that error.
    target.listItems = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'listItems'", SwipeMenuListView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onAddBtnClick'");
    view2131296292 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps do
    // not start several add screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SupportPhonesActivity target = this.target;
    // target is nulled just below, so this check makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItems = null;

    view2131296292.setOnClickListener(null);
    view2131296292 = null;

    super.unbind();
  }
}
