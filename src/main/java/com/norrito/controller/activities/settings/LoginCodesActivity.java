/*
 * Lets the user replace the stored login code after proving the old one. onConfirmClick first
 * checks the old code through the settings provider. It then requires both new fields to be
 * non-empty and equal before it saves the new code, returns RESULT_CODE and closes. Each failed
 * check shows a snackbar and keeps the screen open with the typed input intact.
 */
package com.norrito.controller.activities.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.SettingsProvider;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.core.application.AvaApplication;

import javax.inject.Inject;

@SuppressWarnings("CheckReturnValue")
public class LoginCodesActivity extends ToolbarWithBackActivity {

    public static final int REQUEST_CODE = 2312;
    /**
     * The caller looks for this value to show its success message; backing out returns no result.
     */
    public static final int RESULT_CODE = 3234;

    @Inject
    protected SettingsProvider settingsProvider;

    @BindView(R.id.old_access_code_input)
    protected EditText inputOldAccessCode;
    @BindView(R.id.new_access_code_input)
    protected EditText inputNewAccessCode;
    @BindView(R.id.repeat_access_code_input)
    protected EditText inputRepeatAccessCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.login_codes);
        // Injection goes through the application object here, unlike the sibling screens, which
        // call getSingleComponent().
        AvaApplication.getAvaApplication(this).getSingleComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_codes;
    }

    @OnClick(R.id.confirm_btn)
    protected void onConfirmClick(View v) {
        String oldCode = inputOldAccessCode.getText().toString();

        // The old code is checked before anything else, so a wrong old code hides empty or
        // mismatched new ones.
        if (!settingsProvider.checkPassword(oldCode)) {
            showSnackMessage(R.string.wrong_old_login_code);
        } else {
            String newCode = inputNewAccessCode.getText().toString();
            String repeatCode = inputRepeatAccessCode.getText().toString();
            // TextUtils.isEmpty treats null and "" alike, so whitespace-only input still passes.
            if (TextUtils.isEmpty(newCode) || TextUtils.isEmpty(repeatCode)) {
                showSnackMessage(R.string.fields_cant_be_empty);
            } else if (!newCode.equals(repeatCode)) {
                showSnackMessage(R.string.new_login_codes_dont_match);
            } else {
                settingsProvider.savePassword(newCode);
                setResult(RESULT_CODE);
                finish();
            }
        }
    }
}
