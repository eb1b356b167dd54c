/*
 * Turns packets, fed one at a time and in order, into log lines, merging runs of aggregatable
 * packets into one entry. The pending run is kept in lastPacket and its current text in tail. Each
 * call does one of two things: it extends the run, or it flushes the run and then either starts a
 * new run or emits the packet directly. Output therefore depends on what earlier calls left
 * behind.
 */
package com.norrito.utils.formatter;

import android.content.Context;

import com.norrito.core.services.DiagnosticPacket;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class EventFormatterExt extends EventFormatter {
    public EventFormatterExt(Context context) {
        super(context);
    }

    /**
     * Returns zero to two lines: the flushed run's text, if non-empty, plus the packet's own text
     * when it cannot aggregate. Extending or starting a run returns nothing yet.
     */
    public List<String> appendToLog(DiagnosticPacket packet) {
        List<String> data = new ArrayList<>(2);
        if (!lastPacket.isEmpty()) {
            DiagnosticPacket diagnosticPacket = lastPacket.get(lastPacket.size() - 1);
            if (diagnosticPacket.canAggregateTo(packet)) {
                lastPacket.add(packet);
                // Only refreshes tail for the grown run. The text is discarded because finish is
                // false; the run is emitted only when a later packet breaks it.
                formatAggregate(false);
                return data;
            } else {
                addIfNotEmpthy(data, formatAggregate(true));
            }
        }
        if (packet.canAggregate()) {
            lastPacket.add(packet);
            tail = formatPacket(packet);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // Any pending tail text is prepended and then cleared, so it is emitted only once.
            if (tail != null) {
                stringBuilder.append(tail);
                tail = null;
            }
            stringBuilder.append(formatPacket(packet));
            addIfNotEmpthy(data, stringBuilder.toString());
        }
        return data;
    }

    /**
     * Skips empty strings, so a packet that formats to nothing adds no line.
     */
    private void addIfNotEmpthy(Collection<String> data, String value) {
        if (!value.isEmpty()) {
            data.add(value);
        }
    }

    /**
     * lastPacket must be non-empty. The first packet is the main one and the rest become
     * prePackets, e.g. a run of three gives the main packet plus a two-element array. With finish
     * it clears the run and returns the text; otherwise it returns null and only updates tail.
     */
    private String formatAggregate(boolean finish) {
        final Iterator<DiagnosticPacket> iterator = lastPacket.iterator();
        final DiagnosticPacket main = iterator.next();
        int i = 0;
        final DiagnosticPacket[] prepackets = new DiagnosticPacket[lastPacket.size() - 1];
        while (iterator.hasNext()) {
            prepackets[i++] = iterator.next();
        }
        tail = formatPacket(main, prepackets);
        if(finish) {
            lastPacket.clear();
            final String result = tail;
            tail = null;
            return result;
        }
        return null;
    }
}
