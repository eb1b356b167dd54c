/*
 * Edits SMS forwarding rules, each made of a sender and a recipient, taken from the
 * configuration's SMS forward model. setup() hands the obtained list to the adapter and attaches a
 * swipe menu with a delete button. Tapping a row opens that menu, and pressing a menu button
 * removes the row. The add button opens an input dialog only while fewer than two rules exist. The
 * dialog's positive button validates the input and appends a new rule. Every change acts on the
 * items list and then refreshes the adapter with setValues.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.SmsForwardingAdapter;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.view.SwipeMenuDeleteButtonCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.notification.SMSForwardModel;

public class SmsForwardingActivity extends ToolbarWithBackActivity {

    @Inject
    protected ConfigurationManager configurationManager;
    @BindView(R.id.item_list)
    protected SwipeMenuListView listItems;
    private SmsForwardingAdapter adapter;

    private List<SMSForwardModel.Forward> items;

    /**
     * Cap checked in onAddClick: with 2 rules stored, size 2 is not below 2, so the limit snackbar
     * shows instead of the dialog.
     */
    private static int SMS_FORWARD_NUMBER_LIMIT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sms_forwarding);

        getSingleComponent().inject(this);

        if(configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
            return;
        }

        // setup() runs only after the checks above, so items and adapter are set whenever the
        // click handlers below can act.
        setup();
    }

    private void setup() {

        items = configurationManager.getConfiguration().getNotifications().getSMSForward().getPhoneNumbers();

        adapter = new SmsForwardingAdapter(this, items);
        listItems.setAdapter(adapter);

        listItems.setMenuCreator(new SwipeMenuDeleteButtonCreator(this));
        // A tap opens the swipe menu for that row, which exposes the delete button without a swipe
        // gesture.
        listItems.setOnItemClickListener((parent, view, position, id) -> listItems.smoothOpenMenu(position));

        // The pressed button's index is ignored, so any button in the row's menu deletes that row.
        listItems.setOnMenuItemClickListener((position, menu, index) -> onDeleteItem(position));

    }

    /**
     * Removes the rule at the given position, passes the shortened list to the adapter and closes
     * the open menu.
     */
    private boolean onDeleteItem(int position) {
        items.remove(position);
        adapter.setValues(items);
        listItems.smoothCloseMenu();
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_forwarding;
    }

    @OnClick(R.id.add_btn)
    protected void onAddClick(View v) {
        if(items.size() < SMS_FORWARD_NUMBER_LIMIT) {
            // The inflated view is a null-parent layout because the dialog supplies its own
            // container.
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_phone_forward_input, null);
            // The positive-button lambda captures the inflated view, so onForwardAdded reads both
            // inputs from it.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.add_sms_forwarding)
                    .setView(view)
                    .setPositiveButton(R.string.add, (dialog, which) -> onForwardAdded(view))
                    .setNegativeButton(R.string.cancel, null)
                    .create()
                    .show();
        }else {
            showSnackMessage(R.string.limit_reached);
        }
    }

    private void onForwardAdded(View view) {
        EditText senderInput = view.findViewById(R.id.sender_input);
        EditText recipientInput = view.findViewById(R.id.recipient_input);

        // Only the recipient is required. An empty sender passes and is stored as an empty string.
        if(TextUtils.isEmpty(recipientInput.getText().toString())) {
            showSnackMessage(R.string.sms_forward_empty_field_error);
            return;
        }

        // A rule counts as a duplicate only when both sender and recipient match exactly,
        // case-sensitive and untrimmed. For example, the same recipient with a different sender is
        // still added.
        for(SMSForwardModel.Forward f : items) {
            if(f.getRecipient().equals(recipientInput.getText().toString()) && f.getSender().equals(senderInput.getText().toString())) {
                showSnackMessage(R.string.sms_forward_already_exists);
                return;
            }
        }

        // The new Forward comes from the model's createForward, is filled from the two inputs,
        // appended to items and shown through setValues.
        SMSForwardModel.Forward forward = configurationManager.getConfiguration().getNotifications().getSMSForward().createForward();
        forward.setSender(senderInput.getText().toString());
        forward.setRecipient(recipientInput.getText().toString());
        items.add(forward);

        adapter.setValues(items);

    }


}
