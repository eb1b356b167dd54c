/*
 * Extends the toolbar binding. The superclass first binds the toolbar, coordinator and drawer,
 * then this class binds the service code input, both radio buttons and the root view, and routes
 * read-button clicks to onReadClick. unbind clears its own fields and the click listener before
 * the superclass clears its fields. A second unbind throws.
 */
package com.norrito.controller.activities.configuration;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class ConfigurationActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private ConfigurationActivity target;

  /**
   * Keeps the read button so unbind can detach its listener.
   */
  private View view2131296666;

  @UiThread
  public ConfigurationActivity_ViewBinding(ConfigurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfigurationActivity_ViewBinding(final ConfigurationActivity target, View source) {
    // The base views are bound first, so a missing toolbar id fails before this screen's views are
    // looked up.
    super(target, source);

    this.target = target;

    target.inputServiceCode = Utils.findRequiredViewAsType(source, R.id.service_code_input, "field 'inputServiceCode'", EditText.class);
    target.radioBtnConfiguration = Utils.findRequiredViewAsType(source, R.id.btn_configuration, "field 'radioBtnConfiguration'", RadioButton.class);
    target.radioBtnEvents = Utils.findRequiredViewAsType(source, R.id.btn_events, "field 'radioBtnEvents'", RadioButton.class);
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    view2131296666 = Utils.findRequiredView(source, R.id.read_btn, "method 'onReadClick'");
    // The debouncing listener ignores further clicks until the current one is processed, so a
    // double tap does not start two downloads.
    view2131296666.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReadClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ConfigurationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputServiceCode = null;
    target.radioBtnConfiguration = null;
    target.radioBtnEvents = null;
    target.rootView = null;

    // Detaching the listener drops the button's reference to the activity.
    view2131296666.setOnClickListener(null);
    view2131296666 = null;

    // The base class clears the toolbar fields last. Its own target check is reached only after
    // this class's check has passed.
    super.unbind();
  }
}
