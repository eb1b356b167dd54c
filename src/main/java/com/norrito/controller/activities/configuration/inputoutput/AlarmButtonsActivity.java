/*
 * Lets the user edit the emergency-button settings of the current configuration: for each of three
 * alarm kinds (fire, help, panic) there is an on/off toggle and three per-output toggles. onCreate
 * injects the ConfigurationManager, then setup copies the EmergencyButtonModel into the selected
 * state of the views. While the screen is open, those view states are the only working copy.
 * onPause writes all of them back into the same model. Each kind's output container is shown only
 * while its toggle is selected. Device types without emergency-button support get only an
 * unavailable label, and the model is neither read nor written.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarWithBackActivity;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultDataUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.inputoutput.EmergencyButtonModel;
import pl.obdafen.cpxlib.models.inputoutput.OutputModel;

public class AlarmButtonsActivity extends ToolbarWithBackActivity {
    /**
     * Shown in place of container when the device type lacks emergency-button support; setup
     * always gives the two opposite visibilities.
     */
    @BindView(R.id.option_unavailable)
    protected View lblOption;
    @BindView(R.id.container)
    protected View container;
    /**
     * The selected state of these three views is the on/off flag of each alarm kind; only the
     * click handlers below flip it.
     */
    @BindView(R.id.fire_check)
    protected View checkFire;
    @BindView(R.id.help_check)
    protected View checkHelp;
    @BindView(R.id.panic_check)
    protected View checkPanic;
    /**
     * Each output container holds three rows with the same child ids (output_one_check and so on),
     * so the helpers look children up relative to the container rather than the activity.
     */
    @BindView(R.id.fire_outputs_container)
    protected View lyFireOutputs;
    @BindView(R.id.help_outputs_container)
    protected View lyHelpOutputs;
    @BindView(R.id.panic_outputs_container)
    protected View lyPanicOutputs;

    /**
     * Compatibility decides both the visibility and whether the model is touched at all. The
     * checks must be set before updateOutputContainersVisibility reads them, or every container
     * would follow the views' initial state.
     */
    private void setup() {
        boolean compatible = configurationManager.getDeviceType().isEmergencyButtonsCompatible();
        lblOption.setVisibility(compatible ? View.GONE : View.VISIBLE);
        container.setVisibility(compatible ? View.VISIBLE : View.GONE);
        if (!compatible) {
            return;
        }
        EmergencyButtonModel emergencyButton = configurationManager.getConfiguration().getInputOutputs().getEmergencyButtons();
        setupOutputs(emergencyButton);
        setupChecks(emergencyButton);
        updateOutputContainersVisibility();
    }

    private void updateOutputContainersVisibility() {
        updateOutputContainerVisibility(lyFireOutputs, checkFire);
        updateOutputContainerVisibility(lyHelpOutputs, checkHelp);
        updateOutputContainerVisibility(lyPanicOutputs, checkPanic);
    }

    private void setupChecks(@NonNull EmergencyButtonModel emergencyButton) {
        checkFire.setSelected(emergencyButton.getFireOn());
        checkHelp.setSelected(emergencyButton.getHelpOn());
        checkPanic.setSelected(emergencyButton.getPanicOn());
    }

    /**
     * Fire passes false, so its per-output buttons keep their layout visibility; help and panic
     * hide the button of every bistable output.
     */
    private void setupOutputs(@NonNull EmergencyButtonModel emergencyButton) {
        List<OutputModel.Output> outputs = configurationManager.getConfiguration().getInputOutputs().getOutputs().getOutputs();
        setupOutput(lyFireOutputs, outputs, emergencyButton.getFireOutputs(), false);
        setupOutput(lyHelpOutputs, outputs, emergencyButton.getHelpOutputs(), true);
        setupOutput(lyPanicOutputs, outputs, emergencyButton.getPanicOutputs(), true);
    }

    /**
     * Row states come from values by position, and labels come from the device's output list by
     * the same position. Missing indexes read as unselected: a values list of size 1 leaves rows
     * two and three off.
     */
    private void setupOutput(@NonNull View parent,
                             @NonNull List<OutputModel.Output> outputs,
                             @NonNull List<Boolean> values,
                             boolean andResetButtons) {

        setupCheckButton(parent, R.id.output_one_check, getState(values, 0));
        setupOutputLabels(parent, R.id.output_one_lbl, R.id.output_option_one_lbl, outputs, 0);
        setupCheckButton(parent, R.id.output_two_check, getState(values, 1));
        setupOutputLabels(parent, R.id.output_two_lbl, R.id.output_option_two_lbl, outputs, 1);
        setupCheckButton(parent, R.id.output_three_check, getState(values, 2));
        setupOutputLabels(parent, R.id.output_three_lbl, R.id.output_option_three_lbl, outputs, 2);

        if (andResetButtons) {
            setupOutputVisibility(parent, R.id.output_one_btn, outputs, 0);
            setupOutputVisibility(parent, R.id.output_two_btn, outputs, 1);
            setupOutputVisibility(parent, R.id.output_three_btn, outputs, 2);
        }
    }

    private void setupOutputVisibility(View parent, int id, List<OutputModel.Output> outputs, int i) {
        // An index past the end of outputs leaves the button's visibility unchanged.
        OutputModel.Output output = outputs.size() > i ? outputs.get(i) : null;
        if (output == null) {
            return;
        }
        // bistable outputs hide the button
        boolean bistable = output.getBistable();
        parent.findViewById(id).setVisibility(bistable ? View.GONE : View.VISIBLE);
    }

    private void setupOutputLabels(@NonNull View parent,
                                   int lblId,
                                   int optionId,
                                   @NonNull List<OutputModel.Output> outputs,
                                   int index) {

        OutputModel.Output output = outputs.size() > index ? outputs.get(index) : null;
        TextView lblName = parent.findViewById(lblId);
        if (output != null) {
            lblName.setText(output.getNameWithLineNumber(index + 1));
        }
        TextView lblOption = parent.findViewById(optionId);
        lblOption.setText(output != null ? defaultDataUtil.getStringByOutputType(output.getOutputTypeIndex()) : "");
    }

    private boolean getState(@NonNull List<Boolean> values, int index) {
        // Any index beyond the list counts as unset instead of throwing.
        return values.size() > index ? values.get(index) : false;
    }

    private void setupCheckButton(@NonNull View parent,
                                  int id,
                                  boolean state) {
        View child = parent.findViewById(id);
        // The lambda toggles the child captured here, not the clicked view argument.
        // setOnClickListener replaces any previous listener, so running setup again does not stack
        // toggles.
        child.setOnClickListener(view -> onCheckChange(child));
        child.setSelected(state);
    }

    private void onCheckChange(View view) {
        view.setSelected(!view.isSelected());
    }

    @OnClick(R.id.fire_btn)
    protected void onFireClick(View view) {
        checkFire.setSelected(!checkFire.isSelected());
        updateOutputContainerVisibility(lyFireOutputs, checkFire);
    }

    @OnClick(R.id.help_btn)
    protected void onHelpClick(View view) {
        checkHelp.setSelected(!checkHelp.isSelected());
        updateOutputContainerVisibility(lyHelpOutputs, checkHelp);
    }

    @OnClick(R.id.panic_btn)
    protected void onPanicClick(View view) {
        checkPanic.setSelected(!checkPanic.isSelected());
        updateOutputContainerVisibility(lyPanicOutputs, checkPanic);
    }

    private void updateOutputContainerVisibility(@NonNull View container, @NonNull View check) {
        container.setVisibility(check.isSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * Null until inject(this) runs in onCreate; setup and onPause both depend on it.
     */
    @Inject
    protected ConfigurationManager configurationManager;
    @Inject
    protected DefaultDataUtil defaultDataUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.alarm_buttons);
        // Injection must come before the null check and setup, which both read
        // configurationManager.
        getSingleComponent().inject(this);
        // Without a manager or a device type there is nothing to edit, so the screen closes
        // instead of building its views.
        if (configurationManager == null || configurationManager.getDeviceType() == null) {
            finish();
        } else {
            setup();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // For incompatible devices setup never loaded the model into the views, so their states
        // say nothing about it and the model is left as it is.
        if (!this.configurationManager.getDeviceType().isEmergencyButtonsCompatible()) {
            return;
        }
        // This runs each time the screen loses focus, not only when it closes, and it updates in
        // place the same model instance that setup read.
        EmergencyButtonModel emergencyButton = configurationManager.getConfiguration().getInputOutputs().getEmergencyButtons();
        emergencyButton.setFireOn(checkFire.isSelected());
        emergencyButton.setHelpOn(checkHelp.isSelected());
        emergencyButton.setPanicOn(checkPanic.isSelected());
        emergencyButton.setFireOutputs(getOutputs(lyFireOutputs));
        emergencyButton.setHelpOutputs(getOutputs(lyHelpOutputs));
        emergencyButton.setPanicOutputs(getOutputs(lyPanicOutputs));
    }

    /**
     * Always returns exactly three flags in row order, whatever the length of the loaded list; for
     * example, a loaded list of one entry is saved back as three.
     */
    @NonNull
    private List<Boolean> getOutputs(@NonNull View emergencyView) {
        List<Boolean> outputs = new ArrayList<Boolean>();
        outputs.add(getSaveState(emergencyView, R.id.output_one_check));
        outputs.add(getSaveState(emergencyView, R.id.output_two_check));
        outputs.add(getSaveState(emergencyView, R.id.output_three_check));
        return outputs;
    }

    private boolean getSaveState(@NonNull View parent, int id) {
        return parent.findViewById(id).isSelected();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_buttons;
    }
}
