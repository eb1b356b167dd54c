/*
 * Shows the live diagnostic state of a device's inputs and outputs in two grids and keeps that
 * state current. On resume, and on each "BluetoothUpdate" broadcast while resumed, updateGrids
 * does two things: it builds each grid's adapter once from the diagnostics manager's model, then
 * refreshes the lists from that model. When the bound provider holds an extended status packet, it
 * also decodes input, output, service and wireless-zone states from the packet's bit fields. The
 * provider binding lasts from onCreate to onDestroy and can be null at any moment, so each use
 * checks it first. The input list, the output list and the last extended status are shared state
 * for all these steps.
 */
package com.norrito.controller.activities.diagnosis;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.norrito.R;
import com.norrito.controller.activities.ToolbarActivity;
import com.norrito.controller.adapters.DiagnosticInputAdapter;
import com.norrito.controller.adapters.DiagnosticOutputAdapter;
import com.norrito.core.managers.DiagnosticsManager;
import com.norrito.core.services.BluetoothService;
import com.norrito.core.services.DiagnosticPacket;
import com.norrito.core.services.IDiagnosticProvider;
import com.norrito.model.BluetoothCommand;
import com.norrito.model.DrawerMenuMode;
import com.norrito.view.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.diagnostics.ZoneStatus;
import pl.obdafen.cpxlib.models.diagnostics.DiagnosticIOModel;
import pl.obdafen.cpxlib.models.diagnostics.DiagnosticInputModel;
import pl.obdafen.cpxlib.models.diagnostics.DiagnosticOutputModel;

public class InputOutputDiagnosisActivity extends ToolbarActivity {

    private static final int INPUT_COUNT = 12;
    private static final int OUTPUT_COUNT = 4;
    /**
     * When true, each status refresh first asks the provider to send the debug command.
     */
    private static boolean isdebugstatus = false;
    @Inject
    protected DiagnosticsManager diagnosticsManager;
	/**
	 * Set only while the service connection is live: null before onServiceConnected and again
	 * after a disconnect.
	 */
	IDiagnosticProvider mIDiagnosticProvider;
    @BindView(R.id.no_input_data_lbl)
    protected View lblNoInputData;
    @BindView(R.id.no_output_data_lbl)
    protected View lblNoOutputData;
    @BindView(R.id.inputs_grid)
    protected ExpandableHeightGridView gridInputs;
    @BindView(R.id.outputs_grid)
    protected ExpandableHeightGridView gridOutputs;
    private DiagnosticInputAdapter adapterInputs;
    /**
     * A new list built from the model's inputs and trimmed to the device type's input count; the
     * adapter and the status decoding both work on it.
     */
    private List<DiagnosticInputModel.DiagnosticInput> inputs;
    /**
     * Holds the list as returned by the model; updateOutputs and the status decoding change it in
     * place.
     */
    private List<DiagnosticOutputModel.DiagnosticOutput> outputs;
    private DiagnosticOutputAdapter adapterOutputs;
    private BroadcastReceiver receiver;
    private DeviceType deviceType;
    /**
     * Last extended status, merged with its predecessor on each new packet; null until the first
     * packet arrives.
     */
    private DiagnosticPacket.ExtendedStatus status;
	private ServiceConnection mConnection = new ServiceConnection(){

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mIDiagnosticProvider = IDiagnosticProvider.Stub.asInterface(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.e("AVA", "Service has unexpectedly disconnected");
            mIDiagnosticProvider = null;

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_output_diagnosis;
    }

    @Override
    protected DrawerMenuMode getDrawerMenuMode() {
        return DrawerMenuMode.DIAGNOSIS;
    }

    @Override
    public void saveData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.input_output);
        getSingleComponent().inject(this);
        Intent mServiceIntent = new Intent(this, BluetoothService.class);
		mServiceIntent.setAction(IDiagnosticProvider.class.getName());
        // BIND_AUTO_CREATE creates the service if it is not running; the provider only becomes
        // available later, in onServiceConnected.
        bindService(mServiceIntent, mConnection, BIND_AUTO_CREATE);
        // Only creates the receiver; onResume registers it.
        setupReceiver();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the bindService call in onCreate.
        unbindService(mConnection);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void onDebugClicked() {
		if (mIDiagnosticProvider != null) {
			try {
				mIDiagnosticProvider.send(BluetoothCommand.SEND_DEBUG.getIndex());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
    }

    private void setupReceiver() {
        // The intent's contents are ignored; any matching broadcast triggers a full refresh.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateGrids();
            }
        };
    }

