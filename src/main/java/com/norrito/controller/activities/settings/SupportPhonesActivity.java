/*
 * Shows the saved support phones in a swipe-menu list and lets the user delete or add entries.
 * Deleting happens in place: tapping a row opens its swipe menu, and its button removes that
 * position. Adding goes through AddSupportPhoneActivity, started for a result, and the new phone
 * is kept only if both the request and result codes match and both extras are non-empty. Each
 * change is written through settingsProvider, and the adapter is then reset from
 * settingsManager.getSupportPhones(), so the two injected objects must refer to the same stored
 * list.
 */
package com.norrito.controller.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.SettingsProvider;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.SupportPhonesDropdownAdapter;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.SettingsManager;
import com.norrito.model.SupportPhone;
import com.norrito.utils.ViewUtil;
import com.norrito.view.SwipeMenuDeleteButtonCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import javax.inject.Inject;

public class SupportPhonesActivity extends ToolbarWithBackActivity {

    /**
     * Only a result carrying RESPONSE_CODE_ADD_NEW_PHONE for this request is treated as a new
     * phone; any other pair goes to the superclass.
     */
    private static final int REQUEST_CODE_ADD_NEW_PHONE = 2131;
    private static final int RESPONSE_CODE_ADD_NEW_PHONE = 3243;

    @BindView(R.id.item_list)
    protected SwipeMenuListView listItems;

    @Inject
    protected SettingsManager settingsManager;

    @Inject
    protected ViewUtil viewUtil;

    @Inject
    protected SettingsProvider settingsProvider;

    private SupportPhonesDropdownAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.support_phones);

        // Injection has to finish before the next lines, because addDefaultPhone and setupList
        // both dereference the injected fields.
        AvaApplication.getAvaApplication(this)
                .getSingleComponent()
                .inject(this);


        // Runs on every creation, before the adapter is built, so the list's first snapshot
        // already includes whatever this call stores.
        settingsProvider.addDefaultPhone();

        setupList();

    }

    private void setupList() {
        this.adapter = new SupportPhonesDropdownAdapter(this, R.layout.simple_left_item, settingsManager.getSupportPhones());
        listItems.setAdapter(adapter);

        SwipeMenuDeleteButtonCreator menuCreator = new SwipeMenuDeleteButtonCreator(this);
        listItems.setMenuCreator(menuCreator);

        // A plain tap opens the row's menu, so a swipe gesture is not needed to reach the delete
        // button.
        listItems.setOnItemClickListener((parent, view, position, id) ->
                listItems.smoothOpenMenu(position));

        // The menu index is ignored, so any button in a row's menu deletes that row.
        listItems.setOnMenuItemClickListener((position, menu, index) -> onDeleteItem(position));
    }

    private boolean onDeleteItem(int position) {

        // The adapter position is used as the index into the stored list, which holds because the
        // adapter is always refilled from settingsManager.getSupportPhones() in the same order.
        settingsProvider.removePhone(position);
        adapter.setValues(settingsManager.getSupportPhones());
        listItems.smoothCloseMenu();

        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_support_phones;
    }

    @OnClick(R.id.add_btn)
    protected void onAddBtnClick(View v) {

        Intent intent = new Intent(this, AddSupportPhoneActivity.class);
        // Suppresses the window transition when the add screen opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, REQUEST_CODE_ADD_NEW_PHONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == REQUEST_CODE_ADD_NEW_PHONE &&
                resultCode == RESPONSE_CODE_ADD_NEW_PHONE) {

            onPhoneAdded(intent);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void onPhoneAdded(Intent intent) {

        // These two extra keys are what the add screen's result intent must carry.
        String newName = intent.getStringExtra("DataName");
        String newPhone = intent.getStringExtra("DataPhone");

        // TextUtils.isEmpty treats null and "" alike, so a missing extra shows the snackbar and
        // nothing is stored.
        if (TextUtils.isEmpty(newName) || TextUtils.isEmpty(newPhone)) {
            showSnackMessage(R.string.name_or_phone_empty);
        } else {

            SupportPhone phone = new SupportPhone(newName, newPhone);

            settingsProvider.addPhone(phone);
            adapter.setValues(settingsManager.getSupportPhones());
        }
    }
}
