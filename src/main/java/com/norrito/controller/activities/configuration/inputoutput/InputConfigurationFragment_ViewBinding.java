/*
 * Binds the views of an InputConfigurationFragment's layout to its fields, wires click and
 * selection events to its handler methods, and later releases all of it. The constructor looks up
 * each required id under the given root view, casts the view to the field's type and stores it on
 * the fragment. For each view that has a handler, it also keeps a private reference and attaches a
 * listener that forwards to the fragment. It then copies two string resources into the fragment.
 * unbind may run only once: it nulls every view field and detaches each listener it set.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;

public class InputConfigurationFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private InputConfigurationFragment target;

  /**
   * This and the following View references exist only so unbind can remove the listeners set on
   * them; they are kept apart from the fragment's fields, which unbind clears first.
   */
  private View dropInputTypeView;

  private View lyPermamentView;

  private View lyBlockingView;

  private View lyAlarmAfterView;

  private View lyIgnoreDisarmView;

  private View lyWirelesSensorView;

  private View addBtnView;

  private View addQRBtnView;

  private View detectWirelessView;

  private View chimeEnableView;

  private View inputTypeBtnView;

  private View reactionTypeBtnView;

  private View afterTimeForExitBtnView;

  @UiThread
  public InputConfigurationFragment_ViewBinding(final InputConfigurationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup uses findRequiredView, which fails when the id is absent under source; the
    // quoted text only names the field or method in that failure, and castView fails the same way
    // on a wrong class.
    view = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = Utils.castView(view, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The spinner is both a field and an event source, so its view is also kept in
    // dropInputTypeView.
    view = Utils.findRequiredView(source, R.id.input_type_drop, "field 'dropInputType' and method 'onInputTypeSelected'");
    target.dropInputType = Utils.castView(view, R.id.input_type_drop, "field 'dropInputType'", Spinner.class);
    dropInputTypeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onInputTypeSelected(p1);
      }

      // A cleared selection is ignored, so the fragment is never told that nothing is selected.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Fields without a handler, like this label, are only stored and get no listener, so unbind
    // just nulls them.
    view = Utils.findRequiredView(source, R.id.reaction_type_lbl, "field 'lblReactionType'");
    target.lblReactionType = Utils.castView(view, R.id.reaction_type_lbl, "field 'lblReactionType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reaction_type_drop, "field 'dropReactionType'");
    target.dropReactionType = Utils.castView(view, R.id.reaction_type_drop, "field 'dropReactionType'", Spinner.class);
    // The check indicators are bound as plain View, so nothing beyond View methods is assumed
    // about their widget type.
    view = Utils.findRequiredView(source, R.id.alarm_after_time_for_output_check, "field 'checkAlarmAfter'");
    target.checkAlarmAfter = Utils.castView(view, R.id.alarm_after_time_for_output_check, "field 'checkAlarmAfter'", View.class);
    view = Utils.findRequiredView(source, R.id.ignore_disarm_check, "field 'checkIgnoreDisarm'");
    target.checkIgnoreDisarm = Utils.castView(view, R.id.ignore_disarm_check, "field 'checkIgnoreDisarm'", View.class);
    view = Utils.findRequiredView(source, R.id.blocking_check, "field 'checkBlocking'");
    target.checkBlocking = Utils.castView(view, R.id.blocking_check, "field 'checkBlocking'", View.class);
    view = Utils.findRequiredView(source, R.id.permanent_check, "field 'checkPermanent'");
    target.checkPermanent = Utils.castView(view, R.id.permanent_check, "field 'checkPermanent'", View.class);
    view = Utils.findRequiredView(source, R.id.after_time_for_exit_check, "field 'checkAfterTimeForExit'");
    target.checkAfterTimeForExit = Utils.castView(view, R.id.after_time_for_exit_check, "field 'checkAfterTimeForExit'", View.class);
    // The violations, name, sensitivity and delay texts are EditText fields; a layout that uses
    // another widget type for these ids fails in castView.
    view = Utils.findRequiredView(source, R.id.violations_input, "field 'inputViolations'");
    target.inputViolations = Utils.castView(view, R.id.violations_input, "field 'inputViolations'", EditText.class);
    // The row is stored both on the fragment and privately; its DebouncingOnClickListener filters
    // out rapid repeat clicks before calling onPermanentClick.
    view = Utils.findRequiredView(source, R.id.permament_btn, "field 'lyPermament' and method 'onPermanentClick'");
    target.lyPermament = view;
    lyPermamentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPermanentClick(p0);
      }
    });
    // The violations row has a field but no click handler, unlike the neighbouring rows.
    view = Utils.findRequiredView(source, R.id.violations_btn, "field 'lyViolations'");
    target.lyViolations = view;
    view = Utils.findRequiredView(source, R.id.blocking_btn, "field 'lyBlocking' and method 'onBlockingClick'");
    target.lyBlocking = view;
    lyBlockingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sensitivity_btn, "field 'lySensitivity'");
    target.lySensitivity = view;
    view = Utils.findRequiredView(source, R.id.alarm_after_time_for_output_btn, "field 'lyAlarmAfter' and method 'onAlarmAfterClick'");
    target.lyAlarmAfter = view;
    lyAlarmAfterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlarmAfterClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ignore_disarm_btn, "field 'lyIgnoreDisarm' and method 'onIgnoreDisarmClick'");
    target.lyIgnoreDisarm = view;
    lyIgnoreDisarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIgnoreDisarmClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delay_btn, "field 'lyDelay'");
    target.lyDelay = view;
    view = Utils.findRequiredView(source, R.id.name_input, "field 'inputName'");
    target.inputName = Utils.castView(view, R.id.name_input, "field 'inputName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sensitivity_input, "field 'inputSensitivity'");
    target.inputSensitivity = Utils.castView(view, R.id.sensitivity_input, "field 'inputSensitivity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delay_input, "field 'inputDelay'");
    target.inputDelay = Utils.castView(view, R.id.delay_input, "field 'inputDelay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wireless_sensor_btn, "field 'lyWirelesSensor' and method 'onWirelessSensorClick'");
    // Unlike the other rows, this one goes through castView, which for View.class only confirms it
    // is a View.
    target.lyWirelesSensor = Utils.castView(view, R.id.wireless_sensor_btn, "field 'lyWirelesSensor'", View.class);
    lyWirelesSensorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWirelessSensorClick(p0);
      }
    });
    // The add and QR-add buttons each call a separate handler, so the two ways of adding are
    // dispatched independently.
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onAddClick'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", View.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn_qr, "field 'addQRBtn' and method 'onAddQRClick'");
    target.addQRBtn = Utils.castView(view, R.id.add_btn_qr, "field 'addQRBtn'", View.class);
    addQRBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddQRClick(p0);
      }
    });
    // The detect button forwards to onDetectClick with the same debouncing as the other buttons.
    view = Utils.findRequiredView(source, R.id.detect_wireless_btn, "field 'detectWireless' and method 'onDetectClick'");
    target.detectWireless = Utils.castView(view, R.id.detect_wireless_btn, "field 'detectWireless'", View.class);
    detectWirelessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetectClick(p0);
      }
    });
    // The chime row takes the click, while the separate chime_enable_check view bound just after
    // it is a field only.
    view = Utils.findRequiredView(source, R.id.chime_enable_btn, "field 'chimeEnable' and method 'onChimeEnable'");
    target.chimeEnable = view;
    chimeEnableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChimeEnable(p0);
      }
    });
    // Like the other check views, it has no listener of its own; clicks go to its row.
    view = Utils.findRequiredView(source, R.id.chime_enable_check, "field 'checkChimeEnable'");
    target.checkChimeEnable = Utils.castView(view, R.id.chime_enable_check, "field 'checkChimeEnable'", View.class);
    view = Utils.findRequiredView(source, R.id.serial_number_text, "field 'serialNumberText'");
    target.serialNumberText = Utils.castView(view, R.id.serial_number_text, "field 'serialNumberText'", TextView.class);
    // This and the next two buttons have handlers but no fragment field, so the private reference
    // is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.input_type_btn, "method 'onInputTypeClick'");
    inputTypeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reaction_type_btn, "method 'onInputReactionClick'");
    reactionTypeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputReactionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_time_for_exit_btn, "method 'onAfterTimeForExitClick'");
    afterTimeForExitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAfterTimeForExitClick(p0);
      }
    });
    // Strings are read once, from the resources of the root view's context at bind time, not on
    // each use.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.wireless = res.getString(R.string.wireless);
    // Assigned once here and not cleared by unbind.
    target.teol = res.getString(R.string.teol);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputConfigurationFragment target = this.target;
    // A second call throws here, before reaching the listener references it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so every later call fails the check above.
    this.target = null;

    // After this block, fragment code that touches any of these view fields sees null.
    target.scrollView = null;
    target.dropInputType = null;
    target.lblReactionType = null;
    target.dropReactionType = null;
    target.checkAlarmAfter = null;
    target.checkIgnoreDisarm = null;
    target.checkBlocking = null;
    target.checkPermanent = null;
    target.checkAfterTimeForExit = null;
    target.inputViolations = null;
    target.lyPermament = null;
    target.lyViolations = null;
    target.lyBlocking = null;
    target.lySensitivity = null;
    target.lyAlarmAfter = null;
    target.lyIgnoreDisarm = null;
    target.lyDelay = null;
    target.inputName = null;
    target.inputSensitivity = null;
    target.inputDelay = null;
    target.lyWirelesSensor = null;
    target.addBtn = null;
    target.addQRBtn = null;
    target.detectWireless = null;
    target.chimeEnable = null;
    target.checkChimeEnable = null;
    target.serialNumberText = null;

    ((AdapterView<?>) dropInputTypeView).setOnItemSelectedListener(null);
    // The spinner listener was removed just above through the private reference; every listener
    // set in the constructor holds the fragment, so each one is detached in the same way before
    // its reference is dropped.
    dropInputTypeView = null;
    lyPermamentView.setOnClickListener(null);
    lyPermamentView = null;
    lyBlockingView.setOnClickListener(null);
    lyBlockingView = null;
    lyAlarmAfterView.setOnClickListener(null);
    lyAlarmAfterView = null;
    lyIgnoreDisarmView.setOnClickListener(null);
    lyIgnoreDisarmView = null;
    lyWirelesSensorView.setOnClickListener(null);
    lyWirelesSensorView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    addQRBtnView.setOnClickListener(null);
    addQRBtnView = null;
    detectWirelessView.setOnClickListener(null);
    detectWirelessView = null;
    chimeEnableView.setOnClickListener(null);
    chimeEnableView = null;
    // These last three listeners can only be reached here, as those buttons were never stored on
    // the fragment.
    inputTypeBtnView.setOnClickListener(null);
    inputTypeBtnView = null;
    reactionTypeBtnView.setOnClickListener(null);
    reactionTypeBtnView = null;
    afterTimeForExitBtnView.setOnClickListener(null);
    afterTimeForExitBtnView = null;
  }
}