    private void setupInputGrid() {
        // The adapter is built once, and later calls return at once, so later data reaches the
        // grid only through updateInputs and notifyDataSetChanged.
        if (adapterInputs != null)
            return;
        if (doesNotHaveDiagnosticInputs())
            return;

        inputs = new ArrayList<>(diagnosticsManager.getInputOutputModel().getInputs().getDiagnosticInputList());
        deviceType = DeviceType.getDeviceTypeByName(diagnosticsManager.getStatusModel().getDeviceType());
        // With a known device type, only its first getInputCount() entries are kept; for example,
        // 12 model inputs and a count of 8 leave inputs 0 to 7. An unknown type keeps them all.
        if(deviceType != null){
            inputs = new ArrayList<>(inputs.subList(0, deviceType.getInputCount()));
        }

        adapterInputs = new DiagnosticInputAdapter(this, inputs, R.layout.input_item, deviceType);
        gridInputs.setExpanded(true);
        gridInputs.setAdapter(adapterInputs);
        lblNoInputData.setVisibility(View.GONE);
    }

    /**
     * True when any link from the model to the input list is null or the list is empty, so
     * setupInputGrid never dereferences a missing part.
     */
    private boolean doesNotHaveDiagnosticInputs() {
        DiagnosticIOModel diagnosticIOModel = diagnosticsManager.getInputOutputModel();
        if (diagnosticIOModel == null
                || diagnosticIOModel.getInputs() == null
                || diagnosticIOModel.getInputs().getDiagnosticInputList() == null
                || diagnosticIOModel.getInputs().getDiagnosticInputList().isEmpty())
            return true;
        return false;
    }

    private void setupOutputGrid() {
        if (adapterOutputs != null)
            return;
        if (doesNotHaveDiagnosticOutputs())
            return;

        outputs = diagnosticsManager.getInputOutputModel().getOutputs().getDiagnosticOutputList();
        adapterOutputs = new DiagnosticOutputAdapter(this, outputs, R.layout.output_item);
        gridOutputs.setExpanded(true);
        gridOutputs.setAdapter(adapterOutputs);
        lblNoOutputData.setVisibility(View.GONE);
    }

    /**
     * Same checks as for inputs, applied to the output side of the model.
     */
    private boolean doesNotHaveDiagnosticOutputs() {
        DiagnosticIOModel diagnosticIOModel = diagnosticsManager.getInputOutputModel();
        if (diagnosticIOModel == null
                || diagnosticIOModel.getOutputs() == null
                || diagnosticIOModel.getOutputs().getDiagnosticOutputList() == null
                || diagnosticIOModel.getOutputs().getDiagnosticOutputList().isEmpty())
            return true;
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so broadcasts refresh the grids only while
        // the screen is in front; the direct updateGrids call fills the grids without waiting for
        // a broadcast.
        registerReceiver(receiver, new IntentFilter("BluetoothUpdate"));
        updateGrids();
    }

    /**
     * Setup has to come first, because both update methods call notifyDataSetChanged on the
     * adapters it creates.
     */
    private void updateGrids() {
        setupInputGrid();
        setupOutputGrid();
        updateInputGrid();
        updateOutputGrid();
    }

    private void updateInputGrid() {
        DiagnosticInputModel diagnosticInputModel = diagnosticsManager.getInputOutputModel().getInputs();
		// Decodes the latest packet into inputs and outputs before updateInputs copies the model's
		// entries in.
		updateExtStatus();

        if (diagnosticInputModel.getDiagnosticInputList() == null || diagnosticInputModel.getDiagnosticInputList().isEmpty())
            return;
        updateInputs(diagnosticInputModel.getDiagnosticInputList());
        adapterInputs.notifyDataSetChanged();
    }

