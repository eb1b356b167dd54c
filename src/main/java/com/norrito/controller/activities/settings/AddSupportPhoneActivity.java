/*
 * Collects a name and a phone number from two text fields and returns them to the calling
 * activity. Confirming packs both values into a result intent under DATA_NAME and DATA_PHONE, sets
 * RESULT_CODE and closes the screen. Backing out leaves no result set here.
 */
package com.norrito.controller.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;

public class AddSupportPhoneActivity extends ToolbarWithBackActivity{

    public static final int REQUEST_CODE = 2131;
    /**
     * A custom result code, not RESULT_OK, so the caller must compare against this value.
     */
    public static final int RESULT_CODE = 3243;

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;

    public static final String DATA_NAME = "DataName";
    public static final String DATA_PHONE = "DataPhone";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.new_support_phone);
        getSingleComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_support_phone;
    }

    @OnClick(R.id.confirm_btn)
    protected void onConfirmClick(View v) {
        // The result must be set before finish() for the caller to receive it.
        saveConfiguration();
        finish();
    }

    private void saveConfiguration() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(DATA_NAME, name.getText().toString());
        // Values are passed as typed, without trimming or validation, so empty strings can be
        // returned.
        resultIntent.putExtra(DATA_PHONE, phone.getText().toString());
        setResult(RESULT_CODE, resultIntent);
    }
}
