/*
 * Holds the values of a status diagnostic frame. The constructor passes the frame to
 * DiagnosticEvent, then reads eleven values with Common.getLEUshort from consecutive two-byte
 * slots starting at payloadOffset. Any value whose bytes are missing stays 0. Getters and setters
 * expose each value, and toString lists them before the parent's text.
 */
package pl.obdafen.cpxlib.diagnostics;

import pl.obdafen.cpxlib.utils.Common;

public class DiagnosticStatusEvent extends DiagnosticEvent {
    /**
     * Slot at payloadOffset + 0; each following value sits 2 bytes further on, in the order of the
     * fields declared below.
     */
    private int inputs;

    public int getInputs() {
        return inputs;
    }

    public void setInputs(int inputs) {
        this.inputs = inputs;
    }

    public int getLocks() {
        return locks;
    }

    public void setLocks(int locks) {
        this.locks = locks;
    }

    public int getOutputs() {
        return outputs;
    }

    public void setOutputs(int outputs) {
        this.outputs = outputs;
    }

    public int getPartitions() {
        return partitions;
    }

    public void setPartitions(int partitions) {
        this.partitions = partitions;
    }

    public int getBat_voltage() {
        return bat_voltage;
    }

    public void setBat_voltage(int bat_voltage) {
        this.bat_voltage = bat_voltage;
    }

    public int getAc_voltage() {
        return ac_voltage;
    }

    public void setAc_voltage(int ac_voltage) {
        this.ac_voltage = ac_voltage;
    }

    public int getPstn_voltage() {
        return pstn_voltage;
    }

    public void setPstn_voltage(int pstn_voltage) {
        this.pstn_voltage = pstn_voltage;
    }

    public int getPstn_threshold() {
        return pstn_threshold;
    }

    public void setPstn_threshold(int pstn_threshold) {
        this.pstn_threshold = pstn_threshold;
    }

    public int getFailures() {
        return failures;
    }

    public void setFailures(int failures) {
        this.failures = failures;
    }

    public int getTimeouts() {
        return timeouts;
    }

    public void setTimeouts(int timeouts) {
        this.timeouts = timeouts;
    }

    public int getInput_tampers() {
        return input_tampers;
    }

    public void setInput_tampers(int input_tampers) {
        this.input_tampers = input_tampers;
    }

    /**
     * Declared in slot order after inputs, from locks at +2 through timeouts at +18, with
     * input_tampers at +20.
     */
    private int locks;
    private int outputs;
    private int partitions;
    private int bat_voltage;
    private int ac_voltage;
    private int pstn_voltage;
    private int pstn_threshold;
    private int failures;
    private int timeouts;
    private int input_tampers;

    public DiagnosticStatusEvent(byte type, byte subtype, byte state, byte data[], int payloadOffset) {
        super(type, subtype, state, data, payloadOffset);
        // The first ten values are read only when all 20 bytes are present, so a shorter payload
        // leaves every one of them 0. For payloadOffset 4 and a 24-byte array this block runs, but
        // the next check needs 26 bytes, so input_tampers stays 0.
        if (data.length >= payloadOffset + 20) {
            inputs = Common.getLEUshort(data, payloadOffset + 0);
            locks = Common.getLEUshort(data, payloadOffset + 2);
            outputs = Common.getLEUshort(data, payloadOffset + 4);
            partitions = Common.getLEUshort(data, payloadOffset + 6);
            bat_voltage = Common.getLEUshort(data, payloadOffset + 8);
            ac_voltage = Common.getLEUshort(data, payloadOffset + 10);
            pstn_voltage = Common.getLEUshort(data, payloadOffset + 12);
            pstn_threshold = Common.getLEUshort(data, payloadOffset + 14);
            failures = Common.getLEUshort(data, payloadOffset + 16);
            timeouts = Common.getLEUshort(data, payloadOffset + 18);

        }
        // input_tampers has its own check, so a payload of only 20 bytes still yields the other
        // ten values.
        if (data.length >= payloadOffset + 22) {
            input_tampers = Common.getLEUshort(data, payloadOffset + 20);
        }

    }


    /**
     * Prints this class's values first, then the DiagnosticEvent part from super.toString().
     */
    @Override
    public String toString() {
        return "DiagnosticStatusEvent{" +
                "inputs=" + inputs +
                ", locks=" + locks +
                ", outputs=" + outputs +
                ", partitions=" + partitions +
                ", bat_voltage=" + bat_voltage +
                ", ac_voltage=" + ac_voltage +
                ", pstn_voltage=" + pstn_voltage +
                ", pstn_threshold=" + pstn_threshold +
                ", failures=" + failures +
                ", timeouts=" + timeouts +
                ", input_tampers=" + input_tampers +
                "} " + super.toString();
    }
}
