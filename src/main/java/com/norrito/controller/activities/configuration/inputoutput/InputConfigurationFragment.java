/*
 * Edits one input of a device configuration: the host sets the input object, its zero-based
 * position and an optional tab label, and the view must not be created before setInput runs
 * because setup reads the input unguarded. On view creation the input's values are copied into
 * spinners, text fields and toggle views, and the input-type and reaction lists are built from the
 * device type and position. Selections and toggles show or hide dependent rows. onPause writes
 * every widget back into the same input object and may change the mode of its TEOL partner input.
 * onResume registers three broadcast receivers for wireless detection and Bluetooth dialogs, which
 * onPause unregisters; detector actions are delegated to WirelessUtil.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.annimon.stream.Stream;
import com.norrito.R;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.ConfigurationLoadStatus;
import com.norrito.utils.BluetoothUtil;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.ViewUtil;
import com.norrito.utils.WirelessUtil;
import com.norrito.utils.text.ByteSizeTextWatcher;
import com.norrito.utils.text.InputFilterMinMaxFocusChangeListener;
import com.norrito.view.spinners.SpinnerSelectedItemBase;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.devices.InputsMode;
import pl.obdafen.cpxlib.devices.ReactionMode;
import pl.obdafen.cpxlib.models.inputoutput.InputModel;
import pl.obdafen.cpxlib.models.inputoutput.WirelessDetectorModel;
import pl.obdafen.cpxlib.utils.InputModelUtil;

public class InputConfigurationFragment extends Fragment {

    @BindView(R.id.input_type_drop)
    protected Spinner dropInputType;

    @BindView(R.id.reaction_type_drop)
    protected Spinner dropReactionType;

    @BindView(R.id.name_input)
    protected EditText inputName;

    @BindView(R.id.alarm_after_time_for_output_btn)
    protected View lyAlarmAfter;

    @BindView(R.id.blocking_btn)
    protected View lyBlocking;

    @BindView(R.id.permament_btn)
    protected View lyPermament;

    @BindView(R.id.sensitivity_btn)
    protected View lySensitivity;

    @BindView(R.id.wireless_sensor_btn)
    protected View lyWirelesSensor;

    @BindView(R.id.ignore_disarm_btn)
    protected View lyIgnoreDisarm;

    @BindView(R.id.alarm_after_time_for_output_check)
    protected View checkAlarmAfter;

    @BindView(R.id.ignore_disarm_check)
    protected View checkIgnoreDisarm;

    @BindView(R.id.blocking_check)
    protected View checkBlocking;

    @BindView(R.id.chime_enable_check)
    protected View checkChimeEnable;

    @BindView(R.id.permanent_check)
    protected View checkPermanent;

    @BindView(R.id.after_time_for_exit_check)
    protected View checkAfterTimeForExit;

    @BindView(R.id.violations_input)
    protected EditText inputViolations;

    @BindView(R.id.sensitivity_input)
    protected EditText inputSensitivity;

    @BindView(R.id.delay_input)
    protected EditText inputDelay;

    @BindView(R.id.reaction_type_lbl)
    protected TextView lblReactionType;

    @BindView(R.id.violations_btn)
    protected View lyViolations;

    @BindView(R.id.delay_btn)
    protected View lyDelay;

    @BindView(R.id.scroll_view)
    protected ScrollView scrollView;

    @BindView(R.id.chime_enable_btn)
    protected View chimeEnable;

    @BindString(R.string.wireless)
    protected String wireless;

    @Inject
    protected ConfigurationManager configurationManager;

    @Inject
    protected BluetoothUtil bluetoothUtil;

    /**
     * Edited in place: setup reads every field from it and onPause writes them back, so widget
     * changes reach the model only when the fragment pauses.
     */
    private InputModel.Input input;

    public void setInput(InputModel.Input input) {
        this.input = input;
    }


    @Inject
    protected DefaultDataUtil defaultDataUtil;

    @Inject
    protected ViewUtil viewUtil;

    /**
     * Reaction mode values in GUI order, kept parallel to the reaction labels so list index i
     * labels value i.
     */
    private List<Integer> listOfReactionTypeIds;
    private BroadcastReceiver receiver;
    /**
     * Progress dialog returned by WirelessUtil when detection starts; onConfigurationStatus
     * ignores broadcasts while it is still null.
     */
    private ProgressDialog dialog;


    private BroadcastReceiver bluetoothDialogReceiver;
    private BroadcastReceiver bluetoothDialogUpdateReceiver;

    /**
     * Reaction id that checkReactionDelayed counts as delayed, together with DELAYED_INDEX,
     * DELAYED_CONDITIONAL_INDEX and PERIMETER_EXIT_INDEX.
     */
    public static final int NIGHT_DElAYED_INDEX = 13;
    /**
     * Range bounds handed to the min/max listeners, e.g. sensitivity is held to 250..2000 and
     * violations to 1..100000.
     */
    private static final int SENSITIVITY_MIN_VALUE = 250;
    private static final int SENSITIVITY_MAX_VALUE = 2000;
    private static final int DELAY_MIN_VALUE = 1;
    private static final int DELAY_MAX_VALUE = 1000;
    private static final int VIOLATIONS_MIN_VALUE = 1;
    private static final int VIOLATIONS_MAX_VALUE = 100000;

    /**
     * Optional label for this input; when set, setup widens it to wrap content and keeps it in
     * step with the edited name.
     */
    TextView tab;
    /**
     * Zero-based input index; WirelessUtil gets position+1, detectors are matched by their number
     * minus one, and positions 7 and above use the wireless/TEOL type list.
     */
    private int position;

    @BindString(R.string.teol)
    protected String teol;
    @BindView(R.id.serial_number_text)
    protected TextView serialNumberText;
    @BindView(R.id.add_btn)
    protected View addBtn;
    @BindView(R.id.add_btn_qr)
    protected View addQRBtn;
    @BindView(R.id.detect_wireless_btn)
    protected View detectWireless;

    WirelessUtil wirelessUtil;
