/*
 * Connects an SmsAuthorizationActivity to its layout. The constructor looks up a spinner, a
 * container and a swipe-menu list and stores them in the activity's fields. It then hooks three
 * buttons to the activity's click handlers. The button views are kept in fields only so that
 * unbind can detach their listeners later. Binding must happen on the UI thread after the layout
 * exists, and unbind may run only once.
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

public class SmsAuthorizationActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private SmsAuthorizationActivity target;

  private View view2131296292;

  private View view2131296409;

  private View view2131296586;

  @UiThread
  public SmsAuthorizationActivity_ViewBinding(SmsAuthorizationActivity target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsAuthorizationActivity_ViewBinding(final SmsAuthorizationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field when the id is missing or the
    // view has another type, so a layout change shows up at bind time.
    target.dropOption = Utils.findRequiredViewAsType(source, R.id.option_drop, "field 'dropOption'", Spinner.class);
    target.lyContainer = Utils.findRequiredView(source, R.id.list_container, "field 'lyContainer'");
    target.listItems = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'listItems'", SwipeMenuListView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onAddClick'");
    view2131296292 = view;
    // The debouncing listener drops a tap that follows another before the main thread has
    // processed the first, so a quick double tap calls onAddClick once.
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
    SmsAuthorizationActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields again. The
    // superclass is unbound last, after this level's views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropOption = null;
    target.lyContainer = null;
    target.listItems = null;

    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;

    super.unbind();
  }
}
