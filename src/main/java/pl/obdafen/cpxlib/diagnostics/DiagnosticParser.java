/*
 * Checks raw diagnostic frames and applies them to a shared DiagnosticModel. parse validates the
 * CRC, reads the header and steps over an extra ID block for some formats. parseFrameWithFormat
 * then builds the event class chosen by the format id and passes it to the matching updateModel
 * overload, which changes inputs, outputs or status in the model. The frame's text report is kept
 * in lastReport and returned by parse; it stays empty unless the chosen update writes it.
 */
package pl.obdafen.cpxlib.diagnostics;

import pl.obdafen.cpxlib.models.diagnostics.DiagnosticInputModel;
import pl.obdafen.cpxlib.models.diagnostics.DiagnosticModel;
import pl.obdafen.cpxlib.models.diagnostics.DiagnosticOutputModel;
import pl.obdafen.cpxlib.utils.Common;
import pl.obdafen.cpxlib.utils.Logger;

public class DiagnosticParser {
    private static final String TAG = DiagnosticParser.class.getSimpleName();
    private DiagnosticModel model;
    private String lastReport = "";

    public DiagnosticParser(DiagnosticModel deviceModel) {
        this.model = deviceModel;
    }

    public String getLastReport() {
        return lastReport;
    }

    public String parse(byte[] data) {
        lastReport = "";
        // The header is 10 bytes: CRC at 0, address at 1, a 4-byte timestamp at 2, then event
        // type, number, big flag and format id at 6 to 9. A shorter frame or a CRC mismatch
        // returns an empty report and leaves the model unchanged.
        if (data.length >= 10) {
            // The CRC-8 covers the data.length - 1 bytes from index 1 to the end and is compared
            // with the stored byte at index 0.
            byte expectedCrc = (byte) Common.crc_8(data, 1, data.length - 1, 0x18, 0);
            byte crc = data[0];
            if (expectedCrc == crc) {
                byte addr = data[1];
                long timestamp = Common.getLEUint(data, 2);

                byte evt_type = data[6];
                byte evt_number = data[7];
                byte evt_big = data[8];
                byte evt_format_id = data[9];

                long signal_ID = 0;
                long module_ID = 0;
                int byteID01 = 0;
                int byteID02 = 0;
                int idx = 10;
                // Formats 0x10 to 0x1F carry a 12-byte ID block (two 16-bit and two 32-bit
                // values), so their payload starts at 22 instead of 10.
                if ((evt_format_id >= 0x10) && (evt_format_id < 0x20)) {
                    byteID01 = Common.getLEUshort(data, idx);
                    byteID02 = Common.getLEUshort(data, idx + 2);
                    signal_ID = Common.getLEUint(data, idx + 4);
                    module_ID = Common.getLEUint(data, idx + 8);
                    idx += 12;
                }
                parseFrameWithFormat(data, idx, evt_format_id, evt_type, evt_number, evt_big, byteID01, byteID02, signal_ID, module_ID);
            }
        }
        return lastReport;
    }

    private DiagnosticEvent parseFrameWithFormat(byte[] buf, int idx, byte fmt_id, byte evt_type, byte event_number, byte bigEvent, int byteID01, int byteID02, long signal_ID, long module_ID) {
        DiagnosticEvent dEvent;
        lastReport = "";
        // Format ids are 3 status, 32 IO signal, 14 description, 0 plain event and 36
        // multi-status; any other id builds a plain event and makes no model update. Because
        // dEvent is declared as DiagnosticEvent, the casts are what select each updateModel
        // overload; without them every call would go to the DiagnosticEvent one.
        if (fmt_id == 3) {
            dEvent = new DiagnosticStatusEvent(evt_type, event_number, bigEvent, buf, idx);
            updateModel((DiagnosticStatusEvent) dEvent);
        } else if (fmt_id == 32) {
            dEvent = new DiagnosticIOEvent(evt_type, event_number, bigEvent, buf, idx);
            updateModel((DiagnosticIOEvent) dEvent);
        } else if (fmt_id == 14) {
            dEvent = new DiagnosticDescriptionEvent(evt_type, event_number, bigEvent, buf, idx);
            updateModel((DiagnosticDescriptionEvent) dEvent);
        }else if (fmt_id == 0) {
            dEvent = new DiagnosticEvent(evt_type, event_number, bigEvent, buf, idx);
            updateModel((DiagnosticEvent) dEvent);
        }  else if (fmt_id == 36) {
            dEvent = new DiagnosticMultiStatusEvent(evt_type, event_number, bigEvent, buf, idx);
            updateModel((DiagnosticMultiStatusEvent) dEvent);
        } else {
            dEvent = new DiagnosticEvent(evt_type, event_number, bigEvent, buf, idx);
        }
        Logger.d(TAG, "parseFrameWithFormat:" + dEvent.toString());
        return dEvent;
    }

