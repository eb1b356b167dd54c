/*
 * Binds the restrictions screen's views onto SmsRestrictionsActivity fields and routes their
 * clicks to the activity's handler methods, then undoes it all in unbind. The constructor looks up
 * each required view under the given root and casts it where the field has a narrower type. For
 * the four option rows and the enable button it also installs a debouncing click listener that
 * calls back into the activity. Those views are kept in fields here so unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.norrito.controller.activities.configuration.restrictions;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class SmsRestrictionsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  /**
   * The activity whose fields are written; it is set to null in unbind, which is how a second
   * unbind is detected.
   */
  private SmsRestrictionsActivity target;

  private View smsServerTestBtnView;
  private View smsEventsServerBtnView;
  private View smsEventsUserBtnView;
  private View commandResponsesBtnView;
  private View enableRestrictionsBtnView;

  @UiThread
  public SmsRestrictionsActivity_ViewBinding(SmsRestrictionsActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity
    // hierarchy, toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsRestrictionsActivity_ViewBinding(final SmsRestrictionsActivity target, View source) {
    // The parent binding fills the toolbar fields first; this constructor then fills only this
    // screen's fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at once with the quoted description if the id is absent, so a renamed
    // layout id breaks at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.sms_server_test_btn, "field 'btnSmsServerTest' and method 'onTestServerClick'");
    // The same view is stored as the typed field and in smsServerTestBtnView; it must be a
    // ViewGroup or the cast fails.
    target.btnSmsServerTest = Utils.castView(view, R.id.sms_server_test_btn, "field 'btnSmsServerTest'", ViewGroup.class);
    smsServerTestBtnView = view;
    // The debouncing listener filters a quick repeated tap, so one double tap does not run
    // onTestServerClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTestServerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_events_server_btn, "field 'btnSmsEventsServer' and method 'onEventServerClick'");
    target.btnSmsEventsServer = Utils.castView(view, R.id.sms_events_server_btn, "field 'btnSmsEventsServer'", ViewGroup.class);
    smsEventsServerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEventServerClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_events_user_btn, "field 'btnSmsEventsUser' and method 'onEventUserClick'");
    target.btnSmsEventsUser = Utils.castView(view, R.id.sms_events_user_btn, "field 'btnSmsEventsUser'", ViewGroup.class);
    smsEventsUserBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEventUserClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.command_responses_btn, "field 'btnCommandResponses' and method 'onCommandResponsesClick'");
    target.btnCommandResponses = Utils.castView(view, R.id.command_responses_btn, "field 'btnCommandResponses'", ViewGroup.class);
    commandResponsesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommandResponsesClick(clicked);
      }
    });
    target.lyMaxAmount = Utils.findRequiredViewAsType(source, R.id.max_amount_container, "field 'lyMaxAmount'", ViewGroup.class);
    target.lySmsCounter = Utils.findRequiredViewAsType(source, R.id.sms_counter_container, "field 'lySmsCounter'", ViewGroup.class);
    // The check fields keep the plain View type, so no cast is done and any widget class works in
    // the layout.
    target.checkEnableRestriction = Utils.findRequiredView(source, R.id.enable_restriction_check, "field 'checkEnableRestriction'");
    target.checkSmsServerTest = Utils.findRequiredView(source, R.id.sms_server_test_check, "field 'checkSmsServerTest'");
    target.checkSmsEventsServer = Utils.findRequiredView(source, R.id.sms_events_server_check, "field 'checkSmsEventsServer'");
    target.checkSmsEventsUser = Utils.findRequiredView(source, R.id.sms_events_user_check, "field 'checkSmsEventsUser'");
    target.checkCommandResponses = Utils.findRequiredView(source, R.id.command_responses_check, "field 'checkCommandResponses'");
    target.inputMaxAmount = Utils.findRequiredViewAsType(source, R.id.max_amount_input, "field 'inputMaxAmount'", EditText.class);
    target.inputSmsCounter = Utils.findRequiredViewAsType(source, R.id.sms_counter_input, "field 'inputSmsCounter'", EditText.class);
    // The enable button has no field in the activity; only its listener is bound, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.enable_restriction_btn, "method 'onEnableRestrictionsClick'");
    enableRestrictionsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEnableRestrictionsClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SmsRestrictionsActivity target = this.target;
    // A second unbind throws instead of clearing an activity that is already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSmsServerTest = null;
    target.btnSmsEventsServer = null;
    target.btnSmsEventsUser = null;
    target.btnCommandResponses = null;
    target.lyMaxAmount = null;
    target.lySmsCounter = null;
    target.checkEnableRestriction = null;
    target.checkSmsServerTest = null;
    target.checkSmsEventsServer = null;
    target.checkSmsEventsUser = null;
    target.checkCommandResponses = null;
    target.inputMaxAmount = null;
    target.inputSmsCounter = null;

    // Listeners are removed so the views stop holding anonymous classes that refer to the
    // activity.
    smsServerTestBtnView.setOnClickListener(null);
    smsServerTestBtnView = null;
    smsEventsServerBtnView.setOnClickListener(null);
    smsEventsServerBtnView = null;
    smsEventsUserBtnView.setOnClickListener(null);
    smsEventsUserBtnView = null;
    commandResponsesBtnView.setOnClickListener(null);
    commandResponsesBtnView = null;
    enableRestrictionsBtnView.setOnClickListener(null);
    enableRestrictionsBtnView = null;

    // Toolbar bindings are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
