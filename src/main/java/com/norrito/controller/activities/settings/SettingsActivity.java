/*
 * Shows the settings menu and sends each row to a screen or an action. setup builds one label per
 * SettingsOption in values() order and feeds the labels to a simple list adapter. A tap maps its
 * position back to an option and opens support phones, login codes, about or language, or logs
 * out. onActivityResult reacts to two returns: a successful code change shows a snackbar, and a
 * language change recreates the activity so new strings load.
 */
package com.norrito.controller.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.LoginActivity;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.controller.adapters.LibraryAdapter;
import com.norrito.model.SettingsOption;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends ToolbarWithBackActivity {

    @BindView(R.id.item_list)
    protected ListView listItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.settings);
        setup();
    }

    private void setup() {
        List<String> items = new ArrayList<>();

        for(SettingsOption settingsOption: SettingsOption.values()){
            // Each row's position equals the enum index used here, and onItemClick relies on that.
            items.add(getResources().getString(settingsOption.getNameResID()));
        }

        LibraryAdapter libraryAdapter = new LibraryAdapter(this, items);
        listItems.setAdapter(libraryAdapter);
        listItems.setOnItemClickListener((a, b, position, id) -> onItemClick(position));
    }

    private void onItemClick(int position) {
        // SettingsOption.valueOf(int) must map a position back in the same values() order used in
        // setup; any option without a case here does nothing.
        switch (SettingsOption.valueOf(position)) {
            case SUPPORT_PHONES:
                sendIntent(SupportPhonesActivity.class);
                break;
            case LOGIN_CODES:
                onLoginCodesClick();
                break;
            case ABOUT:
                onAboutClick();
                break;
            case LANGUAGE:
                onLanguageClick();
                break;
            case LOGOUT:
                logout();
                break;
        }
    }

    private void onLoginCodesClick() {
        Intent intent = new Intent(this, LoginCodesActivity.class);
        startActivityForResult(intent, LoginCodesActivity.REQUEST_CODE);
    }

    private void onLanguageClick(){
        Intent intent = new Intent(this, LanguageActivity.class);
        startActivityForResult(intent, LanguageActivity.REQUEST_CODE);
    }

    private void onAboutClick() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivityForResult(intent, AboutActivity.REQUEST_CODE);
    }

    private void logout() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
        // return to settings after logging out.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match: success is reported only when the login codes screen returns its
        // own RESULT_CODE.
        if(requestCode == LoginCodesActivity.REQUEST_CODE && resultCode == LoginCodesActivity.RESULT_CODE){
            showSnackMessage(R.string.login_code_change_success);
        }else{
            super.onActivityResult(requestCode, resultCode, data);
            // Keyed on the result code alone, so any child screen that returns RESTART_CODE causes
            // a recreate.
            if(resultCode == LanguageActivity.RESTART_CODE){
                // recreate rebuilds this activity, so its labels are reloaded under the new
                // locale.
                recreate();
            }
        }
    }
}
