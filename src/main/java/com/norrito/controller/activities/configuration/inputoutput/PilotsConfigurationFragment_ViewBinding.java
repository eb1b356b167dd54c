/*
 * Connects a PilotsConfigurationFragment to its layout. The constructor looks up required views by
 * id inside the given root view and assigns them to the fragment's fields. It also attaches
 * debounced click listeners that forward each click to a handler method on the fragment, and
 * copies two string resources into fields. Every view that gets a listener is also kept in a
 * private field so that unbind can detach that listener later. unbind clears the fragment's view
 * fields and each listener, and it works only once.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;

public class PilotsConfigurationFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PilotsConfigurationFragment target;

  /**
   * Holds the three_btn view so unbind can clear its listener. The other view fields do the same
   * for the other clickable views. For one_btn, two_btn, upload_btn and delete_remote_btn these
   * fields are the only reference, because the fragment has no field for those views.
   */
  private View view2131296804;

  private View view2131296476;

  private View view2131296292;

  private View view2131296293;

  private View view2131296410;

  private View view2131296421;

  private View view2131296583;

  private View view2131296824;

  private View view2131296831;

  private View view2131296411;

  @UiThread
  public PilotsConfigurationFragment_ViewBinding(final PilotsConfigurationFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view has a
    // different class. The quoted text names the field in that error message.
    target.inputSerialNr = Utils.findRequiredViewAsType(source, R.id.serial_number_text, "field 'inputSerialNr'", TextView.class);
    target.lblType = Utils.findRequiredViewAsType(source, R.id.pilot_type_lbl, "field 'lblType'", TextView.class);
    target.dropUser = Utils.findRequiredViewAsType(source, R.id.user_drop, "field 'dropUser'", Spinner.class);
    // One lookup feeds both the fragment field and the click handler, so the description names
    // both of them for the error message.
    view = Utils.findRequiredView(source, R.id.three_btn, "field 'btnThree' and method 'onThreeClick'");
    target.btnThree = view;
    view2131296804 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before it has re-enabled
    // itself on the main thread, then calls doClick. The clicked view is passed on to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThreeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.four_btn, "field 'btnFour' and method 'onFourClick'");
    target.btnFour = view;
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFourClick(p0);
      }
    });
    target.dropOne = Utils.findRequiredViewAsType(source, R.id.one_drop, "field 'dropOne'", Spinner.class);
    target.dropTwo = Utils.findRequiredViewAsType(source, R.id.two_drop, "field 'dropTwo'", Spinner.class);
    target.dropThree = Utils.findRequiredViewAsType(source, R.id.three_drop, "field 'dropThree'", Spinner.class);
    target.dropFour = Utils.findRequiredViewAsType(source, R.id.four_drop, "field 'dropFour'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onAddClick'");
    target.addBtn = view;
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn_qr, "field 'addQRBtn' and method 'onAddQRClick'");
    target.addQRBtn = view;
    view2131296293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddQRClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'onDeleteClick'");
    target.deleteBtn = view;
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detect_wireless_btn, "field 'detectWireless' and method 'onDetectClick'");
    target.detectWireless = view;
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDetectClick(p0);
      }
    });
    // Bound only for its click. The fragment keeps no field for this view, so view2131296583 is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.one_btn, "method 'onOneClick'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_btn, "method 'onTwoClick'");
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwoClick(p0);
      }
    });
    // Forwards to onUplaodClick, which is how the fragment's method is spelled, so this call must
    // use the same spelling.
    view = Utils.findRequiredView(source, R.id.upload_btn, "method 'onUplaodClick'");
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUplaodClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_remote_btn, "method 'onDeleteRemote'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteRemote(p0);
      }
    });

    // Both strings are read only once, here, from the resources of the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.administrator = res.getString(R.string.administrator);
    target.user = res.getString(R.string.user);
  }

  @Override
  @CallSuper
  public void unbind() {
    PilotsConfigurationFragment target = this.target;
    // Throws on a second unbind. target is cleared right after this check, so any later call fails
    // the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields set in the constructor are cleared. The administrator and user strings
    // stay on the fragment.
    target.inputSerialNr = null;
    target.lblType = null;
    target.dropUser = null;
    target.btnThree = null;
    target.btnFour = null;
    target.dropOne = null;
    target.dropTwo = null;
    target.dropThree = null;
    target.dropFour = null;
    target.addBtn = null;
    target.addQRBtn = null;
    target.deleteBtn = null;
    target.detectWireless = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners capture target and would keep the fragment reachable through views that are still
    // alive.
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
