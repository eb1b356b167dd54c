/*
 * Connects an OutputConfigurationFragment to its layout. The constructor finds each required view
 * under the given root, stores the typed ones on the fragment, and wires the spinner's selection
 * and four buttons to the fragment's handler methods. Views that carry listeners are also kept in
 * this object, so unbind can detach those listeners and drop every reference, leaving the
 * fragment's view fields null.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;

public class OutputConfigurationFragment_ViewBinding implements Unbinder {
  private OutputConfigurationFragment target;

  /**
   * Kept only so unbind can remove the listeners set on these views; output_type_btn has no
   * fragment field of its own.
   */
  private View outputTypeDropView;

  private View bistableBtnView;

  private View outputTypeBtnView;

  private View partitionOneBtnView;

  private View partitionTwoBtnView;

  @UiThread
  public OutputConfigurationFragment_ViewBinding(final OutputConfigurationFragment target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and the description names both, so the
    // error for a missing or wrong-typed view says what needed it.
    view = Utils.findRequiredView(source, R.id.output_type_drop, "field 'dropOutputType' and method 'onItemSelected'");
    target.dropOutputType = Utils.castView(view, R.id.output_type_drop, "field 'dropOutputType'", Spinner.class);
    outputTypeDropView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3
      ) {
        target.onItemSelected(p0, p1, p2, p3);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // These three are plain views whose selected state serves as a check mark, so no cast is
    // needed.
    target.checkBistable = Utils.findRequiredView(source, R.id.bistable_check, "field 'checkBistable'");
    target.checkPartitionOne = Utils.findRequiredView(source, R.id.partition_one_check, "field 'checkPartitionOne'");
    target.checkPartitionTwo = Utils.findRequiredView(source, R.id.partition_two_check, "field 'checkPartitionTwo'");
    target.inputName = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'inputName'", EditText.class);
    target.inputStandTime = Utils.findRequiredViewAsType(source, R.id.stand_time_input, "field 'inputStandTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bistable_btn, "field 'bistableBtn' and method 'onBistableClick'");
    target.bistableBtn = Utils.castView(view, R.id.bistable_btn, "field 'bistableBtn'", RelativeLayout.class);
    bistableBtnView = view;
    // Clicks go through a debouncing listener, which ignores a click that follows another too
    // closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBistableClick(p0);
      }
    });
    target.standTimeBtn = Utils.findRequiredViewAsType(source, R.id.stand_time_btn, "field 'standTimeBtn'", LinearLayout.class);
    // Only the listener is needed here, so the view is found untyped and never stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.output_type_btn, "method 'onOutputTypeClick'");
    outputTypeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOutputTypeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.partition_one_btn, "method 'onPartitionOneClick'");
    partitionOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartitionOneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.partition_two_btn, "method 'onPartitionTwoClick'");
    partitionTwoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartitionTwoClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OutputConfigurationFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running on detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropOutputType = null;
    target.checkBistable = null;
    target.checkPartitionOne = null;
    target.checkPartitionTwo = null;
    target.inputName = null;
    target.inputStandTime = null;
    target.bistableBtn = null;
    target.standTimeBtn = null;

    ((AdapterView<?>) outputTypeDropView).setOnItemSelectedListener(null);
    outputTypeDropView = null;
    bistableBtnView.setOnClickListener(null);
    bistableBtnView = null;
    outputTypeBtnView.setOnClickListener(null);
    outputTypeBtnView = null;
    partitionOneBtnView.setOnClickListener(null);
    partitionOneBtnView = null;
    partitionTwoBtnView.setOnClickListener(null);
    partitionTwoBtnView = null;
  }
}
