/*
 * Binds the server-parameter fragment's fields to views under the inflated layout and routes the
 * try-default and disconnect-after buttons to the fragment's click handlers. The constructor takes
 * the root view explicitly, and every lookup is made under it. The two clickable views are also
 * kept in this object, so unbind can remove their listeners after the fragment's fields are
 * cleared. unbind nulls everything and throws if it is called a second time.
 */
package com.norrito.controller.activities.configuration.access;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;

public class ServerParamsFragment_ViewBinding implements Unbinder {
  private ServerParamsFragment target;

  private View view2131296822;

  private View view2131296429;

  /**
   * The target is final so the anonymous listeners can call its handlers. Each lookup throws,
   * naming the field and the method, if its id is missing.
   */
  @UiThread
  public ServerParamsFragment_ViewBinding(final ServerParamsFragment target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so a single lookup serves both and the error
    // message names both.
    view = Utils.findRequiredView(source, R.id.try_default_server_btn, "field 'btnTryDefaultServer' and method 'onTryDefaultClick'");
    target.btnTryDefaultServer = view;
    view2131296822 = view;
    // Clicks pass through Butter Knife's debouncing listener before reaching onTryDefaultClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryDefaultClick(p0);
      }
    });
    target.checkTryDefaultServer = Utils.findRequiredView(source, R.id.try_default_server_check, "field 'checkTryDefaultServer'");
    target.lyDisconnectDelay = Utils.findRequiredView(source, R.id.disconnect_delay_container, "field 'lyDisconnectDelay'");
    target.inputServerIp = Utils.findRequiredViewAsType(source, R.id.server_ip_input, "field 'inputServerIp'", EditText.class);
    target.inputServerPort = Utils.findRequiredViewAsType(source, R.id.server_port_input, "field 'inputServerPort'", EditText.class);
    target.inputConnectionDelay = Utils.findRequiredViewAsType(source, R.id.connection_delay_input, "field 'inputConnectionDelay'", EditText.class);
    target.inputServerTries = Utils.findRequiredViewAsType(source, R.id.server_tries_input, "field 'inputServerTries'", EditText.class);
    target.inputDisconnectDelay = Utils.findRequiredViewAsType(source, R.id.disconnect_delay_input, "field 'inputDisconnectDelay'", EditText.class);
    // The disconnect-after button is handled the same way and reaches onDisconnectAfterClick.
    view = Utils.findRequiredView(source, R.id.disconnect_after_btn, "field 'btnDisconnectAfter' and method 'onDisconnectAfterClick'");
    target.btnDisconnectAfter = view;
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisconnectAfterClick(p0);
      }
    });
    target.checkDisconnectAfter = Utils.findRequiredView(source, R.id.disconnect_after_check, "field 'checkDisconnectAfter'");
    target.serverPortBtn = Utils.findRequiredView(source, R.id.server_port_btn, "field 'serverPortBtn'");
    target.connectionAttemptsBtn = Utils.findRequiredView(source, R.id.connection_attempts_btn, "field 'connectionAttemptsBtn'");
    target.attemptsBeforeSwitchingBtn = Utils.findRequiredView(source, R.id.attempts_before_switching_btn, "field 'attemptsBeforeSwitchingBtn'");
  }

  /**
   * Marked CallSuper so that any subclass of this binding still runs this cleanup; this class has
   * no parent binding to release.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServerParamsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTryDefaultServer = null;
    target.checkTryDefaultServer = null;
    target.lyDisconnectDelay = null;
    target.inputServerIp = null;
    target.inputServerPort = null;
    target.inputConnectionDelay = null;
    target.inputServerTries = null;
    target.inputDisconnectDelay = null;
    target.btnDisconnectAfter = null;
    target.checkDisconnectAfter = null;
    target.serverPortBtn = null;
    target.connectionAttemptsBtn = null;
    target.attemptsBeforeSwitchingBtn = null;

    // Detaching the listeners drops the references that the views held to the fragment through the
    // anonymous handlers.
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
