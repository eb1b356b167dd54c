/*
 * ButterKnife binding for RestrictionsActivity. The constructor looks up the toggle view and the
 * two containers by id, then attaches click listeners that forward each of the five buttons to its
 * handler on the activity. Each clicked view is kept in its own field so that unbind can detach
 * its listener later. unbind clears those fields and the activity's view fields, then lets
 * ToolbarActivity_ViewBinding undo the toolbar bindings.
 */
package com.norrito.controller.activities.configuration.restrictions;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class RestrictionsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private RestrictionsActivity target;

  private View view2131296732;

  private View view2131296485;

  private View view2131296742;

  private View view2131296746;

  private View view2131296837;

  @UiThread
  public RestrictionsActivity_ViewBinding(RestrictionsActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestrictionsActivity_ViewBinding(final RestrictionsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // These are plain View lookups with no type cast, since the activity uses only visibility and
    // the selected flag. Each lookup throws if its id is missing from the layout.
    target.checkUserManagementEnabled = Utils.findRequiredView(source, R.id.user_management_enabled_check, "field 'checkUserManagementEnabled'");
    target.optionsContainer = Utils.findRequiredView(source, R.id.options_container, "field 'optionsContainer'");
    target.optionUnavailable = Utils.findRequiredView(source, R.id.options_unavailable_layout, "field 'optionUnavailable'");
    view = Utils.findRequiredView(source, R.id.sms_authorization_btn, "method 'onSMSAuthorizationClick'");
    view2131296732 = view;
    // Debouncing drops a repeat tap that arrives before the first one is handled, so a single tap
    // cannot open a sub-screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSMSAuthorizationClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gsm_authorization_btn, "method 'onGSMAuthorizationClick'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGSMAuthorizationClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_expiration_btn, "method 'onSMSExpirationClick'");
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSMSExpirationClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_restrictions_btn, "method 'onSMSRestrictionsClick'");
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSMSRestrictionsClick(p0);
      }
    });
    // The click is attached to this button rather than to the toggle view, and the handler flips
    // the toggle's selected flag.
    view = Utils.findRequiredView(source, R.id.user_management_enabled_btn, "method 'onUserManagementEnabledClick'");
    view2131296837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserManagementEnabledClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RestrictionsActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkUserManagementEnabled = null;
    target.optionsContainer = null;
    target.optionUnavailable = null;

    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;

    // The parent unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
