/*
 * Combines filter functions with OR: a packet passes if any member accepts it, and a group with no
 * members accepts everything.
 */
package com.norrito.utils.formatter;

import com.annimon.stream.Stream;
import com.norrito.core.services.DiagnosticPacket;

import io.reactivex.Observable;

public class EventFilterGroup implements IEventFilterFunction {

    private Observable<IEventFilterFunction> filterFunctions;

    /**
     * Null entries are dropped before wrapping, so EventFilterGroup(null, f) behaves like a group
     * holding only f.
     */
    public EventFilterGroup(IEventFilterFunction... filterFunctions) {
        this(Observable.fromIterable(
                Stream.of(filterFunctions)
                        .filter(value -> value != null)
                        .toList()
                )
        );
    }

    public EventFilterGroup(Observable<IEventFilterFunction> filterFunctions) {
        this.filterFunctions = filterFunctions;
    }

    @Override
    public boolean valid(DiagnosticPacket packet, DiagnosticPacket... prePackets) {
        // Blocks to count the members. With none, contains(true) would yield false, so this check
        // is what makes an empty group pass.
        if (filterFunctions.count().blockingGet() == 0) {
            return true;
        }
        return filterFunctions
                .map(eventFilterFunction -> eventFilterFunction.valid(packet, prePackets))
                .contains(true)
                .blockingGet();
    }
}
