package pl.obdafen.cpxlib.diagnostics;

/**
 * Listen for diagnostic data
 */
public interface DiagnosticDataListener {
    void onData(byte[] data, int offset, int length);
}
