/*
 * Edits one server's connection parameters on a tab of the server-parameters pager: address, port,
 * retry interval, attempt count, disconnect delay and two flags. The owner must call
 * setServerParameters and setServerType before the view is created, because setup reads them
 * immediately. A backup tab also needs setPrimaryFragment, because the backup branch of setup
 * reaches into the primary page. Fields are filled from the model in onViewCreated and written
 * back into the same model object in onPause. The backup tab hides or shows parts of the primary
 * page as its own address is emptied or filled, and turning on its disconnect-after option selects
 * the primary page's try-default check.
 */
package com.norrito.controller.activities.configuration.access;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrito.R;
import com.norrito.core.application.AvaApplication;
import com.norrito.model.ServerType;
import com.norrito.utils.DefaultDataUtil;
import com.norrito.utils.text.InputFilterMinMaxFocusChangeListener;
import com.norrito.utils.text.InputFilterMinMaxOrEmptyFocusChangeListener;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.access.ServerParametersModel;

public class ServerParamsFragment extends Fragment {

    /**
     * These bounds are passed to the focus-change listeners below; for example, the retry interval
     * field gets 70 to 1275 and the attempt count gets 1 to 100.
     */
    private static final int INTERVAL_BETWEEN_SUBSEQUENT_MIN_VALUE = 70;
    private static final int INTERVAL_BETWEEN_SUBSEQUENT_MAX_VALUE = 1275;
    private static final int NUMBER_OF_CONNECTION_ATTEMPTS_MIN_VALUE = 1;
    private static final int NUMBER_OF_CONNECTION_ATTEMPTS_MAX_VALUE = 100;
    private static final int DISCONNECT_AFTER_MIN_VALUE = 60;
    private static final int DISCONNECT_AFTER_MAX_VALUE = 1275;
    /**
     * The port bounds cover the full 16-bit range, 0 to 65535.
     */
    private static final int PORT_NUMBER_MAX_VALUE = 65535;
    private static final int PORT_NUMBER_MIN_VALUE = 0;

    @BindView(R.id.try_default_server_btn)
    protected View btnTryDefaultServer;

    @BindView(R.id.try_default_server_check)
    protected View checkTryDefaultServer;

    @BindView(R.id.disconnect_delay_container)
    protected View lyDisconnectDelay;

    @BindView(R.id.server_ip_input)
    protected EditText inputServerIp;

    @BindView(R.id.server_port_input)
    protected EditText inputServerPort;

    @BindView(R.id.connection_delay_input)
    protected EditText inputConnectionDelay;

    @BindView(R.id.server_tries_input)
    protected EditText inputServerTries;

    @BindView(R.id.disconnect_delay_input)
    protected EditText inputDisconnectDelay;

    @BindView(R.id.disconnect_after_btn)
    protected View btnDisconnectAfter;

    @BindView(R.id.disconnect_after_check)
    protected View checkDisconnectAfter;

    @BindView(R.id.server_port_btn)
    protected View serverPortBtn;

    @BindView(R.id.connection_attempts_btn)
    protected View connectionAttemptsBtn;

    @BindView(R.id.attempts_before_switching_btn)
    protected View attemptsBeforeSwitchingBtn;

    @Inject
    protected DefaultDataUtil defaultDataUtil;

