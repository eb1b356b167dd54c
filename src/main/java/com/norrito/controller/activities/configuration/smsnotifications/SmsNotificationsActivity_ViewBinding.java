/*
 * Connects the views of the SMS notifications screen to fields and click handlers of a
 * SmsNotificationsActivity, and later undoes that. The constructor finds each view by id under a
 * root view and stores three check views and three button views in the activity's fields. It gives
 * seven buttons debounced click listeners that call the activity's handler methods. The binding
 * keeps its own references to those seven buttons so unbind can detach the listeners; unbind may
 * run once, after which the activity fields and those references are null.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity_ViewBinding;

public class SmsNotificationsActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are already released.
     */
    private SmsNotificationsActivity target;
    /**
     * Each button that gets a click listener is kept here, even when the activity has no field for
     * it, so unbind can remove the listener.
     */
    private View view2131296337;
    private View view2131296412;
    private View view2131296642;
    private View view2131296644;
    private View view2131296557;
    private View view2131296451;
    private View view2131296743;

    @UiThread
    public SmsNotificationsActivity_ViewBinding(SmsNotificationsActivity target) {
        // Uses the activity window's decor view as the root, so any view in the inflated content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmsNotificationsActivity_ViewBinding(final SmsNotificationsActivity target, View source) {
        // The parent binding runs first and binds the toolbar views of the shared base class.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the quoted field when the id is not
        // found under source, so a layout missing any of these views fails here and not later
        // through a null field.
        target.checkPhoneCoop = Utils.findRequiredView(source, R.id.phone_coop_check, "field 'checkPhoneCoop'");
        target.checkCallBeforeSms = Utils.findRequiredView(source, R.id.call_before_sms_check, "field 'checkCallBeforeSms'");
        target.checkDeleteSmsWhenDisarming = Utils.findRequiredView(source, R.id.delete_sms_when_disarming_check, "field 'checkDeleteSmsWhenDisarming'");
        view = Utils.findRequiredView(source, R.id.call_before_sms_btn, "field 'callBeforeSmsBtn' and method 'onCallBeforeSmsClick'");
        target.callBeforeSmsBtn = view;
        this.view2131296337 = view;
        // The debouncing listener drops a click that arrives right after another debounced click,
        // so a double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCallBeforeSmsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_sms_when_disarming_btn, "field 'deleteSmsWhenDisarmingBtn' and method 'onDeleteSmsWhenDisarmingClick'");
        target.deleteSmsWhenDisarmingBtn = view;
        this.view2131296412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteSmsWhenDisarmingClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_coop_btn, "field 'phoneCoopBtn' and method 'onPhoneCoopClick'");
        target.phoneCoopBtn = view;
        this.view2131296642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhoneCoopClick(p0);
            }
        });
        // This button and the next three are bound only to a handler; the activity keeps no field
        // for them.
        view = Utils.findRequiredView(source, R.id.phones_btn, "method 'onPhonesClick'");
        this.view2131296644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhonesClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.messages_btn, "method 'onMessagesClick'");
        this.view2131296557 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMessagesClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.events_btn, "method 'onEventsClick'");
        this.view2131296451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEventsClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sms_forwarding_btn, "method 'onSMSForwardingClick'");
        this.view2131296743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSMSForwardingClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SmsNotificationsActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.checkPhoneCoop = null;
        target.checkCallBeforeSms = null;
        target.checkDeleteSmsWhenDisarming = null;
        target.callBeforeSmsBtn = null;
        target.deleteSmsWhenDisarmingBtn = null;
        target.phoneCoopBtn = null;
        // Removing each listener drops the anonymous listener's reference to the activity, so the
        // button no longer keeps it reachable.
        this.view2131296337.setOnClickListener(null);
        this.view2131296337 = null;
        this.view2131296412.setOnClickListener(null);
        this.view2131296412 = null;
        this.view2131296642.setOnClickListener(null);
        this.view2131296642 = null;
        this.view2131296644.setOnClickListener(null);
        this.view2131296644 = null;
        this.view2131296557.setOnClickListener(null);
        this.view2131296557 = null;
        this.view2131296451.setOnClickListener(null);
        this.view2131296451 = null;
        this.view2131296743.setOnClickListener(null);
        this.view2131296743 = null;
        // Toolbar bindings are released last, the reverse of the constructor, which bound them
        // first.
        super.unbind();
    }
}
