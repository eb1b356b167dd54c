/*
 * Binds SmsExpirationActivity's four spinners and four buttons. The constructor looks each view up
 * under the given root, assigns the spinners to the activity's fields, and sets each button's
 * listener to call the matching activity handler, which opens a spinner. Button views are kept in
 * fields so that unbind can remove their listeners. The superclass binding runs first so the
 * toolbar views are bound before this level's, and unbind releases in the reverse order.
 */
package com.norrito.controller.activities.configuration.restrictions;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class SmsExpirationActivity_ViewBinding extends ToolbarActivity_ViewBinding {
  private SmsExpirationActivity target;

  private View view2131296753;

  private View view2131296736;

  private View view2131296739;

  private View view2131296380;

  @UiThread
  public SmsExpirationActivity_ViewBinding(SmsExpirationActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsExpirationActivity_ViewBinding(final SmsExpirationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when an id is absent or its view is not a Spinner, naming the field
    // in the message.
    target.dropSmsTests = Utils.findRequiredViewAsType(source, R.id.sms_tests_drop, "field 'dropSmsTests'", Spinner.class);
    target.dropSmsEventsServer = Utils.findRequiredViewAsType(source, R.id.sms_events_server_drop, "field 'dropSmsEventsServer'", Spinner.class);
    target.dropSmsEventsUser = Utils.findRequiredViewAsType(source, R.id.sms_events_user_drop, "field 'dropSmsEventsUser'", Spinner.class);
    target.dropCommandAnswers = Utils.findRequiredViewAsType(source, R.id.command_answers_drop, "field 'dropCommandAnswers'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.sms_tests_btn, "method 'onSmsTestsClick'");
    view2131296753 = view;
    // Debounced, so a second tap arriving before the first has been dispatched on the main thread
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsTestsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_events_server_btn, "method 'onSmsEventsServerClick'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsEventsServerClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_events_user_btn, "method 'onSmsEventsUserClick'");
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSmsEventsUserClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.command_answers_btn, "method 'onCommandAnswersClick'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommandAnswersClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmsExpirationActivity target = this.target;
    // A second unbind throws because target is already cleared. After unbinding the spinner fields
    // are null, so the activity must not touch them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dropSmsTests = null;
    target.dropSmsEventsServer = null;
    target.dropSmsEventsUser = null;
    target.dropCommandAnswers = null;

    // Removing each listener drops the anonymous class's reference to the activity, which the
    // still-existing button would otherwise keep.
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;

    super.unbind();
  }
}