    /**
     * Selects the variant in setup. DEFAULT shows the try-default button. BACKUP turns on the
     * address-driven visibility. Any type other than BACKUP hides the disconnect-delay controls.
     */
    private ServerType serverType;
    /**
     * Set only for the backup tab; SetVisibilityForServerIP and onDisconnectAfterClick change
     * views on this fragment.
     */
    private ServerParamsFragment primaryFragment;
    private ServerParametersModel serverParameters;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_server_params, container, false);

        // Injects defaultDataUtil, which onPause needs to turn the numeric fields back into
        // numbers.
        AvaApplication.getAvaApplication(getContext()).getSingleComponent().inject(this);

        // Binds the fields and click handlers to the inflated view; setup in onViewCreated depends
        // on these fields being non-null.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The port field gets a different listener type from the other three numeric fields,
        // together with the port bounds.
        inputServerPort.setOnFocusChangeListener(new InputFilterMinMaxOrEmptyFocusChangeListener(inputServerPort, PORT_NUMBER_MIN_VALUE, PORT_NUMBER_MAX_VALUE));
        inputConnectionDelay.setOnFocusChangeListener(new InputFilterMinMaxFocusChangeListener(inputConnectionDelay, INTERVAL_BETWEEN_SUBSEQUENT_MIN_VALUE, INTERVAL_BETWEEN_SUBSEQUENT_MAX_VALUE));
        inputServerTries.setOnFocusChangeListener(new InputFilterMinMaxFocusChangeListener(inputServerTries, NUMBER_OF_CONNECTION_ATTEMPTS_MIN_VALUE, NUMBER_OF_CONNECTION_ATTEMPTS_MAX_VALUE));
        inputDisconnectDelay.setOnFocusChangeListener(new InputFilterMinMaxFocusChangeListener(inputDisconnectDelay, DISCONNECT_AFTER_MIN_VALUE, DISCONNECT_AFTER_MAX_VALUE));
        setup();
    }

    private void setup() {
        inputServerIp.setText(serverParameters.getServerAdress());
        inputServerPort.setText(serverParameters.getServerPort());
        // Numbers are turned into text by concatenating them with an empty string, so the int 70
        // shows as 70.
        inputConnectionDelay.setText(serverParameters.getIntervalBetweenSubsequentConnectionAttempts() + "");
        inputServerTries.setText(serverParameters.getNumberOfConnectionAttemptsBeforeSwitchingToBackupServer() + "");
        btnTryDefaultServer.setVisibility(serverType == ServerType.DEFAULT ? View.VISIBLE : View.GONE);

        // The check views act as checkboxes through their selected state, which onPause reads back
        // into the model.
        checkTryDefaultServer.setSelected(serverParameters.getAlwaysTryToConnectToPrimaryServerAtFirst());

        if (serverType == ServerType.BACKUP) {
            // The watcher is added after the address text is already set, so the initial setText
            // does not trigger it; the explicit call below applies the starting visibility
            // instead.
            inputServerIp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Example: clearing the backup address to length 0 hides the backup's port,
                    // attempts and disconnect controls, and also the primary tab's try-default and
                    // attempts-before-switching buttons; typing one character shows them again.
                    SetVisibilityForServerIP(s.length() == 0 ? View.GONE : View.VISIBLE);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            checkDisconnectAfter.setSelected(serverParameters.getDisconnectAfterCheckBox());
            SetVisibilityForServerIP(inputServerIp.getText().toString().length() == 0 ? View.GONE : View.VISIBLE);
        } else {
            lyDisconnectDelay.setVisibility(View.GONE);
            btnDisconnectAfter.setVisibility(View.GONE);
        }

        // This field is always filled, even when its container is hidden, so onPause writes a
        // value back for every server type.
        inputDisconnectDelay.setText(serverParameters.getDisconnectAfter() + "");
    }

    @OnClick(R.id.try_default_server_btn)
    protected void onTryDefaultClick(View v) {
        // Only flips the selected state; the new value reaches the model in onPause.
        checkTryDefaultServer.setSelected(!checkTryDefaultServer.isSelected());
    }

    @OnClick(R.id.disconnect_after_btn)
    protected void onDisconnectAfterClick(View v) {
        checkDisconnectAfter.setSelected(!checkDisconnectAfter.isSelected());
        // The delay input is shown only while disconnect-after is selected.
        lyDisconnectDelay.setVisibility(checkDisconnectAfter.isSelected() ? View.VISIBLE : View.GONE);
        // Example: on the backup tab, selecting disconnect-after forces the primary tab's
        // try-default check to selected; unselecting it leaves the primary check unchanged.
        if (serverType == ServerType.BACKUP && primaryFragment != null && checkDisconnectAfter.isSelected()) {
            primaryFragment.checkTryDefaultServer.setSelected(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every field is saved, including those hidden on this tab, so a hidden value is written
        // back exactly as it was loaded unless it was changed.
        serverParameters.setServerAdress(inputServerIp.getText().toString());
        serverParameters.setServerPort(inputServerPort.getText().toString());
        // string2Number converts the field text for the numeric setters; what it returns for empty
        // or non-numeric text is decided inside DefaultDataUtil.
        serverParameters.setIntervalBetweenSubsequentConnectionAttempts(defaultDataUtil.string2Number(inputConnectionDelay.getText().toString()));
        serverParameters.setNumberOfConnectionAttemptsBeforeSwitchingToBackupServer(defaultDataUtil.string2Number(inputServerTries.getText().toString()));
        serverParameters.setDisconnectAfterCheckBox(checkDisconnectAfter.isSelected());
        serverParameters.setAlwaysTryToConnectToPrimaryServerAtFirst(checkTryDefaultServer.isSelected());
        serverParameters.setDisconnectAfter(defaultDataUtil.string2Number(inputDisconnectDelay.getText().toString()));
    }

    /**
     * Applies one visibility value to the backup tab's dependent controls and to two buttons on
     * the primary tab.
     */
    private void SetVisibilityForServerIP(int visibilityForServerIP) {
        btnDisconnectAfter.setVisibility(visibilityForServerIP);
        serverPortBtn.setVisibility(visibilityForServerIP);
        connectionAttemptsBtn.setVisibility(visibilityForServerIP);
        attemptsBeforeSwitchingBtn.setVisibility(visibilityForServerIP);
        btnDisconnectAfter.setVisibility(visibilityForServerIP);
        checkDisconnectAfter.setVisibility(visibilityForServerIP);
        // Keeps the delay container hidden while disconnect-after is unselected, even when the
        // address is filled.
        lyDisconnectDelay.setVisibility(checkDisconnectAfter.isSelected() ? visibilityForServerIP : View.GONE);
        primaryFragment.btnTryDefaultServer.setVisibility(visibilityForServerIP);
        primaryFragment.attemptsBeforeSwitchingBtn.setVisibility(visibilityForServerIP);
    }

    /**
     * Must be called before the view is created, because setup branches on this value.
     */
    public void setServerType(ServerType serverType) {
        this.serverType = serverType;
    }

    /**
     * Must be called before the view is created; setup reads from this model and onPause writes
     * into it.
     */
    public void setServerParameters(ServerParametersModel serverParameters) {
        this.serverParameters = serverParameters;
    }

    /**
     * Called for the backup tab so it can change views on the primary tab.
     */
    public void setPrimaryFragment(ServerParamsFragment primaryFragment) {
        this.primaryFragment = primaryFragment;
    }
}
