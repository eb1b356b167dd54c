/*
 * Connects MainActivity to its layout: it finds nine views under a source view and stores them in
 * the activity's fields, then attaches click listeners to seven buttons that forward to the
 * matching handler methods. Each button is kept in a field so that unbind can later detach its
 * listener. unbind clears the activity's view fields and these references, and may run only once
 * per binding.
 */
package com.norrito.controller.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296723;

  private View view2131296573;

  private View view2131296386;

  private View view2131296422;

  private View view2131296324;

  private View view2131296530;

  private View view2131296492;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The single-argument form searches the window's decor view, so the activity's content view
    // must already be set when it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error when the id is absent or the view has the wrong type; the
    // quoted text names the field in that error.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.imgBluetooth = Utils.findRequiredViewAsType(source, R.id.bluetooth_img, "field 'imgBluetooth'", ImageView.class);
    target.imgLogoTitle = Utils.findRequiredViewAsType(source, R.id.logo_title_img, "field 'imgLogoTitle'", ImageView.class);
    target.textViewNewInst = Utils.findRequiredViewAsType(source, R.id.textView_new_inst, "field 'textViewNewInst'", TextView.class);
    target.textViewDownload = Utils.findRequiredViewAsType(source, R.id.textView_download, "field 'textViewDownload'", TextView.class);
    target.textViewDiagnostics = Utils.findRequiredViewAsType(source, R.id.textView_diagnostics, "field 'textViewDiagnostics'", TextView.class);
    target.textViewLibrary = Utils.findRequiredViewAsType(source, R.id.textView_library, "field 'textViewLibrary'", TextView.class);
    target.textViewHelp = Utils.findRequiredViewAsType(source, R.id.textView_help, "field 'textViewHelp'", TextView.class);
    target.textViewSettings = Utils.findRequiredViewAsType(source, R.id.textView_settings, "field 'textViewSettings'", TextView.class);
    // The button is fetched without a type cast because only its click listener is needed; the
    // text names the handler for the error message.
    view = Utils.findRequiredView(source, R.id.settings_btn, "method 'onSettingsClicked'");
    view2131296723 = view;
    // Butter Knife's debouncing listener ignores clicks that follow another too quickly, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_install_btn, "method 'onInstallClick'");
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on to handlers that take a View; onSettingsClicked takes
        // none, so its listener calls it without one.
        target.onInstallClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.configuration_reading_btn, "method 'onConfigurationClick'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfigurationClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diagnosis_btn, "method 'onDiagnosisClick'");
    view2131296422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiagnosisClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bluetooth_btn, "method 'onBluetoothClick'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBluetoothClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.library_btn, "method 'onLibraryClick'");
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLibraryClick(p0);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even a later failure in this method leaves the
    // binding marked as cleared.
    this.target = null;

    target.coordinatorLayout = null;
    target.imgBluetooth = null;
    target.imgLogoTitle = null;
    target.textViewNewInst = null;
    target.textViewDownload = null;
    target.textViewDiagnostics = null;
    target.textViewLibrary = null;
    target.textViewHelp = null;
    target.textViewSettings = null;

    // Removing each listener drops the anonymous classes' reference to the activity, so the
    // buttons no longer keep it alive.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
  }
}
