/*
 * Binds MonitoringActivity's power-loss EditText and sends clicks on the events and modifiers
 * buttons to the activity's handlers through debounced listeners. Both button views are kept so
 * unbind can remove their listeners. unbind may run only once and clears its bindings before the
 * parent's.
 */
package com.norrito.controller.activities.configuration.monitoring;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class MonitoringActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private MonitoringActivity target;

  private View view2131296451;

  private View view2131296563;

  @UiThread
  public MonitoringActivity_ViewBinding(MonitoringActivity target) {
    // The whole window is searched, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitoringActivity_ViewBinding(final MonitoringActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This throws if the id is missing or the view is not an EditText.
    target.powerLoss = Utils.findRequiredViewAsType(source, R.id.power_loss_input, "field 'powerLoss'", EditText.class);
    view = Utils.findRequiredView(source, R.id.events_btn, "method 'onEventsClick'");
    view2131296451 = view;
    // Debouncing stops a quick second tap from opening the events screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEventsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifiers_btn, "method 'onModifiersClick'");
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModifiersClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonitoringActivity target = this.target;
    // A repeat unbind throws here instead of failing on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.powerLoss = null;

    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296563.setOnClickListener(null);
    view2131296563 = null;

    super.unbind();
  }
}
