/*
 * Edits one alarm partition: its name, exit time, alarm time, quiet entry and exit signalling,
 * automatic arm and disarm with their times, and which input lines belong to it. The host must
 * pass the partition through setPartition before the view is created, because onViewCreated reads
 * it at once to fill the views. Plain Views act as checkboxes through their selected state, and
 * each time button is clickable only while its check is selected. Edits stay in the views and the
 * list adapter until onPause, which writes every value back into the same partition object.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.app.TimePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.controller.adapters.SystemOptionsAdapter;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.SelectableTextItem;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.ViewUtil;
import com.norrito.utils.text.ByteSizeTextWatcher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.inputoutput.InputModel;
import pl.obdafen.cpxlib.models.inputoutput.PartitionModel;

public class PartitionConfigurationFragment extends Fragment {

    @BindView(R.id.scroll_view)
    protected ScrollView scrollView;
    @BindView(R.id.partition_name_input)
    protected EditText inputName;
    @BindView(R.id.time_for_output_input)
    protected EditText inputTimeForOutput;
    @BindView(R.id.alarm_time_input)
    protected EditText inputAlarmTime;
    @BindView(R.id.buzzer_input_check)
    protected View checkBuzzerInput;
    @BindView(R.id.buzzer_output_check)
    protected View checkBuzzerOutput;
    @BindView(R.id.auto_arm_btn)
    protected View btnAutoArm;
    @BindView(R.id.auto_arm_check)
    protected View checkAutoArm;
    @BindView(R.id.auto_disarm_btn)
    protected View btnAutoDisarm;
    @BindView(R.id.auto_disarm_check)
    protected View checkAutoDisarm;
    @BindView(R.id.auto_arm_lbl)
    protected TextView lblAutoArm;
    @BindView(R.id.auto_disarm_lbl)
    protected TextView lblAutoDisarm;
    @BindView(R.id.line_list)
    protected ListView listLine;

    @Inject
    protected DefaultDataUtil defaultDataUtil;
    @Inject
    protected ViewUtil viewUtil;
    @Inject
    protected ConfigurationManager configurationManager;

    /**
     * Set only through setPartition and changed in place by onPause. It must be non-null by
     * onViewCreated, or setup fails on its first line.
     */
    private PartitionModel.Partition partition;
    /**
     * Created in setupList. onPause reads its items back, so it must exist before the fragment is
     * paused.
     */
    private SystemOptionsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partition_configuration, container, false);
        // Injection runs before binding and before onViewCreated, so viewUtil, defaultDataUtil and
        // configurationManager are ready when setup uses them.
        AvaApplication.getAvaApplication(getContext()).getSingleComponent().inject(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewUtil.preventKeyboardDisplayOnCreate(getActivity());
        setupScrollView();
        setup();
    }

    private void setupScrollView() {
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the text
        // fields keep their focus while the page scrolls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener((scrollView1, i, i1, i2, i3) -> onScrollTouch());
        }
    }

    /**
     * Clears focus from whichever of the three text fields holds it. The false result is
     * discarded, because the scroll listener lambda returns nothing.
     */
    private boolean onScrollTouch() {
        if (inputAlarmTime.hasFocus()) {
            inputAlarmTime.clearFocus();
        }
        if (inputName.hasFocus()) {
            inputName.clearFocus();
        }
        if (inputTimeForOutput.hasFocus()) {
            inputTimeForOutput.clearFocus();
        }
        return false;
    }

    private void setup() {
        inputName.setText(partition.getName());
        // Edits to the name pass through ByteSizeTextWatcher, which is given a limit argument of
        // 16.
        inputName.addTextChangedListener(new ByteSizeTextWatcher(inputName, 16));
        // Appending "" turns the numeric value into text for the EditText. onPause parses it back
        // with string2Number.
        inputTimeForOutput.setText(partition.getTimeToExit() + "");
        inputAlarmTime.setText(partition.getAlarmTime() + "");
        checkAutoArm.setSelected(partition.getAutoArm());
        checkAutoArm.setClickable(true);
        // A tap flips the check first, so onArmChange reads the new state and enables or disables
        // the matching time button to follow it.
        checkAutoArm.setOnClickListener((view) -> {
            onCheckChange(checkAutoArm);
            onArmChange(btnAutoArm, checkAutoArm);
        });
        checkAutoDisarm.setSelected(partition.getAutoDisarm());
        checkAutoDisarm.setClickable(true);
        checkAutoDisarm.setOnClickListener((view) -> {
            onCheckChange(checkAutoDisarm);
            onArmChange(btnAutoDisarm, checkAutoDisarm);
        });
        btnAutoArm.setOnClickListener((v) -> onAutoClick(checkAutoArm, lblAutoArm));
        // This call must come after setOnClickListener, because Android marks a view clickable
        // when a listener is set. That would leave the button enabled even when auto arm is off.
        onArmChange(btnAutoArm, checkAutoArm);
        btnAutoDisarm.setOnClickListener((v) -> onAutoClick(checkAutoDisarm, lblAutoDisarm));
        onArmChange(btnAutoDisarm, checkAutoDisarm);
        lblAutoArm.setText(partition.getAutoArmDate());
        lblAutoDisarm.setText(partition.getAutoDisarmDate());
        checkBuzzerInput.setSelected(partition.getEntryQuietSignalling());
        checkBuzzerOutput.setSelected(partition.getExitQuietSignalling());
        setupList();
    }

    /**
     * The button is clickable only while its check is selected. onAutoClick repeats the same test.
     */
    private void onArmChange(View button, View check) {
        button.setClickable(check.isSelected());
    }

    private void setupList() {
        List<SelectableTextItem> items = new ArrayList<>();
        List<InputModel.Input> inputsList = configurationManager.getConfiguration().getInputOutputs().getInputs().getInputs();
        for (int i = 0; i < inputsList.size(); i++) {
            // Input i pairs with entry i of partition.getLines(), and the label numbers lines from
            // 1. The lines list must hold at least as many entries as there are inputs, or get(i)
            // throws.
            items.add(viewUtil.createOptionItem(inputsList.get(i).getNameWithLineNumber(configurationManager.getConfiguration().getDeviceType(), i + 1), partition.getLines().get(i)));
        }
        adapter = new SystemOptionsAdapter(getContext(), items);
        listLine.setAdapter(adapter);
        listLine.setOnItemClickListener((adapterView, view, i, l) -> onListItemClick(adapter, i));
        // Called after setAdapter, so the list has its rows before its height is set.
        viewUtil.setListViewHeightBasedOnChildren(listLine);
    }

    /**
     * Flips only the item's state and redraws the rows. The partition sees the change only when
     * onPause copies the states back.
     */
    private void onListItemClick(SystemOptionsAdapter adapter, int i) {
        SelectableTextItem item = adapter.getItem(i);
        item.setState(!item.isState());
        adapter.notifyDataSetChanged();
    }

    /**
     * Call this before the fragment's view is created. The same object is read by setup and
     * written by onPause.
     */
    public void setPartition(PartitionModel.Partition partition) {
        this.partition = partition;
    }

    @OnClick(R.id.buzzer_input_btn)
    protected void onBuzzInputClick(View v) {
        onCheckChange(checkBuzzerInput);
    }

    @OnClick(R.id.buzzer_output_btn)
    protected void onBuzzOutputClick(View v) {
        onCheckChange(checkBuzzerOutput);
    }

    /**
     * Does nothing while the check is clear. The picker opens at the current time in 24-hour mode,
     * and the chosen time only sets the label, which onPause saves as the arm or disarm date.
     */
    private void onAutoClick(View check, TextView lblText) {
        if (!check.isSelected()) return;
        Calendar mCurrentTime = Calendar.getInstance();
        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker = new TimePickerDialog(getContext(), (timePicker, selectedHour, selectedMinute) -> onTimePick(lblText, selectedHour, selectedMinute), hour, minute, true);
        mTimePicker.show();
    }

    private void onTimePick(TextView lblText, int selectedHour, int selectedMinute) {
        // Pads hour and minute to two digits each: 9 and 5 give "09:05", while 14 and 30 give
        // "14:30".
        lblText.setText(((selectedHour < 10) ? "0" : "") + selectedHour + ":" + ((selectedMinute < 10) ? ("0" + selectedMinute) : selectedMinute + ""));
    }

    /**
     * Flips the selected state that these plain Views use as a checkbox.
     */
    private void onCheckChange(View c) {
        c.setSelected(!c.isSelected());
    }

    @Override
    public void onPause() {
        super.onPause();
        partition.setName(inputName.getText().toString());
        // Both time fields are stored as whatever number string2Number makes of the field text.
        partition.setTimeToExit(defaultDataUtil.string2Number(inputTimeForOutput.getText().toString()));
        partition.setAlarmTime(defaultDataUtil.string2Number(inputAlarmTime.getText().toString()));
        partition.setEntryQuietSignalling(checkBuzzerInput.isSelected());
        partition.setExitQuietSignalling(checkBuzzerOutput.isSelected());
        partition.setAutoArm(checkAutoArm.isSelected());
        partition.setAutoArmDate(lblAutoArm.getText().toString());
        partition.setAutoDisarm(checkAutoDisarm.isSelected());
        partition.setAutoDisarmDate(lblAutoDisarm.getText().toString());
        // Items keep the order of the inputs from setupList, so index i in values maps back to
        // line i of the partition.
        List<Boolean> values = new ArrayList<>();
        for (SelectableTextItem item: adapter.getValues()) {
            values.add(item.isState());
        }
        partition.setLines(values);
    }
}
