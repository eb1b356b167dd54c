/*
 * Decodes an input signal event: when at least four bytes follow idx, the unsigned byte at idx+3
 * (0–255) becomes signalLevel, otherwise it stays 0. getEventReport appends it, with a percent
 * sign, to the base report.
 */
package pl.obdafen.cpxlib.diagnostics;

public class DiagnosticIOEvent extends DiagnosticEvent {

    public DiagnosticIOEvent(byte evt_big, byte evt_id, byte evt_len, byte[] buffer, int idx) {
        super(evt_big, evt_id, evt_len, buffer, idx);

        if (buffer.length >= (idx + 4)) {
            signalLevel = buffer[idx + 3] & 0xFF;
        }
    }
    int signalLevel;

    public int getSignalLevel() {
        return signalLevel;
    }

    @Override
    public String getEventReport() {

       return super.getEventReport()+", Signal: "+signalLevel+ "%";
    }

    @Override
    public String toString() {
        return "DiagnosticIOEvent{" +
                "signalLevel=" + signalLevel +
                "} " + super.toString();
    }
}
