/*
 * Connects the activity's layout views to its fields and its click handlers, and undoes both in
 * unbind. The constructor looks up each id under the source view, and a required lookup throws
 * when the view is missing. Clicks reach the activity through debouncing listeners. Each clickable
 * view is also kept in a field of this class so that unbind can remove its listener.
 */
package com.norrito.controller.activities.configuration;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class UploadConfigurationActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private UploadConfigurationActivity target;

  private View remotesBtnView;
  private View usersBtnView;
  private View controllersBtnView;
  private View dateBtnView;
  private View readBtnView;

  @UiThread
  public UploadConfigurationActivity_ViewBinding(UploadConfigurationActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadConfigurationActivity_ViewBinding(final UploadConfigurationActivity target,
      View source) {
    // The parent binds the toolbar views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // The input is looked up as an EditText, and a view of another type makes the lookup fail.
    target.inputServiceCode = Utils.findRequiredViewAsType(source, R.id.service_code_input, "field 'inputServiceCode'", EditText.class);
    target.checkRemotes = Utils.findRequiredView(source, R.id.remotes_check, "field 'checkRemotes'");
    target.checkWirelessControllers = Utils.findRequiredView(source, R.id.wireless_controllers_check, "field 'checkWirelessControllers'");
    target.checkUsers = Utils.findRequiredView(source, R.id.users_check, "field 'checkUsers'");
    target.checkDate = Utils.findRequiredView(source, R.id.date_check, "field 'checkDate'");
    view = Utils.findRequiredView(source, R.id.remotes_btn, "field 'remotesBtn' and method 'onRemotesClick'");
    target.remotesBtn = view;
    remotesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemotesClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.users_btn, "field 'usersBtn' and method 'onUsersClick'");
    target.usersBtn = view;
    usersBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsersClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wireless_controllers_btn, "field 'controllersBtn' and method 'onWirelessControllersClick'");
    target.controllersBtn = view;
    controllersBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWirelessControllersClick(p0);
      }
    });
    // date_btn and read_btn have no field in the activity, so they are kept here only so that
    // unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.date_btn, "method 'onDateClick'");
    dateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_btn, "method 'onReadClick'");
    readBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadConfigurationActivity target = this.target;
    // Bindings can be cleared only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputServiceCode = null;
    target.checkRemotes = null;
    target.checkWirelessControllers = null;
    target.checkUsers = null;
    target.checkDate = null;
    target.remotesBtn = null;
    target.usersBtn = null;
    target.controllersBtn = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // them.
    remotesBtnView.setOnClickListener(null);
    remotesBtnView = null;
    usersBtnView.setOnClickListener(null);
    usersBtnView = null;
    controllersBtnView.setOnClickListener(null);
    controllersBtnView = null;
    dateBtnView.setOnClickListener(null);
    dateBtnView = null;
    readBtnView.setOnClickListener(null);
    readBtnView = null;

    // The parent's toolbar bindings are cleared last.
    super.unbind();
  }
}
