/*
 * Binds AlarmButtonsActivity's annotated fields and click handlers to views found under a given
 * root, and undoes this in unbind. A required lookup throws an exception naming the field or
 * method when the layout lacks that id. The three button views are kept in fields so that unbind
 * can detach their listeners. The superclass binds its own toolbar views first.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class AlarmButtonsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * Set to null by unbind, and used to detect a second unbind.
   */
  private AlarmButtonsActivity target;

  private View view2131296465;

  private View view2131296492;

  private View view2131296618;

  @UiThread
  public AlarmButtonsActivity_ViewBinding(AlarmButtonsActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmButtonsActivity_ViewBinding(final AlarmButtonsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lblOption = Utils.findRequiredView(source, R.id.option_unavailable, "field 'lblOption'");
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.checkFire = Utils.findRequiredView(source, R.id.fire_check, "field 'checkFire'");
    target.checkHelp = Utils.findRequiredView(source, R.id.help_check, "field 'checkHelp'");
    target.checkPanic = Utils.findRequiredView(source, R.id.panic_check, "field 'checkPanic'");
    target.lyFireOutputs = Utils.findRequiredView(source, R.id.fire_outputs_container, "field 'lyFireOutputs'");
    target.lyHelpOutputs = Utils.findRequiredView(source, R.id.help_outputs_container, "field 'lyHelpOutputs'");
    target.lyPanicOutputs = Utils.findRequiredView(source, R.id.panic_outputs_container, "field 'lyPanicOutputs'");
    view = Utils.findRequiredView(source, R.id.fire_btn, "method 'onFireClick'");
    view2131296465 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a burst
    // of taps calls onFireClick once instead of toggling the flag back and forth.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFireClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_btn, "method 'onHelpClick'");
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.panic_btn, "method 'onPanicClick'");
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPanicClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmButtonsActivity target = this.target;
    // Unbinding twice throws rather than quietly clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblOption = null;
    target.container = null;
    target.checkFire = null;
    target.checkHelp = null;
    target.checkPanic = null;
    target.lyFireOutputs = null;
    target.lyHelpOutputs = null;
    target.lyPanicOutputs = null;

    // Removing the listeners stops the retained button views from keeping the activity reachable
    // through the anonymous classes.
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;

    // The superclass unbinds last, the reverse of the constructor, where it binds first.
    super.unbind();
  }
}
