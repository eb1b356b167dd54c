/*
 * Shows one editable row per stored SMS message text and writes the edited texts back into the
 * configuration's notification messages when the screen pauses. onCreate injects the
 * ConfigurationManager and calls finish() if the manager or its device type is missing. Otherwise
 * setup() builds EditTextItem rows with a one-based label and picks an adapter according to
 * whether the device supports UTF-8 SMS. onPause reads the adapter's values in row order and
 * replaces the message list with them.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.EditTextItemsInputsAdapter;
import com.norrito.controller.adapters.SimpleInputsAdapter;
import com.norrito.controller.adapters.SimpleSMSUTF8InputsAdapter;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.EditTextItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;

public class MessagesActivity extends ToolbarWithBackActivity {

    @BindView(R.id.messages_list)
    protected ListView listItems;
    @Inject
    protected ConfigurationManager configurationManager;
    private List<String> items;
    private EditTextItemsInputsAdapter adapter;
    /**
     * Maximum characters per message, passed to whichever adapter setup() picks.
     */
    private int MESSAGE_MAX_LENGTH = 31;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.messages);

        // Injection has to run before the null check below, because this call is what fills
        // configurationManager.
        getSingleComponent().inject(this);

        if (configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
            return;
        }

        setup();
    }

    private void setup() {
        DeviceType deviceType = configurationManager.getDeviceType();
        if(deviceType == null) {
            finish();
            return;
        }
        items = configurationManager.getConfiguration().getNotifications().getMessages().getMessages();

        List<EditTextItem> list = new ArrayList<>();
        for(int i = 0; i < items.size(); i++) {
            // The label is the R.string.message text, a space and i + 1, so i = 0 is shown as
            // number 1.
            list.add(new EditTextItem(getResources().getString(R.string.message) + " " + (i + 1), items.get(i)));
        }

        // UTF-8 capable devices get the UTF-8 adapter with only the length limit. Other devices
        // get the plain adapter with a pattern that admits ASCII letters, digits, whitespace and
        // the listed punctuation, repeated any number of times, including zero.
        if(deviceType.isUTF8SmsSupported()) {
            adapter = new SimpleSMSUTF8InputsAdapter(this, list, R.layout.simple_item_edit_text, MESSAGE_MAX_LENGTH);
        }else {
            adapter = new SimpleInputsAdapter(this, list, R.layout.simple_item_edit_text, MESSAGE_MAX_LENGTH, "[a-zA-Z0-9\\s\\r\\n\\-!@#$%\"\"\\<\\>\\&*()+:?`;\'\\=,./]*");
        }

        listItems.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messages;
    }

    @Override
    protected void onPause() {
        super.onPause();
        List<String> list = new ArrayList<String>();
        // Values are taken in adapter order, so entry i of the saved list comes from the row
        // labelled i + 1.
        for(EditTextItem item : adapter.getValues()) {
            list.add(item.getValue());
        }
        configurationManager.getConfiguration().getNotifications().getMessages().setMessages(list);
    }
}
