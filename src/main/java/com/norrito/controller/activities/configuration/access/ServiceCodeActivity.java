/*
 * Edits three access codes held in the loaded configuration: the service code, the restricted
 * users' service code and the SIM card PIN. onCreate injects the ConfigurationManager before
 * setup, because setup reads the codes through it. The texts are loaded into the inputs once on
 * create. They are written back into the configuration's model on every pause, so the model holds
 * the last edits whenever the screen leaves the foreground.
 */
package com.norrito.controller.activities.configuration.access;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.core.managers.ConfigurationManager;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.access.ServiceCodeAndPINModel;

public class ServiceCodeActivity extends ToolbarWithBackActivity {

    @BindView(R.id.service_code_input)
    protected EditText inputServiceCode;

    @BindView(R.id.installator_service_code_input)
    protected EditText inputInstallatorServiceCode;

    @BindView(R.id.sim_card_pin_input)
    protected EditText inputSimCard;

    @Inject
    protected ConfigurationManager configurationManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.service_code);

        getSingleComponent().inject(this);
        setup();
    }

    private void setup() {
        // The input labelled installator is paired with the restricted users' service code.
        ServiceCodeAndPINModel serviceCodeAndPIN = configurationManager.getConfiguration().getAccess().getServiceCodeAndPIN();

        inputServiceCode.setText(serviceCodeAndPIN.getServiceCode());
        inputInstallatorServiceCode.setText(serviceCodeAndPIN.getRestrictedUsersServiceCode());
        inputSimCard.setText(serviceCodeAndPIN.getSIMCardPIN());
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The model is fetched again rather than cached, so the values go into whichever model the
        // configuration holds at pause time.
        ServiceCodeAndPINModel serviceCodeAndPIN = configurationManager.getConfiguration().getAccess().getServiceCodeAndPIN();

        serviceCodeAndPIN.setServiceCode(inputServiceCode.getText().toString());
        serviceCodeAndPIN.setRestrictedUsersServiceCode(inputInstallatorServiceCode.getText().toString());
        // Text is stored exactly as typed; no length or format check is applied here.
        serviceCodeAndPIN.setSIMCardPIN(inputSimCard.getText().toString());
    }
}
