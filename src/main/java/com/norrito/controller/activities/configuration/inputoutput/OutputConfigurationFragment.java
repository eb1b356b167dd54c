/*
 * Edits one output of the device configuration as a pager page. setOutput must be called before
 * the view is created, because onViewCreated copies the output's name, type, stand time, bistable
 * flag and partition flags into the widgets. onPause writes the widget state back into the same
 * output object. Choosing the chirp type hides the bistable and stand time rows, and the bistable
 * toggle hides stand time and resets its value. Throughout, the selected state of plain views
 * serves as the checkbox value.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.norrito.R;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.ViewUtil;
import com.norrito.utils.text.ByteSizeTextWatcher;
import com.norrito.utils.text.InputFilterMinMaxFocusChangeListener;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.models.inputoutput.OutputModel;

public class OutputConfigurationFragment extends Fragment {

    private static final int INPUT_STAND_TIME_MIN = 1;
    private static final int INPUT_STAND_TIME_MAX = 1000000;
    /**
     * Index of the chirp entry in the output_types array; it must stay in step with that array's
     * order.
     */
    private static final int CHIRP_OUTPUT_TYPE_POSITION = 6;

    @Inject
    protected ViewUtil viewUtil;

    @Inject
    protected DefaultDataUtil defaultDataUtil;

    @BindView(R.id.output_type_drop)
    protected Spinner dropOutputType;

    @Inject
    protected ConfigurationManager configurationManager;

    @BindView(R.id.bistable_check)
    protected View checkBistable;

    @BindView(R.id.partition_one_check)
    protected View checkPartitionOne;

    @BindView(R.id.partition_two_check)
    protected View checkPartitionTwo;

    @BindView(R.id.name_input)
    protected EditText inputName;

    @BindView(R.id.stand_time_input)
    protected EditText inputStandTime;

    @BindView(R.id.bistable_btn)
    protected RelativeLayout bistableBtn;

    @BindView(R.id.stand_time_btn)
    protected LinearLayout standTimeBtn;

    /**
     * This is the object the caller passed in, and onPause writes edits into it directly.
     */
    private OutputModel.Output output;
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_output_configuration, container, false);
        AvaApplication.getAvaApplication(getContext()).getSingleComponent().inject(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputName.setText(output.getName());
        // Devices whose id sorts before CPX220NWB keep the name read-only, but the name is still
        // shown and still written back in onPause.
        if (configurationManager.getDeviceType().getPcId() < DeviceType.CPX220NWB.getPcId()) {
            inputName.setEnabled(false);
        }
        inputName.addTextChangedListener(new ByteSizeTextWatcher(inputName, 32));
        viewUtil.setupDropDown(dropOutputType, R.array.output_types);
        // The spinner then reports this selection to onItemSelected, so a stored chirp type hides
        // its rows just as a user's choice would.
        dropOutputType.setSelection(output.getOutputTypeIndex());
        inputStandTime.setOnFocusChangeListener(new InputFilterMinMaxFocusChangeListener(inputStandTime,
                INPUT_STAND_TIME_MIN, INPUT_STAND_TIME_MAX));
        inputStandTime.setText(String.valueOf(output.getDuration()));
        standTimeBtn.setVisibility(output.getBistable() ? View.GONE : View.VISIBLE);
        checkBistable.setSelected(output.getBistable());
        checkPartitionOne.setSelected(output.getPartition1());
        checkPartitionTwo.setSelected(output.getPartition2());
    }

    @OnItemSelected(R.id.output_type_drop)
    protected void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For chirp, bistable is cleared so that onPause saves it as false. Other types restore
        // the bistable row and show stand time only when bistable is off.
        if (position == CHIRP_OUTPUT_TYPE_POSITION) {
            checkBistable.setSelected(false);
            bistableBtn.setVisibility(View.GONE);
            standTimeBtn.setVisibility(View.GONE);
        } else {
            bistableBtn.setVisibility(View.VISIBLE);
            standTimeBtn.setVisibility(checkBistable.isSelected() ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick(R.id.output_type_btn)
    protected void onOutputTypeClick(View view) {
        viewUtil.clickSpinner(dropOutputType);
    }

    @OnClick(R.id.bistable_btn)
    protected void onBistableClick(View view) {
        checkChange(checkBistable);
        standTimeBtn.setVisibility(checkBistable.isSelected() ? View.GONE : View.VISIBLE);
        // Stand time becomes 0 when bistable turns on and 1 when it turns off, so toggling on and
        // then off leaves 1 whatever the earlier value was.
        inputStandTime.setText(String.valueOf(checkBistable.isSelected() ? 0 : 1));
    }

    @OnClick(R.id.partition_one_btn)
    protected void onPartitionOneClick(View view) {
        checkChange(checkPartitionOne);
    }

    @OnClick(R.id.partition_two_btn)
    protected void onPartitionTwoClick(View view) {
        checkChange(checkPartitionTwo);
    }

    /**
     * Flips the selected state of whichever view is passed in; that state is the stored check
     * value.
     */
    private void checkChange(View checkPartitionOne) {
        checkPartitionOne.setSelected(!checkPartitionOne.isSelected());
    }

    public void setOutput(OutputModel.Output output) {
        this.output = output;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onPause() {
        super.onPause();
        output.setName(inputName.getText().toString());
        // The stand time text is saved even when its row is hidden.
        long stantTime = defaultDataUtil.string2Number(inputStandTime.getText().toString());
        output.setDuration(stantTime);
        // The spinner index itself is saved as the output type, so the array order is the stored
        // encoding.
        int positionSelected = dropOutputType.getSelectedItemPosition();
        output.setOutputTypeIndex(positionSelected);
        output.setBistable(checkBistable.isSelected());
        output.setPartition1(checkPartitionOne.isSelected());
        output.setPartition2(checkPartitionTwo.isSelected());
    }

}
