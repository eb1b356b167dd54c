/*
 * Access menu screen: the work mode drop-down and buttons that open the general parameters, the
 * primary/backup server, the APN access points and the service codes screens. The mode is read from
 * the access Parameters of the loaded configuration and written back by saveData; the buttons of
 * screens the chosen mode does not use are hidden. A restricted user sees a notice instead of the
 * options, as on the restrictions screen.
 */
package com.norrito.controller.activities.configuration.access;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.configuration.BaseConfigurationActiviti;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.PermissionUtil;
import com.norrito.utils.ViewUtil;

import java.util.Arrays;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.access.DeviceMode;

public class AccessActivity extends BaseConfigurationActiviti {

    /** The work modes in drop-down order. */
    private static final DeviceMode[] MODES = {DeviceMode.SERVERLESS, DeviceMode.SMS, DeviceMode.GPRS, DeviceMode.GPRS_SMS};

    @Inject protected ViewUtil viewUtil;
    @Inject protected ConfigurationManager configurationManager;
    @Inject protected DefaultDataUtil defaultDataUtil;
    @Inject protected PermissionUtil permissionUtil;

    @BindView(R.id.work_mode_drop) protected Spinner dropWorkMode;
    @BindView(R.id.general_params_btn) protected View generalParamsBtn;
    @BindView(R.id.server_params_btn) protected View serverParamsBtn;
    @BindView(R.id.access_point_btn) protected View accessPointBtn;
    @BindView(R.id.options_container) protected View optionsContainer;
    @BindView(R.id.options_unavailable_layout) protected View optionUnavailable;

    @BindString(R.string.auto) protected String auto;
    @BindString(R.string.manual) protected String manual;
    @BindString(R.string.non_server) protected String nonServer;
    @BindString(R.string.pro_server) protected String proServer;
    @BindString(R.string.internet) protected String internet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.access);
        getSingleComponent().inject(this);
        if (configurationManager == null || configurationManager.getConfiguration() == null) {
            finish();
            return;
        }
        setup();
        boolean restricted = configurationManager.getConfiguration().isRestrictedUser();
        optionsContainer.setVisibility(restricted ? View.GONE : View.VISIBLE);
        optionUnavailable.setVisibility(restricted ? View.VISIBLE : View.GONE);
    }

    private void setup() {
        // labels in the order of MODES: no server, SMS to the monitoring server, internet, both
        viewUtil.setupDropDown(dropWorkMode, new String[]{nonServer, proServer, internet, auto});
        dropWorkMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showOptions(MODES[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        DeviceMode mode = configurationManager.getConfiguration().getAccess().getParameters().getDeviceMode();
        dropWorkMode.setSelection(Arrays.asList(MODES).indexOf(mode));
        showOptions(mode);
    }

    private void showOptions(DeviceMode mode) {
        generalParamsBtn.setVisibility(mode == DeviceMode.SERVERLESS ? View.GONE : View.VISIBLE);
        serverParamsBtn.setVisibility(mode.isGprs() ? View.VISIBLE : View.GONE);
        accessPointBtn.setVisibility(mode.isGprs() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.work_mode_btn)
    protected void onWorkModeClick(View view) {
        viewUtil.clickSpinner(dropWorkMode);
    }

    @OnClick(R.id.subtitle_container)
    protected void onSubtitleClick(View view) {
        viewUtil.clickSpinner(dropWorkMode);
    }

    @OnClick(R.id.general_params_btn)
    protected void onGeneralParamsClick(View view) {
        sendIntent(GeneralParamsActivity.class);
    }

    @OnClick(R.id.server_params_btn)
    protected void onServerParamsClick(View view) {
        sendIntent(ServerParamsActivity.class);
    }

    @OnClick(R.id.access_point_btn)
    protected void onAccessPointClick(View view) {
        sendIntent(AccessPointActivity.class);
    }

    @OnClick(R.id.service_codes_btn)
    protected void onServiceCodeClick(View view) {
        sendIntent(ServiceCodeActivity.class);
    }

    @Override
    public void saveData() {
        // the sub-screens read the mode from the model, and this runs on pause before they start
        configurationManager.getConfiguration().getAccess().getParameters()
                .setDeviceMode(MODES[dropWorkMode.getSelectedItemPosition()]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_access;
    }
}
