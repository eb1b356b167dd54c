/*
 * Predicate deciding whether a packet, together with any accompanying packets, passes.
 */
package com.norrito.utils.formatter;

import com.norrito.core.services.DiagnosticPacket;

public interface IEventFilterFunction {
    boolean valid(DiagnosticPacket packet,  DiagnosticPacket... prePackets);
}
