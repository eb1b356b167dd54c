/*
 * ButterKnife binding for GsmAuthorizationActivity. The constructor finds the spinner, list
 * container and swipe list by id and stores them in the activity's fields. It then connects the
 * add, delete-all and option buttons to their handler methods. unbind reverses this, clearing the
 * fields and click listeners so the views and the activity are no longer referenced.
 * ToolbarActivity_ViewBinding handles the toolbar part of both steps.
 */
package com.norrito.controller.activities.configuration.restrictions;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class GsmAuthorizationActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private GsmAuthorizationActivity target;

  private View view2131296292;

  private View view2131296409;

  private View view2131296586;

  @UiThread
  public GsmAuthorizationActivity_ViewBinding(GsmAuthorizationActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GsmAuthorizationActivity_ViewBinding(final GsmAuthorizationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing from the layout; the quoted text names
    // the field in the error message.
    target.dropOption = Utils.findRequiredViewAsType(source, R.id.option_drop, "field 'dropOption'", Spinner.class);
    target.lyContainer = Utils.findRequiredView(source, R.id.list_container, "field 'lyContainer'");
    target.listItems = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'listItems'", SwipeMenuListView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onAddClick'");
    view2131296292 = view;
    // A debouncing listener drops a repeat click that arrives before the first one is handled, so
    // a single tap cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all_btn, "method 'onDeleteAllClick'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteAllClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.option_btn, "method 'onOptionBtnClick'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GsmAuthorizationActivity target = this.target;
    // A second unbind fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropOption = null;
    target.lyContainer = null;
    target.listItems = null;

    // Each button view was kept only so its listener could be detached here.
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;

    super.unbind();
  }
}
