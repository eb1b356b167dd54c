/*
 * Guards the user list behind the admin access code and then shows the users in tabs. onCreate
 * injects dependencies and finishes when no device type is available. If the stored admin code is
 * null or empty it goes straight to the tabs; otherwise it opens a PIN dialog whose entry is
 * checked by setup. A match builds the tabs, a mismatch reports INVALID_PASSWORD_RESULT and closes
 * the screen, and closing the dialog gives CANCEL_RESULT.
 */
package com.norrito.controller.activities.configuration.users;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.configuration.BaseConfigurationActiviti;
import com.norrito.controller.adapters.pager.UsersPagerAdapter;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.ViewUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;

public class UsersActivity extends BaseConfigurationActiviti {

    /**
     * Result codes returned to the caller when the entered code is wrong or the prompt is
     * cancelled.
     */
    public static final int INVALID_PASSWORD_RESULT = 7892;
    public static final int CANCEL_RESULT = 7893;
    @Inject
    protected ConfigurationManager configurationManager;

    @Inject
    protected ViewUtil viewUtil;


    @BindView(R.id.tabs)
    protected SmartTabLayout lyTabs;
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_users_old;
    }

    @Override
    public void saveData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.users);
        getSingleComponent().inject(this);
        if (configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
            return;
        }

        if(configurationManager.getConfiguration().getUsers().getAdmin().getAccessCode()== null || configurationManager.getConfiguration().getUsers().getAdmin().getAccessCode().isEmpty()){
            goToUsers();
            return;
        }
        // The entered text goes to setup. An error only sets CANCEL_RESULT, while completion sets
        // it and also finishes the activity.
        viewUtil.createInputDialog(this, R.string.enter_admin_code, R.layout.dialog_pin_input, R.string.ok).subscribe(s -> setup(s), e -> setResult(CANCEL_RESULT), () -> {
            setResult(CANCEL_RESULT);
            finish();
        });


    }


    private void setup(String code) {
        String aCode = configurationManager.getConfiguration().getUsers().getAdmin().getAccessCode();
        // CPX230NWB compares against the code right-padded with '0' to the configured length
        if (configurationManager.getDeviceType() == DeviceType.CPX230NWB) {
            // The stored code is cut or padded to exactly this length: with length 4, "12" becomes
            // "1200" and "123456" becomes "1234".
            int userCodeLength = configurationManager.getConfiguration().getSystemOptions().getUserCodeLength();
            StringBuilder accessCode1 = new StringBuilder();
            for (int i = 0; i < userCodeLength; i++) {
                if (i < aCode.length()) {
                    accessCode1.append(aCode.charAt(i));
                } else {
                    accessCode1.append("0");
                }
            }
            aCode = accessCode1.toString();
        }

        // The check is exact string equality; for other device types the stored code is compared
        // unchanged.
        if (code.equals(aCode)) {
            goToUsers();
        } else {
            inavlideCode();
        }
    }


    private void goToUsers() {

        // Both the users configuration and the device type go to the adapter. The tab strip is
        // attached only after the adapter is set on the pager.
        UsersPagerAdapter usersPagerAdapter = new UsersPagerAdapter(this, getSupportFragmentManager(), configurationManager.getConfiguration().getUsers(), configurationManager.getDeviceType());
        viewPager.setAdapter(usersPagerAdapter);
        lyTabs.setViewPager(viewPager);

    }

    /**
     * The result is set before finish so that the caller receives INVALID_PASSWORD_RESULT.
     */
    private void inavlideCode() {
        showSnackMessage(R.string.invalid_service_code);
        setResult(INVALID_PASSWORD_RESULT);
        finish();
    }
}
