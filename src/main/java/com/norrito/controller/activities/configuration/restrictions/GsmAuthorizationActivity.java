/*
 * Edits the GSM authorization restriction of the device configuration held by the injected
 * ConfigurationManager. A spinner chooses who is allowed, and a swipe list holds the allowed phone
 * numbers. onCreate reads the model once to fill both widgets. The add, delete and delete-all
 * handlers change items and refresh the adapter. onPause writes the spinner position and items
 * back into the model. The phone list panel is visible only while spinner position ALLOW_CHOSEN is
 * selected.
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

import pl.obdafen.cpxlib.models.restriction.GSMAuthorizedModel;

public class GsmAuthorizationActivity extends ToolbarWithBackActivity {

    /**
     * Spinner index that shows the phone list panel; every other index hides it.
     */
    private static final int ALLOW_CHOSEN = 1;
    /**
     * onPhoneAdded rejects numbers of this length or longer, so the longest number it accepts has
     * 15 characters.
     */
    private static final int PHONE_NUMBER_MAX_LENGTH = 16;

    @BindView(R.id.option_drop) protected Spinner dropOption;
    @BindView(R.id.list_container) protected View lyContainer;
    @BindView(R.id.item_list) protected SwipeMenuListView listItems;

    @Inject protected ConfigurationManager configurationManager;
    @Inject protected ViewUtil viewUtil;

    /**
     * Phone numbers taken from the model in setupList and handed back to it in onPause. After
     * every change, call phonesAdapter.setValues so the list view shows the new contents.
     */
    private List<String> items;
    private SimpleDropdownAdapter phonesAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.gsm_authorization);
        // Injection must come before the null check below, because configurationManager is set
        // only by this inject call.
        getSingleComponent().inject(this);
        // Without a device type, nothing is set up and the activity closes, leaving items and
        // phonesAdapter null.
        if (configurationManager == null || configurationManager.getDeviceType() == null)
            finish();
        else {
            GSMAuthorizedModel model = configurationManager.getConfiguration().getRestrictions().getGsmAuthorized();

            setupDrop(model);
            setupList(model);
        }
    }

    private void setupDrop(GSMAuthorizedModel model) {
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
        // Restores the stored choice as a spinner index. The listener registered just above then
        // shows or hides the list panel for that position.
        dropOption.setSelection(model.getWhoAllow());

    }

    private void onOptionClick(int position) {
        lyContainer.setVisibility(position == ALLOW_CHOSEN ? View.VISIBLE : View.GONE);
    }

    private void setupList(GSMAuthorizedModel model) {
        items = model.getPhoneNumbers();
        phonesAdapter = new SimpleDropdownAdapter(this, R.layout.simple_left_item, items);
        listItems.setAdapter(phonesAdapter);
        listItems.setMenuCreator(new SwipeMenuDeleteButtonCreator(this));
        // Tapping a row opens its swipe menu, so the delete button can be reached without swiping.
        listItems.setOnItemClickListener((parent, view, position, id) -> {
            listItems.smoothOpenMenu(position);
        });
        listItems.setOnMenuItemClickListener((position, menu, index) -> onDeleteItem(position));
    }

    /**
     * Removes the row at the swiped position and pushes the shortened list to the adapter so the
     * view updates.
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
     * Checks a number from the input dialog in this order: empty input is ignored without a
     * message, then the five-entry limit, then the length, then duplicates. The first check that
     * fails shows a snackbar, and nothing is added. Example: with four numbers stored, a new
     * 15-character number passes, while a 16-character one is rejected as too long.
     */
    private void onPhoneAdded(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (items.size() >= 5) {
                showSnackMessage(R.string.phone_count_error);
                return;
            }
            if (s.length() >= PHONE_NUMBER_MAX_LENGTH) {
                showSnackMessage(R.string.phone_number_long_error);
                return;
            }
            for (String s1 : items) {
                // Each stored entry is trimmed before the comparison, while the new input is
                // compared as typed.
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
        // Removing the list from itself leaves it empty, and the adapter is then refreshed with
        // that empty list.
        items.removeAll(items);
        phonesAdapter.setValues(items);
    }

    @OnClick(R.id.option_btn)
    protected void onOptionBtnClick(View v) {
        // Opens the same spinner through ViewUtil, so the button offers a second way to reach the
        // choice.
        viewUtil.clickSpinner(dropOption);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including when another screen opens, so the model holds the edits
        // whenever this activity is not in front.
        GSMAuthorizedModel model = configurationManager.getConfiguration().getRestrictions().getGsmAuthorized();
        // The spinner index is stored, the same number setupDrop passes back to setSelection.
        model.setWhoAllow(dropOption.getSelectedItemPosition());
        model.setPhoneNumbers(items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gsm_authorization;
    }
}
