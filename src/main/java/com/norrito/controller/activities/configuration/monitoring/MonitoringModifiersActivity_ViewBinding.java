/*
 * Connects the monitoring-modifiers screen to its layout using ButterKnife. The constructor looks
 * up each view by ID under a root view, stores most of them in fields of the activity, and wires
 * click handlers that forward each click to an activity method. Every view that gets a click
 * handler is also kept in this binding's own fields, so that unbind can detach its listener. The
 * constructor runs on the UI thread before the activity reads its bound fields, and unbind can
 * succeed only once; after it the activity's bound fields are null again.
 */
package com.norrito.controller.activities.configuration.monitoring;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class MonitoringModifiersActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Kept so that unbind can clear the activity's fields, and set to null there so that a second
   * unbind can be detected.
   */
  private MonitoringModifiersActivity target;

  /**
   * Each of the following View fields holds a view that received a click listener, so unbind can
   * remove that listener; none of them is read anywhere else here.
   */
  private View cid0RelativeLayoutView;

  private View cid0TextRelativeLayoutView;

  private View cid23RelativeLayoutView;

  private View cid1TextRelativeLayoutView;

  private View cid2TextRelativeLayoutView;

  private View cidSysEventsTextRelativeLayoutView;

  private View testBatteryVoltageButton;

  private View testGsmSignalLevelQualityButton;

  private View testGsmStatusButton;

  private View testPowerSupplyVoltageButton;

  private View otherBatteryVoltageButton;

  private View otherGsmSignalLevelQualityButton;

  private View otherGsmStatusButton;

  private View otherPowerSupplyVoltageButton;

  @UiThread
  public MonitoringModifiersActivity_ViewBinding(MonitoringModifiersActivity target) {
    // With no explicit root, lookups search the window's decor view, which covers every view in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitoringModifiersActivity_ViewBinding(final MonitoringModifiersActivity target,
      View source) {
    // The parent binding is built first here and released last in unbind, mirroring each other.
    super(target, source);

    this.target = target;

    View view;
    // These eight lookups are not cast to a type, so the matching activity fields receive plain
    // Views; findRequiredView throws when the ID is absent, and the quoted text names the field in
    // that error.
    target.checkTestBatteryVoltage = Utils.findRequiredView(source, R.id.test_battery_voltage_check, "field 'checkTestBatteryVoltage'");
    target.checkTestGsmSignalLevelQuality = Utils.findRequiredView(source, R.id.test_gsm_signal_level_quality_check, "field 'checkTestGsmSignalLevelQuality'");
    target.checkTestGsmStatus = Utils.findRequiredView(source, R.id.test_gsm_status_check, "field 'checkTestGsmStatus'");
    target.checkTestPowerSupplyVoltage = Utils.findRequiredView(source, R.id.test_power_supply_voltage_check, "field 'checkTestPowerSupplyVoltage'");
    target.checkOtherBatteryVoltage = Utils.findRequiredView(source, R.id.other_battery_voltage_check, "field 'checkOtherBatteryVoltage'");
    target.checkOtherGsmSignalLevelQuality = Utils.findRequiredView(source, R.id.other_gsm_signal_level_quality_check, "field 'checkOtherGsmSignalLevelQuality'");
    target.checkOtherGsmStatus = Utils.findRequiredView(source, R.id.other_gsm_status_check, "field 'checkOtherGsmStatus'");
    target.checkOtherPowerSupplyVoltage = Utils.findRequiredView(source, R.id.other_power_supply_voltage_check, "field 'checkOtherPowerSupplyVoltage'");
    // findRequiredViewAsType also checks the class, so a layout that puts a non-ImageView under
    // this ID fails here rather than later in the activity.
    target.cid0RelativeLayoutCheck = Utils.findRequiredViewAsType(source, R.id.cid0_relative_layout_check, "field 'cid0RelativeLayoutCheck'", ImageView.class);
    // The message names both the field and the handler because this one view serves both; castView
    // below then enforces the RelativeLayout type.
    view = Utils.findRequiredView(source, R.id.cid0_relative_layout, "field 'cid0RelativeLayout' and method 'onCid0RelativeLayout'");
    target.cid0RelativeLayout = Utils.castView(view, R.id.cid0_relative_layout, "field 'cid0RelativeLayout'", RelativeLayout.class);
    cid0RelativeLayoutView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the earlier one has
    // finished being dispatched, then calls doClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCid0RelativeLayout(p0);
      }
    });
    target.cid0RelativeLayoutEditText = Utils.findRequiredViewAsType(source, R.id.cid0_relative_layout_edit_text, "field 'cid0RelativeLayoutEditText'", EditText.class);
    // The cid0, cid1 and cid2 text layouts all forward to the same onViewClicked, so that method
    // has to tell them apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.cid0_text_relative_layout, "field 'cid0TextRelativeLayout' and method 'onViewClicked'");
    target.cid0TextRelativeLayout = Utils.castView(view, R.id.cid0_text_relative_layout, "field 'cid0TextRelativeLayout'", RelativeLayout.class);
    cid0TextRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cid23RelativeLayoutCheck = Utils.findRequiredViewAsType(source, R.id.cid23_relative_layout_check, "field 'cid23RelativeLayoutCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cid23_relative_layout, "field 'cid23RelativeLayout' and method 'onCid23RelativeLayout'");
    target.cid23RelativeLayout = Utils.castView(view, R.id.cid23_relative_layout, "field 'cid23RelativeLayout'", RelativeLayout.class);
    cid23RelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCid23RelativeLayout(p0);
      }
    });
    // There is no cid1 counterpart to the cid0 and cid23 image checks and layout click handlers;
    // cid1 gets only an edit text, a text layout and a text view.
    target.cid1RelativeLayoutEditText = Utils.findRequiredViewAsType(source, R.id.cid1_relative_layout_edit_text, "field 'cid1RelativeLayoutEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cid1_text_relative_layout, "field 'cid1TextRelativeLayout' and method 'onViewClicked'");
    target.cid1TextRelativeLayout = Utils.castView(view, R.id.cid1_text_relative_layout, "field 'cid1TextRelativeLayout'", RelativeLayout.class);
    cid1TextRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cid2RelativeLayoutEditText = Utils.findRequiredViewAsType(source, R.id.cid2_relative_layout_edit_text, "field 'cid2RelativeLayoutEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cid2_text_relative_layout, "field 'cid2TextRelativeLayout' and method 'onViewClicked'");
    target.cid2TextRelativeLayout = Utils.castView(view, R.id.cid2_text_relative_layout, "field 'cid2TextRelativeLayout'", RelativeLayout.class);
    cid2TextRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cid2RelativeLayoutTextView = Utils.findRequiredViewAsType(source, R.id.cid2_relative_layout_text_view, "field 'cid2RelativeLayoutTextView'", TextView.class);
    target.cid1RelativeLayoutTextView = Utils.findRequiredViewAsType(source, R.id.cid1_relative_layout_text_view, "field 'cid1RelativeLayoutTextView'", TextView.class);
    target.cid0RelativeLayoutTextView = Utils.findRequiredViewAsType(source, R.id.cid0_relative_layout_text_view, "field 'cid0RelativeLayoutTextView'", TextView.class);
    // The contact ID label and layout are only bound as ViewGroups, with no click handling.
    target.contactIdLabel = Utils.findRequiredViewAsType(source, R.id.contact_id_label, "field 'contactIdLabel'", ViewGroup.class);
    target.contactIdLayout = Utils.findRequiredViewAsType(source, R.id.contact_id_layout, "field 'contactIdLayout'", ViewGroup.class);
    target.cid_sys_events_RelativeLayoutTextView = Utils.findRequiredViewAsType(source, R.id.cid_sys_events_layout_text_view, "field 'cid_sys_events_RelativeLayoutTextView'", TextView.class);
    // The view found under the cid_sys_events_relative_layout ID becomes the field named
    // cid_sys_events_TextRelativeLayout and is kept as cidSysEventsTextRelativeLayoutView.
    view = Utils.findRequiredView(source, R.id.cid_sys_events_relative_layout, "field 'cid_sys_events_TextRelativeLayout' and method 'onCidsysRelativeLayout'");
    target.cid_sys_events_TextRelativeLayout = Utils.castView(view, R.id.cid_sys_events_relative_layout, "field 'cid_sys_events_TextRelativeLayout'", RelativeLayout.class);
    cidSysEventsTextRelativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCidsysRelativeLayout(p0);
      }
    });
    target.cid_sys_events_3RelativeLayoutCheck = Utils.findRequiredViewAsType(source, R.id.cid_sys_events_relative_layout_check, "field 'cid_sys_events_3RelativeLayoutCheck'", ImageView.class);
    // This field is filled from the cid23_text_view ID, not from an ID ending in
    // relative_layout_text_view as the cid0 to cid2 text views are.
    target.cid23RelativeLayoutTextView = Utils.findRequiredViewAsType(source, R.id.cid23_text_view, "field 'cid23RelativeLayoutTextView'", TextView.class);
    // These eight buttons have no field in the activity; only their handler methods are bound, so
    // the view is stored solely in this binding for later detaching.
    view = Utils.findRequiredView(source, R.id.test_battery_voltage_btn, "method 'onTestBatteryVoltage'");
    testBatteryVoltageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestBatteryVoltage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_gsm_signal_level_quality_btn, "method 'onTestGsmSignalLevelQuality'");
    testGsmSignalLevelQualityButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestGsmSignalLevelQuality(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_gsm_status_btn, "method 'onTestGsmStatus'");
    testGsmStatusButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestGsmStatus(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_power_supply_voltage_btn, "method 'onTestPowerSupplyVoltage'");
    testPowerSupplyVoltageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTestPowerSupplyVoltage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_battery_voltage_btn, "method 'onOtherBatteryVoltage'");
    otherBatteryVoltageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherBatteryVoltage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_gsm_signal_level_quality_btn, "method 'onOtherGsmSignalLevelQuality'");
    otherGsmSignalLevelQualityButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherGsmSignalLevelQuality(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_gsm_status_btn, "method 'onOtherGsmStatus'");
    otherGsmStatusButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherGsmStatus(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_power_supply_voltage_btn, "method 'onOtherPowerSupplyVoltage'");
    otherPowerSupplyVoltageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherPowerSupplyVoltage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MonitoringModifiersActivity target = this.target;
    // The target is read and then cleared before any other work, so a repeated call fails at this
    // check instead of dereferencing already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from keeping the view hierarchy
    // reachable after unbinding.
    target.checkTestBatteryVoltage = null;
    target.checkTestGsmSignalLevelQuality = null;
    target.checkTestGsmStatus = null;
    target.checkTestPowerSupplyVoltage = null;
    target.checkOtherBatteryVoltage = null;
    target.checkOtherGsmSignalLevelQuality = null;
    target.checkOtherGsmStatus = null;
    target.checkOtherPowerSupplyVoltage = null;
    target.cid0RelativeLayoutCheck = null;
    target.cid0RelativeLayout = null;
    target.cid0RelativeLayoutEditText = null;
    target.cid0TextRelativeLayout = null;
    target.cid23RelativeLayoutCheck = null;
    target.cid23RelativeLayout = null;
    target.cid1RelativeLayoutEditText = null;
    target.cid1TextRelativeLayout = null;
    target.cid2RelativeLayoutEditText = null;
    target.cid2TextRelativeLayout = null;
    target.cid2RelativeLayoutTextView = null;
    target.cid1RelativeLayoutTextView = null;
    target.cid0RelativeLayoutTextView = null;
    target.contactIdLabel = null;
    target.contactIdLayout = null;
    target.cid_sys_events_RelativeLayoutTextView = null;
    target.cid_sys_events_TextRelativeLayout = null;
    target.cid_sys_events_3RelativeLayoutCheck = null;
    target.cid23RelativeLayoutTextView = null;

    // Each anonymous listener captured the final target, so removing the listeners stops these
    // views from calling back into the activity after unbinding.
    cid0RelativeLayoutView.setOnClickListener(null);
    cid0RelativeLayoutView = null;
    cid0TextRelativeLayoutView.setOnClickListener(null);
    cid0TextRelativeLayoutView = null;
    cid23RelativeLayoutView.setOnClickListener(null);
    cid23RelativeLayoutView = null;
    cid1TextRelativeLayoutView.setOnClickListener(null);
    cid1TextRelativeLayoutView = null;
    cid2TextRelativeLayoutView.setOnClickListener(null);
    cid2TextRelativeLayoutView = null;
    cidSysEventsTextRelativeLayoutView.setOnClickListener(null);
    cidSysEventsTextRelativeLayoutView = null;
    testBatteryVoltageButton.setOnClickListener(null);
    testBatteryVoltageButton = null;
    testGsmSignalLevelQualityButton.setOnClickListener(null);
    testGsmSignalLevelQualityButton = null;
    testGsmStatusButton.setOnClickListener(null);
    testGsmStatusButton = null;
    testPowerSupplyVoltageButton.setOnClickListener(null);
    testPowerSupplyVoltageButton = null;
    otherBatteryVoltageButton.setOnClickListener(null);
    otherBatteryVoltageButton = null;
    otherGsmSignalLevelQualityButton.setOnClickListener(null);
    otherGsmSignalLevelQualityButton = null;
    otherGsmStatusButton.setOnClickListener(null);
    otherGsmStatusButton = null;
    otherPowerSupplyVoltageButton.setOnClickListener(null);
    otherPowerSupplyVoltageButton = null;

    // Called last so that the parent clears its own bindings only after this class has finished
    // with the shared target.
    super.unbind();
  }
}