private int WIRELESS_MODE_INDEX = 6;

    /**
     * Maps spinner index to mode id when the type list is the wireless/TEOL pair; the order must
     * match the {wireless, teol} labels built in setupInputTypes.
     */
    InputsMode[] wirelessTeolinputs = new InputsMode[]{InputsMode.WIRELESS, InputsMode.TEOL};
    /**
     * Reaction ids tested by checkReactionDelayed and checkReactionPerimeter; 9 (perimeter exit)
     * is in both sets, so it shows the delay row and also hides the alarm-after and ignore-disarm
     * rows.
     */
    private static final int DELAYED_INDEX = 1;
    private static final int PERIMETER_INDEX = 8;
    private static final int PERIMETER_EXIT_INDEX = 9;
    private static final int DELAYED_CONDITIONAL_INDEX = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_input_configuration, container, false);

        // Injection must come before onViewCreated, which reads configurationManager and viewUtil.
        AvaApplication.getAvaApplication(getContext()).getSingleComponent().inject(this);

        ButterKnife.bind(this, view);

        // The cast requires the host to be InputConfigurationActivity; any other activity throws
        // ClassCastException here.
        wirelessUtil = new WirelessUtil((InputConfigurationActivity)getActivity(), this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Whether the name can be edited is decided by the device type.
        inputName.setEnabled(configurationManager.getDeviceType().isEditNameInputEnable());
        setInputMinMax(inputSensitivity, SENSITIVITY_MIN_VALUE, SENSITIVITY_MAX_VALUE);

        // With an input present, the delay filter also receives the input's default delay
        // truncated to int as its fallback value.
        if (input != null) {
            setInputMinMax(inputDelay, DELAY_MIN_VALUE, DELAY_MAX_VALUE, (int)input.getDefaultDelay());
        } else {
            setInputMinMax(inputDelay, DELAY_MIN_VALUE, DELAY_MAX_VALUE);
        }

        setInputMinMax(inputViolations, VIOLATIONS_MIN_VALUE, VIOLATIONS_MAX_VALUE);
        setup();
    }

    /**
     * The same filter object acts as the focus listener and as the validator run when Enter is
     * pressed.
     */
    private void setInputMinMax(EditText input, int minValue, int maxValue) {

        InputFilterMinMaxFocusChangeListener filter = new InputFilterMinMaxFocusChangeListener(input, minValue, maxValue);

        input.setOnFocusChangeListener(filter);

        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the Enter key-down is consumed after validating; every other key event
                // returns false so normal typing still reaches the field.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    filter.valid(input);
                    return true;
                }
                else
                    return false;

            }
        });
    }

    /**
     * Same as the three-argument overload but passes a default value to the filter.
     */
    private void setInputMinMax(EditText input, int minValue, int maxValue, int defValue) {

        InputFilterMinMaxFocusChangeListener filter = new InputFilterMinMaxFocusChangeListener(input, minValue, maxValue, defValue);

        input.setOnFocusChangeListener(filter);

        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    filter.valid(input);
                    return true;
                }
                else
                    return false;

            }
        });
    }

    private void setup() {

        inputName.setText(input.getName());

        // The tab mirror and the 32-byte name limit are attached only when a tab was supplied.
        if (tab != null) {
            ViewGroup.LayoutParams layoutParams = tab.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tab.setLayoutParams(layoutParams);

            inputName.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Rebuilds the tab text on each keystroke, e.g. position 2 and name "Door"
                    // gives the device's numeric form of 3, then ": Door".
                    tab.setText(configurationManager.getDeviceType().getNumericFormat().getNumberString(position+1) + ": " + s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            inputName.addTextChangedListener(new ByteSizeTextWatcher(inputName, 32));
        }

        // The type spinner is filled before the reaction spinner, since the reaction listener can
        // fire once a selection is made.
        setupTypeSpinner();

        // Keeps only reaction modes whose device list contains the current device, ordered by
        // their GUI position.
        List<ReactionMode> reactionModes = Stream.of(ReactionMode.values())
                .filter(reactionMode -> Arrays.asList(reactionMode.getDeviceTypes()).contains(configurationManager.getDeviceType()))
                .sortBy(reactionMode -> reactionMode.getPositionInGui())
                .toList();
        // Labels are looked up by getPositionInGui, so the string array needs an entry at every
        // position used by the filtered modes.
        String[] names = getResources().getStringArray(R.array.reaction_types);

        List<String> valuesReactionFiltered = Stream.of(reactionModes)
                .map(c -> names[c.getPositionInGui()])
                .toList();

        listOfReactionTypeIds = Stream.of(reactionModes).map(reactionMode -> reactionMode.getValue()).toList();

        viewUtil.setupDropDown(dropReactionType, valuesReactionFiltered, listOfReactionTypeIds);
        // The wrapper forwards the item id, which onReactionSelected treats as a reaction id.
        dropReactionType.setOnItemSelectedListener(new SpinnerSelectedItemBase((parent, view, position, id) ->
                onReactionSelected((int) id)));

        dropReactionType.setSelection(listOfReactionTypeIds.indexOf(ReactionMode.valueOf(input.getResponseTypeInt()).getPositionInGui()));

        inputSensitivity.setText(input.getSensitivity() + "");
        inputDelay.setText(input.getDelay() + "");

        // The chime row exists only on CPX230NWB; elsewhere it is hidden and its toggle is not
        // loaded from the input.
        if (configurationManager.getDeviceType() != DeviceType.CPX230NWB) {
            chimeEnable.setVisibility(View.GONE);
        }
        else {
            checkChimeEnable.setSelected(input.getChimeEnable());
        }

        // Toggle views store their boolean in the selected state, which onPause reads back.
        checkAlarmAfter.setSelected(input.getAlarmAfterTimeForExit());
        checkIgnoreDisarm.setSelected(input.getIgnoreDuringArming());
        checkBlocking.setSelected(input.getOn());
        inputViolations.setText(input.getDisruptions() + "");
        checkPermanent.setSelected(input.getPermanent());
        checkAfterTimeForExit.setSelected(input.getAfterTimeForExit());
        // Runs after blocking and permanent are restored so the dependent rows match the loaded
        // values.
        setVisibility();
    }

    /**
     * Shows the delay row and enables its label only for delayed reactions; otherwise the delay
     * text is reset to the input's default delay so onPause saves that value. Perimeter reactions
     * clear and hide the alarm-after and ignore-disarm toggles so hidden true values are not
     * saved.
     */
    private void onReactionSelected(int reactionId) {

        boolean isDelayed = checkReactionDelayed(reactionId);
        boolean isPerimeter = checkReactionPerimeter(reactionId);
        lblReactionType.setTextColor(viewUtil.setEnabledColor(isDelayed));
        lblReactionType.setEnabled(isDelayed);
        if (!isDelayed) {
            inputDelay.setText(input.getDefaultDelay() + "");
        }
        lyDelay.setVisibility(isDelayed ? View.VISIBLE : View.GONE);
        if (isPerimeter) {
            checkAlarmAfter.setSelected(false);
            checkIgnoreDisarm.setSelected(false);
        }
        lyAlarmAfter.setVisibility(isPerimeter ? View.GONE : View.VISIBLE);
        lyIgnoreDisarm.setVisibility(isPerimeter ? View.GONE : View.VISIBLE);
    }

    /**
     * Called from setup and again from onResume, so the list is rebuilt from the configuration as
     * it stands when the fragment resumes.
     */
    private void setupTypeSpinner() {
        String[] inputTypes = setupInputTypes();
        viewUtil.setupDropDown(dropInputType, inputTypes);
        // A two-entry list is treated as the wireless/TEOL pair and the entry whose mode id equals
        // the input's mode is selected.
        if (inputTypes.length == wirelessTeolinputs.length) {
            for (int i = 0; i < wirelessTeolinputs.length; i++) {
                int mode = input.getMode();
                if (wirelessTeolinputs[i].getId() == mode) {
                    dropInputType.setSelection(i);
                }
            }
        }
        else {
            int mode =  input.getMode();
            // Otherwise the mode id is the spinner index, with out-of-range modes falling back to
            // the first entry, e.g. mode 9 with 6 entries selects index 0; a single wireless entry
            // likewise selects 0.
            mode = mode < 0 || mode >= inputTypes.length ? 0 : mode;
            dropInputType.setSelection(mode);
        }
    }

    /**
     * Starts from the full resource list and trims it in up to two steps: the last entry survives
     * only on CPX230NWB for inputs at index below 8. Mixed-compatible devices keep the result for
     * positions below 7, wireless-compatible devices at position 7 or more get wireless alone or
     * wireless plus TEOL, and any other case drops one more entry from the end.
     */
    private String[] setupInputTypes() {
        String[] inputTypes = getResources().getStringArray(R.array.input_types);
        DeviceType deviceType = configurationManager.getDeviceType();
        List<InputModel.Input> inputs = configurationManager.getConfiguration().getInputOutputs().getInputs().getInputs();

        // indexOf returns -1 when the input is not in the configuration list, which passes the
        // below-8 test.
        int index = inputs.indexOf(input);
        if (deviceType != DeviceType.CPX230NWB || index >= 8 ) {
            inputTypes = RemoveLastElement(inputTypes);
        }

        if (deviceType.isMixedInputsCompatible() && position < 7) {
            return inputTypes;
        }
        else if (deviceType.isWirelessInputsCompatible() && position >= 7) {
            // TEOL is offered only when InputModelUtil reports a second TEOL slot available for
            // this input.
            if (InputModelUtil.isSecondTeolAvailbeforInput(deviceType, inputs, index, position)) {
                inputTypes = new String[]{wireless, teol};
            } else {
                inputTypes = new String[]{wireless};
            }
        }
        else {
            inputTypes = RemoveLastElement(inputTypes);
        }

        return inputTypes;
    }

    /**
     * Copies all but the last entry; an empty array gives length -1 and throws
     * NegativeArraySizeException.
     */
    @NonNull
    private String[] RemoveLastElement(String[] inputTypes) {
        String[] resultTab = new String[inputTypes.length - 1];
        for (int i=0; i < resultTab.length; i++) {
            resultTab[i] = inputTypes[i];
        };
        return resultTab;
    }

    @OnClick(2131296518)
    protected void onInputTypeClick(View view) {
        // Opens the input type dropdown from its surrounding row.
        viewUtil.clickSpinner(dropInputType);
    }

    /**
     * Shows sensitivity for wired types and the wireless sensor row for wireless, then refreshes
     * the detector info.
     */
    @OnItemSelected(R.id.input_type_drop)
    protected void onInputTypeSelected(View view) {
        lySensitivity.setVisibility(!isWirelessSelected() ? View.VISIBLE : View.GONE);
        lyWirelesSensor.setVisibility(!isWirelessSelected() ? View.GONE : View.VISIBLE);
        reloadSerialNumber();
    }


    /**
     * Finds the first detector whose number minus one equals position, e.g. position 7 matches
     * detector 8. If one is found its name and serial are shown and the add, QR and detect buttons
     * are hidden; otherwise the reverse.
     */
    private void reloadSerialNumber() {
        if (!isWirelessSelected()) {
            return;
        }

        WirelessDetectorModel.WirelessDetector byInput = null;
        for (WirelessDetectorModel.WirelessDetector detector : configurationManager.getConfiguration().getInputOutputs().getWirelessDetectors().getWirelessDetectors()) {
            if (position == detector.getNumberOfInput()-1) {
                byInput = detector;
                break;
            }
        }

        if (byInput != null) {
            serialNumberText.setText(byInput.getName() + " (" + byInput.getSerialNumber() + ")");
            serialNumberText.setVisibility(View.VISIBLE);
            addBtn.setVisibility(View.GONE);
            addQRBtn.setVisibility(View.GONE);
            detectWireless.setVisibility(View.GONE);
        } else {
            addBtn.setVisibility(View.VISIBLE);
            addQRBtn.setVisibility(View.VISIBLE);
            detectWireless.setVisibility(View.VISIBLE);
            serialNumberText.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the sensors list only when wireless is selected and a detector is already shown; the
     * result is handled in onActivityResult by reloading the serial number.
     */
    @OnClick(R.id.wireless_sensor_btn)
    protected void onWirelessSensorClick(View view) {
        if (isWirelessSelected()) {
            if (  serialNumberText.getVisibility() == View.VISIBLE) {
                Intent intent = new Intent(getActivity(), WirelessSensorsActivity.class);
                startActivityForResult(intent, 4236);
            }
        }
    }

    /**
     * Compares the selected label with the wireless string, so wireless detection depends on the
     * label text, not on a mode id.
     */
    private boolean isWirelessSelected() {
        return dropInputType.getItemAtPosition(dropInputType.getSelectedItemPosition()).toString().equals(wireless);
    }

    @OnClick(2131296663)
    protected void onInputReactionClick(View view) {
        // Opens the reaction dropdown from its surrounding row.
        viewUtil.clickSpinner(dropReactionType);
    }

    @OnClick(R.id.alarm_after_time_for_output_btn)
    protected void onAlarmAfterClick(View view) {
        checkChange(checkAlarmAfter);
    }

    @OnClick(R.id.ignore_disarm_btn)
    protected void onIgnoreDisarmClick(View view) {
        checkChange(checkIgnoreDisarm);
    }

    @OnClick(R.id.chime_enable_btn)
    protected void onChimeEnable(View view) {
        checkChange(checkChimeEnable);
    }

    /**
     * Permanent and blocking changes re-run setVisibility because each hides or shows the other's
     * row.
     */
    @OnClick(R.id.permament_btn)
    protected void onPermanentClick(View view) {
        checkChange(checkPermanent);
        setVisibility();
    }

    @OnClick(2131296294)
    protected void onAfterTimeForExitClick(View view) {
        checkChange(checkAfterTimeForExit);
    }

    @OnClick(R.id.blocking_btn)
    protected void onBlockingClick(View view) {
        checkChange(checkBlocking);
        setVisibility();
    }

    /**
     * Keeps blocking and permanent from both being on in the UI: when one is on and the other off,
     * the other's row is hidden, e.g. permanent on and blocking off hides blocking and violations.
     * Violations are shown only while blocking is on.
     */
    private void setVisibility() {
        lyBlocking.setVisibility(checkPermanent.isSelected() && !checkBlocking.isSelected() ? View.GONE : View.VISIBLE);
        lyPermament.setVisibility(checkBlocking.isSelected() && !checkPermanent.isSelected() ? View.GONE : View.VISIBLE);
        lyViolations.setVisibility(checkBlocking.isSelected() ? View.VISIBLE : View.GONE);
    }

    private void checkChange(View view) {
        // Flips the selected state that stands for the toggle's value.
        view.setSelected(!view.isSelected());
    }

    /**
     * Must be set before the view is created, since setup, setupInputTypes and getSelectedMode
     * read it.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setTab(TextView tab) {
        this.tab = tab;
    }

    @OnClick(R.id.add_btn_qr)
    protected void onAddQRClick(View view) {
        wirelessUtil.onAddQRClick(view);
    }

    @OnClick(R.id.add_btn)
    protected void onAddClick(View view) {
        // WirelessUtil takes the 1-based input number.
        wirelessUtil.onAddClick(view, position+1);
    }

    @OnClick(R.id.detect_wireless_btn)
    protected void onDetectClick(View view) {
        // Keeps the dialog so detection broadcasts can update and dismiss it.
        dialog = wirelessUtil.onDetectWirelessClick(view);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Permission results go to WirelessUtil, which started the requests.
        wirelessUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

        @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request cases are consumed here; the barcode result adds a detector for this
        // input's 1-based number, and the sensors-list case reloads regardless of result code.
        if (requestCode == 2343 && resultCode == 3242) {
            wirelessUtil.onBarCode(data, position+1);
            return;
        }
        else if (requestCode == 2131 && resultCode == 3243) {
            reloadSerialNumber();
            return;
        }else if (requestCode == 4236 ) {
            reloadSerialNumber();
            return;
        }
        // Unmatched results fall through to the default handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

@Override
    public void onPause() {
        super.onPause();

        Log.i("s", "pause");


        // Writes each widget back into the input; hidden rows still contribute their current
        // values.
        input.setName(inputName.getText().toString());
        setInputMode();
        // The reaction id comes from the spinner item id and the response type string is derived
        // from the same id.
        input.setResponseTypeInt((int) dropReactionType.getSelectedItemId());
        input.setResponseType(defaultDataUtil.getStringByResponseType((int)dropReactionType.getSelectedItemId()));
        // Text fields are parsed through string2Number rather than Integer.parseInt.
        input.setSensitivity(defaultDataUtil.string2Number(inputSensitivity.getText().toString()));
        input.setDelay(defaultDataUtil.string2Number(inputDelay.getText().toString()));
        input.setChimeEnable(checkChimeEnable.isSelected());
        input.setAlarmAfterTimeForExit(checkAlarmAfter.isSelected());
        input.setIgnoreDuringArming(checkIgnoreDisarm.isSelected());
        input.setOn(checkBlocking.isSelected());
        input.setDisruptions(defaultDataUtil.string2Number(inputViolations.getText().toString()));
        input.setAfterTimeForExit(checkAfterTimeForExit.isSelected());
        input.setPermanent(checkPermanent.isSelected());

        // Unregisters the three receivers registered in onResume, keeping registration paired with
        // the resume/pause cycle.
        getActivity().unregisterReceiver(receiver);
        getActivity().unregisterReceiver(bluetoothDialogReceiver);
        getActivity().unregisterReceiver(bluetoothDialogUpdateReceiver);
    }

    /**
     * After storing the new mode, keeps a TEOL pair consistent: leaving TEOL resets the partner
     * input to the default mode, entering TEOL sets the partner to TEOL. Both apply only when the
     * mode actually changed and this position is the first input of a TEOL pair for the device.
     */
    private void setInputMode() {
        int oldMode = input.getMode();
        int selectedMode = getSelectedMode();
        input.setMode(selectedMode);

        if (InputsMode.getById(oldMode) == InputsMode.TEOL && oldMode != selectedMode) {
            if (InputModelUtil.isTeolFirstAvailbeInput(position, configurationManager.getDeviceType())) {
                InputModel.Input input1 = InputModelUtil.getTeolSecondInput(configurationManager.getConfiguration().getInputOutputs().getInputs(), position, configurationManager.getDeviceType());

                if (input1 != null) {
                    input1.setMode(InputModelUtil.getDefaultModeAfterTeolOff());
                }
            }
        }

        if (InputsMode.getById(selectedMode) == InputsMode.TEOL && oldMode != selectedMode) {
            if (InputModelUtil.isTeolFirstAvailbeInput(position, configurationManager.getDeviceType())) {
                InputModel.Input input1 = InputModelUtil.getTeolSecondInput(configurationManager.getConfiguration().getInputOutputs().getInputs(), position, configurationManager.getDeviceType());
                if (input1 != null) {
                    input1.setMode(InputsMode.TEOL.getId());
                }
            }
        }
    }

    /**
     * Below position 7 the spinner index is itself the mode id; for example, at position 8 with
     * index 1 selected the result is the TEOL id from wirelessTeolinputs.
     */
    private int getSelectedMode() {
        int selectedPosition;
        if (position < 7) {
            selectedPosition = dropInputType.getSelectedItemPosition();
        }
        else {
            // higher inputs only offer the wireless/TEOL modes, so map the spinner position to a mode id
            selectedPosition = dropInputType.getSelectedItemPosition();
           selectedPosition = wirelessTeolinputs[selectedPosition].getId();

        }
        return selectedPosition;
    }

    @Override
    public void onResume() {

        super.onResume();
        // Receivers are created fresh on every resume before registering them.
        setupReceivers();
        setupTypeSpinner();
        BluetoothUtil.registerAppReceiver(getActivity(), receiver, new IntentFilter("BtDetectWirelessDevice"));
        BluetoothUtil.registerAppReceiver(getActivity(), bluetoothDialogReceiver, new IntentFilter("ShowBluetoothDeviceDialog"));
        BluetoothUtil.registerAppReceiver(getActivity(), bluetoothDialogUpdateReceiver, new IntentFilter("UpdateBluetoothDeviceDialog"));
    }

    private void setupReceivers() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // -1 marks a broadcast without a status, which onConfigurationStatus neither
                // dismisses on nor reports.
                int configStatus = intent.getIntExtra("ConfigStatus", -1);
                onConfigurationStatus(configStatus, intent);
            }
        };

        bluetoothDialogReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                bluetoothUtil.showDeviceListDialog(getActivity());
            }
        };

        bluetoothDialogUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                bluetoothUtil.updateData();
            }
        };
    }

    /**
     * Reacts only after detection has started; a status of 0 or more dismisses the dialog and a
     * progress of 0 or more updates its message. Status is compared with ConfigurationLoadStatus
     * ordinals, so senders must put ordinals in the extra; on success the detected serial is
     * passed on with this input's 1-based number.
     */
    private void onConfigurationStatus(int configStatus, Intent intent) {
        if (dialog == null) {
            return;
        }

        int progress = intent.getIntExtra("Progress", -1);
        String statusMsg = intent.getStringExtra("StatusMsg");

        if (configStatus >= 0) {
            dialog.dismiss();
        }
        if (progress >= 0) {
            dialog.setMessage(statusMsg == null ? "progress" : statusMsg);
        }
        if (configStatus == ConfigurationLoadStatus.ERROR.ordinal()) {
            ((InputConfigurationActivity) getActivity()).showSnackMessage(R.string.communication_error);
        } else if (configStatus == ConfigurationLoadStatus.SUCCESS.ordinal()) {
            String serialNum = intent.getStringExtra("DetectedWirelessDevice");
            wirelessUtil.onWirelessDetected(serialNum, position+1);
        }
    }

    /**
     * Delayed reactions are ids 1, 5, 9 and 13; these decide whether the delay row is shown.
     */
    private boolean checkReactionDelayed(int reactionId) {
        return reactionId == DELAYED_INDEX || reactionId == DELAYED_CONDITIONAL_INDEX
                || reactionId == PERIMETER_EXIT_INDEX || reactionId == NIGHT_DElAYED_INDEX;
    }

    /**
     * Perimeter reactions are ids 8 and 9; these hide the alarm-after and ignore-disarm rows.
     */
    private boolean checkReactionPerimeter(int reactionId) {
        return reactionId == PERIMETER_INDEX || reactionId == PERIMETER_EXIT_INDEX;
    }

}