	private void updateExtStatus(){
		if (mIDiagnosticProvider != null) {
			try {
				if(isdebugstatus){
					mIDiagnosticProvider.send(BluetoothCommand.SEND_DEBUG.getIndex());
				}
				DiagnosticPacket packet = mIDiagnosticProvider.getLastMultiStatus();
				if (packet != null) {
					if (packet.hasExtendedStatus()) {
						// update packet
						updatePacket(packet);
						// bytes
						Integer directTamper = status.getData(3);
						Integer directOn = status.getData(1);
						Integer directL = status.getData(2);
						if(null!=directTamper&&null!=directOn&&null!=directL){
							// Masking with 0xFFFFFFFFL reads the int as unsigned 32 bits, so -1
							// becomes 4294967295 and bit 31 is tested without sign extension.
							long tamper = directTamper.intValue() & 0xFFFFFFFFL;
							long on = directOn.intValue() & 0xFFFFFFFFL;
							long l = directL.intValue() & 0xFFFFFFFFL;
							for (DiagnosticInputModel.DiagnosticInput input : inputs) {
								// Input number n tests bit n: input 4 gives mask 16, and a tamper
								// value of 0x14 has that bit, so input 4 becomes TAMPERED. Tamper
								// beats locked, locked beats on, and no bit in any of the three
								// gives OFF.
								long iMask = 1l << input.getInputNumber(); // mask
								if ((tamper & iMask) == iMask) // full mask
								{
									input.setInputState(DiagnosticInputModel.DiagnosticInputState.TAMPERED);
								} else {
									if ((l & iMask) == iMask) {
										input.setInputState(DiagnosticInputModel.DiagnosticInputState.LOCKED);
									}else
									if((on&iMask)==iMask){
										input.setInputState(DiagnosticInputModel.DiagnosticInputState.ON);
									}
									else {
										input.setInputState(DiagnosticInputModel.DiagnosticInputState.OFF);
									}
								}
							}
						}else {
							// boolean
							Boolean[] directTamper1 = status.getBigDataBoolArray(3);
							Boolean[] directOn1 = status.getBigDataBoolArray(1);
							Boolean[] directL1 = status.getBigDataBoolArray(2);
							for (int i = 0; i < inputs.size(); i++) {
								DiagnosticInputModel.DiagnosticInput input = inputs.get(i);
								if (null != directTamper1 && directTamper1[input.getInputNumber()]) {
									input.setInputState(DiagnosticInputModel.DiagnosticInputState.TAMPERED);
								} else if (null != directL1 && directL1[input.getInputNumber()]) {
									input.setInputState(DiagnosticInputModel.DiagnosticInputState.LOCKED);
								} else if (null != directOn1 && directOn1[input.getInputNumber()]) {
									input.setInputState(DiagnosticInputModel.DiagnosticInputState.ON);
								} else {
									input.setInputState(DiagnosticInputModel.DiagnosticInputState.OFF);
								}
							}
						}

						// bytes
						Integer r = status.getData(5);
						if(null!=r){
							for (DiagnosticOutputModel.DiagnosticOutput output : outputs) {
								// Output n is on when bit n of slot 5 is set; for example, r = 6
								// (binary 110) turns outputs 1 and 2 on and output 0 off. When
								// slot 5 is null, outputs keep their states.
								boolean onDirect = ((1 << output.getOutputNumber()) & r) != 0;
								output.setOn(onDirect);
							}
						}
						// bytes
						Integer malf = status.getData(18);
						Integer serv = status.getData(17);

						// Slot 18 supplies malfunction bits and slot 17 service bits, tested per
						// input number the same way as the tamper bits.
						if(null!=malf&&serv!=null){
							long mal = malf.intValue() & 0xFFFFFFFFL;
							long se = serv.intValue() & 0xFFFFFFFFL;
							for (DiagnosticInputModel.DiagnosticInput input : inputs) {
								long iMask = 1l << input.getInputNumber();
								boolean malfunction=(mal & iMask) == iMask;
								boolean service = (se & iMask) == iMask;
								updateInputServiceMafunction(input, malfunction, service);

							}
						}else {

							// boolean
							Boolean[] directMalf = status.getBigDataBoolArray(18);
							// Fallback as above: a null array means the flag is false for every
							// input.
							Boolean[] directService = status.getBigDataBoolArray(17);
							for (int i = 0; i < inputs.size(); i++) {
								DiagnosticInputModel.DiagnosticInput input = inputs.get(i);
								updateInputServiceMafunction(input, directMalf != null && directMalf[input.getInputNumber()], directService != null && directService[input.getInputNumber()]);
							}
						}
						
						// Now zones
						Map<Integer, ZoneStatus> zoneStatusMap = status.getZoneStatusMap();
						for (Map.Entry<Integer, ZoneStatus> entry : zoneStatusMap.entrySet()) {
							// Zone keys are used as positions in inputs, not as input numbers;
							// keys at or beyond the list size are skipped.
							if (entry.getKey() < inputs.size()) {
								DiagnosticInputModel.DiagnosticInput input = inputs.get(entry.getKey());
								int signalStrength = entry.getValue().getSignalStrength();
								input.setSignalLevel(signalStrength);
								// A positive signal marks the input as wireless and lets the
								// zone's status byte replace the service state decoded above. A
								// tamper flag here wins over an alarm flag when setting the input
								// state.
								if (signalStrength > 0) {
									input.setWireless(true);
									ZoneStatus.WirelessStatusByte wirelessStatusByte = entry.getValue()
											.getWirelessStatusByte();
									boolean malfunction = wirelessStatusByte.isMalfunction();
									boolean service = wirelessStatusByte.isService_time();
									updateInputServiceMafunction(input, malfunction, service);
									if (wirelessStatusByte.isTamper()) {
										input.setInputState(DiagnosticInputModel.DiagnosticInputState.TAMPERED);
									} else if (wirelessStatusByte.isAlarm()) {
										input.setInputState(DiagnosticInputModel.DiagnosticInputState.ON);
									} else if (wirelessStatusByte.isAlarm()) {
										input.setInputState(DiagnosticInputModel.DiagnosticInputState.OFF);
									}
								}
							}
						}

					}
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Folds the two flags into one of four service states: both set gives MALFUNCTION_AND_SERVICE,
	 * and neither gives NONE.
	 */
	private void updateInputServiceMafunction(DiagnosticInputModel.DiagnosticInput input,
	boolean malfunction, boolean service) {
		if (malfunction && service) {
			input.setInputServiceState(DiagnosticInputModel.DiagnosticServiceInputState.MALFUNCTION_AND_SERVICE);
		} else if (malfunction) {
			input.setInputServiceState(DiagnosticInputModel.DiagnosticServiceInputState.MALFUNCTION);
		} else if (service) {
			input.setInputServiceState(DiagnosticInputModel.DiagnosticServiceInputState.SERVICE);
		} else {
			input.setInputServiceState(DiagnosticInputModel.DiagnosticServiceInputState.NONE);
		}
	}
	/**
	 * Replaces status with the packet's extended view and passes the previous status, which is
	 * null for the first packet, to supplement on the new one.
	 */
	private void updatePacket(DiagnosticPacket packet) {
		DiagnosticPacket.ExtendedStatus oldPacket = status;
		this.status = packet.asExtendedStatus();
		status.supplement(oldPacket);
	}
    /**
     * Copies model entries into inputs by position. Model entries beyond the list are appended,
     * inputs past the model's end are turned off, and the rest clone their model entry.
     */
    private void updateInputs(ArrayList<DiagnosticInputModel.DiagnosticInput> diagnosticInputs) {
        int n = diagnosticInputs.size();
        // With a known type, inputs is trimmed and n capped first; a count of 8 and 12 model
        // entries clones only entries 0 to 7. With no type, 10 model entries against 12 inputs
        // turn inputs 10 and 11 off.
        deviceType = DeviceType.getDeviceTypeByName(diagnosticsManager.getStatusModel().getDeviceType());
        if(deviceType != null){
            inputs = new ArrayList<>(inputs.subList(0, deviceType.getInputCount()));
            n = deviceType.getInputCount();
        }
        for (int i = 0; i < inputs.size() || i < n; i++) {
            if (i >= inputs.size()) {
                inputs.add(diagnosticInputs.get(i));
                continue;
            }
            DiagnosticInputModel.DiagnosticInput diagnosticInput = inputs.get(i);
            if (i >= diagnosticInputs.size()) {
                diagnosticInput.turnOff();
                continue;
            }
            diagnosticInput.clone(diagnosticInputs.get(i));
        }
    }

    private void updateOutputGrid() {
        DiagnosticOutputModel diagnosticOutputModel = diagnosticsManager.getInputOutputModel().getOutputs();
        // This local holds the model's list, while updateOutputs writes into the field of the same
        // name.
        List<DiagnosticOutputModel.DiagnosticOutput> outputs = null;
        if (diagnosticOutputModel != null) {
            outputs = diagnosticOutputModel.getDiagnosticOutputList();
        }
        if (outputs == null || outputs.isEmpty()) {
            return;
        }
        updateOutputs(outputs);
        adapterOutputs.notifyDataSetChanged();
    }

    /**
     * Same positional rules as updateInputs, but with no device-type cap: append extra entries,
     * turn off surplus ones, clone the rest.
     */
    private void updateOutputs(List<DiagnosticOutputModel.DiagnosticOutput> diagnosticOutputs) {
        for (int i = 0; i < outputs.size() || i < diagnosticOutputs.size(); i++) {
            if (i >= outputs.size()) {
                outputs.add(diagnosticOutputs.get(i));
                continue;
            }
            DiagnosticOutputModel.DiagnosticOutput diagnosticOutput = outputs.get(i);
            if (i >= diagnosticOutputs.size()) {
                diagnosticOutput.turnOff();
                continue;
            }
            diagnosticOutput.clone(diagnosticOutputs.get(i));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        if (receiver != null)
            unregisterReceiver(receiver);
    }
}
