/*
 * Turns raw bytes from the stream into parsed diagnostic reports. readData drains the bytes that
 * are available and passes them to the optional listener. feed then mirrors the bit order of each
 * byte and pushes it through addByteToBuffer, a state machine that finds frames starting with 0x5a
 * 0xa5 and carrying a length byte. Each complete frame body goes to a DiagnosticParser built on
 * the same DiagnosticModel that getDiagnosticModel returns, and its String result is collected.
 * Frame state lives in fields, so a frame may span several readData calls, while lastReports holds
 * only the reports finished during the latest call.
 */
package pl.obdafen.cpxlib.diagnostics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.obdafen.cpxlib.models.diagnostics.DiagnosticModel;

public class DiagnosticReader {
    private static int FRAME_BEGIN_1 = 0x5a;
    private static int FRAME_BEGIN_2 = 0xa5;
    /**
     * Cleared at the start of each readData call; getLastReport returns this same list, so the
     * next readData call empties what a caller holds.
     */
    List<String> lastReports = new ArrayList<>();
    /**
     * Holds unsigned values 0..255. Outside a frame it holds at most the previous byte plus the
     * new one, so a detected frame start always sits at index 0.
     */
    private ArrayList<Integer> _buffer = new ArrayList<>();
    private boolean _inFrame = false;
    private int _frameBeginIdx = 0;
    private int _frameEndIdx = 0;
    private boolean _dontMerge = false;
    private boolean eventOk = false;
    private final DiagnosticDataListener diagnosticDataSubscriber;
    private InputStream stream;
    private DiagnosticModel diagnosticModel;
    private DiagnosticParser diagnosticParser;

    public DiagnosticReader(InputStream stream, DiagnosticDataListener diagnosticDataSubscriber) {
        this.diagnosticDataSubscriber = diagnosticDataSubscriber;
        this.stream = stream;
        diagnosticModel = new DiagnosticModel();
        diagnosticParser = new DiagnosticParser(diagnosticModel);
    }

    public DiagnosticModel getDiagnosticModel() {
        return diagnosticModel;
    }

    /**
     * Reads only what available() reports, so it does not wait for more bytes. With nothing
     * available it still clears lastReports and returns.
     */
    public void readData() throws IOException {
        lastReports.clear();
        if (stream.available()> 0) {
            byte[] data = new byte[stream.available()];
            int n = stream.read(data);
            if (n <= 0) return;
            if (n < data.length) data = Arrays.copyOf(data, n);
            // The listener gets the bytes as read, before bit reversal; feed then reverses this
            // same array in place, so a listener that keeps the array sees it change.
            if (diagnosticDataSubscriber != null) diagnosticDataSubscriber.onData(data, 0, data.length);
            feed(data);

        }
    }


    private void feed(byte[] bytesWithReverse) {
        bytesWithReverse = getBytesWithReverse(bytesWithReverse);
        for (byte b : bytesWithReverse
        ) {
            addByteToBuffer(0xFF & b);
        }
    }


    /**
     * Outside a frame it looks for 0x5a followed by 0xa5, and both values read the same after bit
     * reversal. Inside a frame, the byte at index 3 is the length L and the frame ends at index L
     * + 1. For L = 5 the buffer fills indices 0..6, and the parsed body is the five bytes at
     * indices 2..6, length byte included.
     */
    private void addByteToBuffer(int b) {
        if (!_inFrame) {
            if (_buffer.size() > 1) {
                _buffer.subList(0, _buffer.size() - 1).clear();
            }
            _buffer.add(b);
            int idx = _buffer.size() - 1;
            if (b == FRAME_BEGIN_2 && idx > 0) {
                if (_buffer.get(idx - 1) == FRAME_BEGIN_1) {
                    _inFrame = true;
                    _frameBeginIdx = idx - 1;
                }
            }

        } else {
            _buffer.add(b);
            int idx = _buffer.size() - 1;

            if (idx == _frameBeginIdx + 2 + 1) {
                _frameEndIdx = _frameBeginIdx + b + 2 - 1;
                // A length of 2 or less puts the end at or before the length byte itself, so the
                // frame is dropped and the search restarts with the next byte.
                if (_frameEndIdx <= idx) {
                    _buffer.clear();
                    _inFrame = false;
                }
            } else if (idx > _frameBeginIdx + 2 + 1) {
                if (idx == _frameEndIdx) {
                    // wywołanie akcji po zdarzeniu
                    byte[] msgBuff = new byte[_frameEndIdx - _frameBeginIdx - 1];
                    // Copies from two past the frame start up to the end index inclusive, a span
                    // whose size equals the length byte.
                    int _frameDataBeginIdx = _frameBeginIdx + 2;
                    for (int i = 0; i < msgBuff.length; i++, _frameDataBeginIdx++) {
                        msgBuff[i] = (byte) (0xFF & _buffer.get(_frameDataBeginIdx));
                    }
                    // After parsing, the buffer is emptied so the next byte starts a fresh search
                    // for the frame start.
                    lastReports.add(diagnosticParser.parse(msgBuff));
                    _buffer.clear();
                    _inFrame = false;
                }
            }
        }


    }

    private byte[] getBytesWithReverse(byte[] bytesWithReverse) {
        if (bytesWithReverse != null) {
            for (int i = 0; i < bytesWithReverse.length; i++) {
                bytesWithReverse[i] = reverseByte(bytesWithReverse[i]);
            }
        } else {
            bytesWithReverse = new byte[0];
        }
        return bytesWithReverse;
    }

    public List<String> getLastReport() {
        return lastReports;
    }

    /**
     * Mirrors the bit order, so 0x01 becomes 0x80 and 0xA0 becomes 0x05. Testing bit 7 works on a
     * negative byte because sign extension leaves that bit set.
     */
    private byte reverseByte(byte b) {
        byte ret = 0;
        /*
        bit 0 -> bit 7
        bit 1 -> bit 6
        bit 2 -> bit 5
        bit 3 -> bit 4
        bit 4 -> bit 3
        bit 5 -> bit 2
        bit 6 -> bit 1
        bit 7 -> bit 0
         */
        if ((b & (1 << 0)) != 0) {
            ret |= 1 << 7;
        }
        if ((b & (1 << 1)) != 0) {
            ret |= 1 << 6;
        }
        if ((b & (1 << 2)) != 0) {
            ret |= 1 << 5;
        }
        if ((b & (1 << 3)) != 0) {
            ret |= 1 << 4;
        }

        if ((b & (1 << 7)) != 0) {
            ret |= 1;
        }
        if ((b & (1 << 6)) != 0) {
            ret |= 1 << 1;
        }
        if ((b & (1 << 5)) != 0) {
            ret |= 1 << 2;
        }
        if ((b & (1 << 4)) != 0) {
            ret |= 1 << 3;
        }

        return ret;
    }
}