    private void updateModel(DiagnosticDescriptionEvent dEvent) {
        model.getStatusModel().setDeviceTypeInt(dEvent.getDeviceTypeInt());
        model.getStatusModel().setDeviceType(dEvent.getDeviceTypeString() + "");
        model.getStatusModel().setDeviceSerial(dEvent.getSerial_number() + "");
        // Integer math: a quality of 16 gives 16*100/32 = 50. This update does not set lastReport.
        model.getStatusModel().setGsmSignalLevel(dEvent.getSq_Sq() * 100 / 32);
    }

    /**
     * Input events index the input list directly by evt_number. Other event types leave the inputs
     * alone but still set the report.
     */
    private void updateModel(DiagnosticEvent dEvent) {
        int len = ((DiagnosticEvent) dEvent).evt_type;

        switch (len) {
            case 0: //EVENT_INPUT_ON;
                model.getDiagnosticIOModel().getInputs().getDiagnosticInputList().get(dEvent.evt_number).setState(DiagnosticInputModel.DiagnosticInputState.ON);
                break;
            case 1: //EVENT_INPUT_OFF;
                model.getDiagnosticIOModel().getInputs().getDiagnosticInputList().get(dEvent.evt_number).setState(DiagnosticInputModel.DiagnosticInputState.OFF);
                break;
            case 12: //EVENT_INPUT_LOCKED;
                model.getDiagnosticIOModel().getInputs().getDiagnosticInputList().get(dEvent.evt_number).setState(DiagnosticInputModel.DiagnosticInputState.LOCKED);
                break;
            case 13: //EVENT_INPUT_UNLOCKED;
                model.getDiagnosticIOModel().getInputs().getDiagnosticInputList().get(dEvent.evt_number).setState(DiagnosticInputModel.DiagnosticInputState.OFF);
                break;
            case 26: //EVENT_INPUT_TAMPERED;
                model.getDiagnosticIOModel().getInputs().getDiagnosticInputList().get(dEvent.evt_number).setState(DiagnosticInputModel.DiagnosticInputState.TAMPERED);
                break;
        }
        lastReport = dEvent.getEventReport();
    }

    private void updateModel(DiagnosticStatusEvent dStatusEvent) {
        int inputs = dStatusEvent.getInputs();
        int tampers = dStatusEvent.getInput_tampers();
        int locks = dStatusEvent.getLocks();
        int partitions = dStatusEvent.getPartitions();

        // Voltages arrive in thousandths, so 12345 becomes 12.345.
        float batLvl = dStatusEvent.getBat_voltage() / 1000F;
        float acLvl = dStatusEvent.getAc_voltage() / 1000F;
        int outputs = dStatusEvent.getOutputs();

        // Each input is tested against bit 1 << its number, so input 3 uses 0x08. Tamper takes
        // priority over lock, and lock over the on/off bit.
        for (DiagnosticInputModel.DiagnosticInput dInput : model.getDiagnosticIOModel().getInputs().getDiagnosticInputList()) {
            int iBit = 0x0001 << dInput.getInputNumber();
            if ((tampers & iBit) != 0) {
                dInput.setState(DiagnosticInputModel.DiagnosticInputState.TAMPERED);
            } else {
                if ((locks & iBit) != 0) {
                    dInput.setState(DiagnosticInputModel.DiagnosticInputState.LOCKED);
                } else {
                    if ((iBit & inputs) == 0) {
                        dInput.setState(DiagnosticInputModel.DiagnosticInputState.OFF);
                    } else {
                        dInput.setState(DiagnosticInputModel.DiagnosticInputState.ON);
                    }
                }
            }
        }
        for (DiagnosticOutputModel.DiagnosticOutput dOut : model.getDiagnosticIOModel().getOutputs().getDiagnosticOutputList()) {
            int iBit = 0x0001 << dOut.getOutputNumber();
            dOut.setOn((iBit & outputs) != 0);
        }
        // Scales 0–31 onto 0–100: 31 gives 100, and 16 gives 51 after truncation.
        float r = 100F * (dStatusEvent.getSq_Sq() / 31f);
        model.getStatusModel().setGsmSignalLevel((int) r);

        model.getStatusModel().setAcLevel(acLvl);

        // Bit 0 arms partition 1 and bit 1 arms partition 2; higher bits are not read.
        model.getStatusModel().setPartition1Armed((partitions & 0x01) > 0);
        model.getStatusModel().setPartition2Armed(((partitions >> 1) & 0x01) > 0);
        model.getStatusModel().setBatteryLevel(batLvl);
    }

    private void updateModel(DiagnosticIOEvent dIOEvent) {
        // IO events number inputs from 1, so event number 1 updates the first list entry; the
        // input is also marked wireless.
        model.getDiagnosticIOModel().getInputs().getDiagnosticInputList().get(dIOEvent.evt_number - 1).setSignalLevel(dIOEvent.getSignalLevel());
        model.getDiagnosticIOModel().getInputs().getDiagnosticInputList().get(dIOEvent.evt_number - 1).setWireless(true);
        lastReport = dIOEvent.getEventReport() + "Signal: " + dIOEvent.getSignalLevel();
    }
    private void updateModel(DiagnosticMultiStatusEvent dEvent) {
        // Any nonzero server connection value counts as connected; no report is set.
        model.getStatusModel().setGsmServerConnected(dEvent.getServer_conn() > 0);
    }
}
