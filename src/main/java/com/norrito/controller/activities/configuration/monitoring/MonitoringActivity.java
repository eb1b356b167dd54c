/*
 * Shows and edits the monitoring power-loss value held in the injected ConfigurationManager's
 * configuration, and opens the events and modifiers screens. onCreate injects dependencies and
 * then fills the input from the configuration's MonitoringModel. saveData writes the typed text
 * back to that model as a Long. A touch outside a focused text field clears its focus and hides
 * the keyboard.
 */
package com.norrito.controller.activities.configuration.monitoring;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.configuration.BaseConfigurationActiviti;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.text.InputFilterMinMaxFocusChangeListener;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.monitroring.MonitoringModel;

public class MonitoringActivity extends BaseConfigurationActiviti {

    @Inject
    protected ConfigurationManager configurationManager;

    @BindView(R.id.power_loss_input)
    protected EditText powerLoss;

    /**
     * These are the bounds handed to the focus-change listener on the power-loss input.
     */
    private int POWER_LOSS_MIN_VALUE = 0;
    private int POWER_LOSS_MAX_VALUE = 604800;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.monitoring);
        // Injection must come before the check below reads configurationManager. Without it the
        // field is still null and the screen closes at once.
        getSingleComponent().inject(this);
        // With no manager or no device type there is nothing to show, so the activity finishes
        // instead of filling the input.
        if (configurationManager != null && configurationManager.getDeviceType() != null) {
            setupButtons();
        } else {
            finish();
        }
    }

    private void setupButtons() {
        MonitoringModel monitoringModel = configurationManager.getConfiguration().getMonitoring();
        // The listener receives the input itself together with the two bounds declared above.
        powerLoss.setOnFocusChangeListener(new InputFilterMinMaxFocusChangeListener(powerLoss, POWER_LOSS_MIN_VALUE,
                POWER_LOSS_MAX_VALUE));
        // Appending "" turns the numeric value into its decimal text, e.g. 300 becomes "300".
        powerLoss.setText(monitoringModel.getPowerLoss() + "");
    }

    @OnClick(R.id.events_btn)
    protected void onEventsClick(View view) {
        sendIntent(MonitoringEventsActivity.class);
    }

    @OnClick(R.id.modifiers_btn)
    protected void onModifiersClick(View view) {
        sendIntent(MonitoringModifiersActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monitoring;
    }

    @Override
    public void saveData() {
        // When the field is not empty, this parses its current text and stores it on the same
        // MonitoringModel the input was filled from.
        String powerLossText = powerLoss.getText().toString();
        if (!powerLossText.isEmpty()) {
            configurationManager.getConfiguration().getMonitoring().setPowerLoss(Long.valueOf(powerLossText));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked; moves and releases pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (v instanceof EditText) {
                Rect outRect = new Rect();
                // The global visible rect is in screen coordinates, the same as getRawX and
                // getRawY, so the two can be compared directly.
                v.getGlobalVisibleRect(outRect);

                // E.g. a field shown at (0,100)-(720,200) and a press at (300,500): the point is
                // outside, so focus is cleared and the keyboard hidden.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touched view still gets it.
        return super.dispatchTouchEvent(ev);
    }
}
