/*
 * Wires LibraryActivity's two buttons to its click handlers through Butterknife, on top of the
 * toolbar bindings, and removes those listeners on unbind.
 */
package com.norrito.controller.activities.library;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class LibraryActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private LibraryActivity target;

  /**
   * The button views are kept so that unbind can detach their listeners.
   */
  private View configurationBtnView;
  private View firmwareBtnView;

  @UiThread
  public LibraryActivity_ViewBinding(LibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LibraryActivity_ViewBinding(final LibraryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.configuration_btn, "method 'onConfigurationClick'");
    configurationBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfigurationClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.firmware_btn, "method 'onFirmwareClick'");
    firmwareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFirmwareClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind can run only once; a null target means it already has.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops the references they hold to the activity through the captured
    // target.
    configurationBtnView.setOnClickListener(null);
    configurationBtnView = null;
    firmwareBtnView.setOnClickListener(null);
    firmwareBtnView = null;

    super.unbind();
  }
}
