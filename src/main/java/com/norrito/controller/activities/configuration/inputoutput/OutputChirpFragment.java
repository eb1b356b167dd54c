/*
 * Edits two timing values of a chirp output: the delay between signals and the signal duration.
 * setOutputModel must be called before the view is created, because onViewCreated fills both
 * fields from the model. onPause writes the text back through DefaultDataUtil.string2Number, so
 * the model is updated each time the fragment pauses. Both fields get a focus listener bounded by
 * CHIRP_MIN_VALUE and CHIRP_MAX_VALUE.
 */
package com.norrito.controller.activities.configuration.inputoutput;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrito.R;
import com.norrito.core.application.AvaApplication;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.text.InputFilterMinMaxFocusChangeListener;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.inputoutput.OutputModel;

/**
 * Fragment to configure chirp output
 */
public class OutputChirpFragment extends Fragment {

    /**
     * Shared bounds for both fields: 40 to 100000, as passed to
     * InputFilterMinMaxFocusChangeListener.
     */
    private static final int CHIRP_MIN_VALUE = 40;
    private static final int CHIRP_MAX_VALUE = 100000;

    @BindView(R.id.delay_input)
    protected EditText inputDelay;

    @BindView(R.id.sensitivity_input)
    protected EditText inputSensitivity;

    @Inject
    protected DefaultDataUtil defaultDataUtil;

    private OutputModel outputModel;
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_output_chirp, container, false);
        // Injection and binding happen here, so defaultDataUtil and both EditTexts are set before
        // onViewCreated and onPause use them.
        AvaApplication.getAvaApplication(getContext()).getSingleComponent().inject(this);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        inputDelay.setOnFocusChangeListener(new InputFilterMinMaxFocusChangeListener(inputDelay, CHIRP_MIN_VALUE, CHIRP_MAX_VALUE));
        inputSensitivity.setOnFocusChangeListener(new InputFilterMinMaxFocusChangeListener(inputSensitivity, CHIRP_MIN_VALUE, CHIRP_MAX_VALUE));

        inputDelay.setText(outputModel.getDelayBetweenSignals() + "");
        // The field bound as inputSensitivity shows the signal duration, and onPause writes it
        // back to the same property.
        inputSensitivity.setText(outputModel.getSignalDuration() + "");
    }

    @Override
    public void onPause() {
        super.onPause();

        // The text is converted on every pause, so leaving the fragment commits whatever the
        // fields hold at that moment.
        outputModel.setSignalDuration(defaultDataUtil.string2Number(inputSensitivity.getText()
                .toString()));
        outputModel.setDelayBetweenSignals(defaultDataUtil.string2Number(inputDelay.getText()
                .toString()));
    }

    //region ** Getters and Setters **

    public void setOutputModel(OutputModel outputModel) {
        this.outputModel = outputModel;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    //endregion
}
