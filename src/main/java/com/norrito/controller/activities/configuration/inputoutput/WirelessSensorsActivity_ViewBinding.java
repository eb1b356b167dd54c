/*
 * Connects a WirelessSensorsActivity to its layout. The constructor looks up the sensor list, the
 * add button and the unavailable-option view, stores them in the activity's fields, and sends
 * clicks on three buttons to the activity's handlers. Each clickable view is also kept in its own
 * field so unbind can remove its listener. unbind may run only once; it clears this class's
 * bindings before the parent clears its own.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;
import com.baoyz.swipemenulistview.SwipeMenuListView;

public class WirelessSensorsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private WirelessSensorsActivity target;

  private View view2131296292;

  private View view2131296293;

  private View view2131296421;

  @UiThread
  public WirelessSensorsActivity_ViewBinding(WirelessSensorsActivity target) {
    // The search starts from the window's decor view, so every required id may sit anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WirelessSensorsActivity_ViewBinding(final WirelessSensorsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This throws if the id is missing or the view is not a SwipeMenuListView. The quoted text
    // names the field in that error.
    target.listItems = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'listItems'", SwipeMenuListView.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'btnAdd' and method 'onAddClick'");
    target.btnAdd = view;
    view2131296292 = view;
    // The debouncing listener drops clicks that arrive right after a handled one, so one quick
    // double tap does not run onAddClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
    target.lyOption = Utils.findRequiredView(source, R.id.option_unavailable, "field 'lyOption'");
    // This button has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.add_btn_qr, "method 'onAddQRClick'");
    view2131296293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddQRClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detect_wireless_btn, "method 'onDetectWirelessClick'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetectWirelessClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WirelessSensorsActivity target = this.target;
    // A second unbind finds target already null and throws, rather than calling setOnClickListener
    // on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listItems = null;
    target.btnAdd = null;
    target.lyOption = null;

    // Removing the listeners drops their captured references to the activity.
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;

    // The parent is cleared last, the reverse of construction order.
    super.unbind();
  }
}
