/*
 * Edits the SMS authorization restriction stored in the current configuration. A spinner sets who
 * may send SMS commands, and a swipe list holds the permitted phone numbers. onCreate fills both
 * from the model, the button and swipe handlers edit items and refresh phonesAdapter, and onPause
 * copies the spinner index and items back into the model. Selecting spinner position ALLOW_CHOSEN
 * is what makes the number list visible.
 */
package com.norrito.controller.activities.configuration.restrictions;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.SimpleDropdownAdapter;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ViewUtil;
import com.norrito.view.SwipeMenuDeleteButtonCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.restriction.SMSAuthorizedModel;

public class SmsAuthorizationActivity extends ToolbarWithBackActivity {

    /**
     * Only this spinner index shows the phone list container.
     */
    private static final int ALLOW_CHOSEN = 1;
    /**
     * Input is accepted only when shorter than this value, so the upper limit is 15 characters.
     */
    private static final int PHONE_NUMBER_MAX_LENGTH = 16;

    @BindView(R.id.option_drop) protected Spinner dropOption;
    @BindView(R.id.list_container) protected View lyContainer;
    @BindView(R.id.item_list) protected SwipeMenuListView listItems;

    @Inject protected ConfigurationManager configurationManager;
    @Inject protected ViewUtil viewUtil;

    /**
     * Numbers read from the model in setupList; every edit must be followed by
     * phonesAdapter.setValues to update the list view.
     */
    private List<String> items;
    private SimpleDropdownAdapter phonesAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.sms_authorization);
        // inject must run before configurationManager is read; until then the field is null.
        getSingleComponent().inject(this);
        // If there is no device type the activity finishes at once, and setupDrop and setupList
        // never run.
        if (configurationManager == null || configurationManager.getDeviceType() == null)
            finish();
        else {
            SMSAuthorizedModel model = configurationManager.getConfiguration().getRestrictions().getSmsAuthorized();

            setupDrop(model);
            setupList(model);
        }
    }

    private void setupDrop(SMSAuthorizedModel model) {
        String[] sArray = getResources().getStringArray(R.array.sms_authorization_option);
        SimpleDropdownAdapter adapter = new SimpleDropdownAdapter(this, R.layout.simple_left_item_black, Arrays.asList(sArray));
        dropOption.setAdapter(adapter);
        dropOption.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onOptionClick(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The stored value is a spinner index. The selection listener set above then toggles the
        // list container for it.
        dropOption.setSelection(model.getWhoAllow());
    }

    private void onOptionClick(int position) {
        lyContainer.setVisibility(position == ALLOW_CHOSEN ? View.VISIBLE : View.GONE);
    }

    private void setupList(SMSAuthorizedModel model) {
        items = model.getPhoneNumbers();
        phonesAdapter = new SimpleDropdownAdapter(this, R.layout.simple_left_item, items);
        listItems.setAdapter(phonesAdapter);
        listItems.setMenuCreator(new SwipeMenuDeleteButtonCreator(this));
        // A tap opens the row's swipe menu, giving direct access to its delete button.
        listItems.setOnItemClickListener((parent, view, position, id) -> {
            listItems.smoothOpenMenu(position);
        });
        listItems.setOnMenuItemClickListener((position, menu, index) -> onDeleteItem(position));
    }

    /**
     * Deletes the entry at the swiped position, then refreshes the adapter so the row disappears.
     */
    private boolean onDeleteItem(int position) {
        items.remove(position);
        phonesAdapter.setValues(items);
        return false;
    }

    @OnClick(R.id.add_btn)
    protected void onAddClick(View v) {
        viewUtil.createInputDialog(this, R.string.add_number, R.layout.dialog_phone_input)
                .subscribe(s -> onPhoneAdded(s));
    }

    /**
     * Runs the checks in order: empty input does nothing, a list that already holds five numbers
     * is refused, a number of 16 or more characters is refused, and a duplicate is refused. Each
     * refusal shows its own snackbar and returns before adding. Example: a 12-character number
     * with three stored and no match is appended as the fourth entry.
     */
    private void onPhoneAdded(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (items.size() >= 5 ) {
                showSnackMessage(R.string.phone_count_error);
                return;
            }
            if (s.length() >= PHONE_NUMBER_MAX_LENGTH) {
                showSnackMessage(R.string.phone_number_long_error);
                return;
            }
            for (String s1 : items) {
                // Stored numbers are trimmed before comparing, while the new number is compared
                // exactly as entered.
                if (s1.trim().equals(s)) {
                    showSnackMessage(R.string.phone_number_exists);
                    return;
                }
            }
            items.add(s);
            phonesAdapter.setValues(items);
        }
    }

    @OnClick(R.id.delete_all_btn)
    protected void onDeleteAllClick(View v) {
        // removeAll with the list itself as argument empties it, and the adapter then shows an
        // empty list.
        items.removeAll(items);
        phonesAdapter.setValues(items);
    }

    @OnClick(R.id.option_btn)
    protected void onOptionBtnClick(View v) {
        // The option button opens the spinner through ViewUtil, as an alternative to tapping the
        // spinner.
        viewUtil.clickSpinner(dropOption);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The model is fetched again here and updated on every pause, so it reflects the screen
        // whenever the user leaves it.
        SMSAuthorizedModel model = configurationManager.getConfiguration().getRestrictions().getSmsAuthorized();
        model.setWhoAllow(dropOption.getSelectedItemPosition());
        model.setPhoneNumbers(items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sms_authorization;
    }
}
