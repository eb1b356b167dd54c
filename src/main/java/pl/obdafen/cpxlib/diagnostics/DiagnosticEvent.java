package pl.obdafen.cpxlib.diagnostics;

/**
 * A diagnostic frame: the header bytes after the time stamp (hundredths of a second, GSM signal
 * quality, bit error rate) and, for event frames, the payload's event index, type and number.
 */
public class DiagnosticEvent {
    int ticks;
    int sq_Sq;
    int ber;
    int evt_index;
    int evt_type;
    int evt_number;

    public DiagnosticEvent(byte ticks, byte quality, byte ber, byte[] buffer, int idx) {
        this.ticks = ticks & 0xFF;
        this.sq_Sq = quality & 0xFF;
        this.ber = ber & 0xFF;
        if (buffer.length >= idx + 3) {
            evt_index = buffer[idx] & 0xFF;
            evt_type = buffer[idx + 1] & 0xFF;
            evt_number = buffer[idx + 2] & 0xFF;
        }
    }

    public int getSq_Sq() {
        return sq_Sq;
    }

    public String getEventReport() {
        return "Event: " + evt_index + ", type: " + evt_type + ", number: " + evt_number;
    }

    @Override
    public String toString() {
        return "DiagnosticEvent{" +
                "ticks=" + ticks +
                ", sq_Sq=" + sq_Sq +
                ", ber=" + ber +
                ", evt_index=" + evt_index +
                ", evt_type=" + evt_type +
                ", evt_number=" + evt_number +
                '}';
    }
}
