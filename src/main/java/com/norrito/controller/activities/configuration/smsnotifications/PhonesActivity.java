/*
 * Lists the stored notification phone numbers as editable rows and writes them back when the
 * screen pauses. onCreate injects the ConfigurationManager and finishes early if the manager or
 * its device type is null. setup() labels each number with a one-based index and uses the phone
 * row layout with a 15-character limit. onPause copies the adapter values in row order into a new
 * list and sets that list as the configured phone numbers.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.SimpleInputsAdapter;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.EditTextItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhonesActivity extends ToolbarWithBackActivity {

    @BindView(R.id.phones_list)
    protected ListView listItems;
    @Inject
    protected ConfigurationManager configurationManager;
    /**
     * Maximum length of each phone number given to the adapter; unlike the messages screen, no
     * character pattern is passed.
     */
    private int PHONE_MAX_LENGTH = 15;

    private List<String> items;
    private SimpleInputsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.phones);

        getSingleComponent().inject(this);

        if (configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
            return;
        }

        setup();
    }

    private void setup() {
        items = configurationManager.getConfiguration().getNotifications().getPhones().getPhoneNumbers();

        List<EditTextItem> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // The row label is the R.string.phone text, a space and i + 1, so the first stored
            // number shows as 1.
            list.add(new EditTextItem(getResources().getString(R.string.phone) + " " + (i + 1), items.get(i)));
        }

        adapter = new SimpleInputsAdapter(this, list, R.layout.simple_item_edit_phone, PHONE_MAX_LENGTH);

        listItems.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phones;
    }

    @Override
    protected void onPause() {
        super.onPause();
        List<String> list = new ArrayList<String>();
        for (EditTextItem item : adapter.getValues()) {
            list.add(item.getValue());
        }
        configurationManager.getConfiguration().getNotifications().getPhones().setPhoneNumbers(list);
    }
}
