/*
 * Builds a fixed, ordered list of event filters, each pairing a predicate over a DiagnosticPacket
 * with a string resource for its label. The predicates are static lambdas that test a packet's
 * flags, its format code or, for events, its type and position. Each call to the factory runs the
 * private constructor, which fills a new list. The last entry accepts only packets that every
 * other predicate rejects. The getter returns the internal list itself, so changes a caller makes
 * to it are seen by later callers of the same instance.
 */
package com.norrito.utils;

import com.annimon.stream.Stream;
import com.norrito.R;
import com.norrito.core.services.DiagnosticPacket;
import com.norrito.utils.formatter.EventFilter;
import com.norrito.utils.formatter.IEventFilterFunction;

import java.util.ArrayList;
import java.util.List;

import pl.obdafen.cpxlib.models.events.EventRelationType;
import pl.obdafen.cpxlib.models.events.EventType;

public class EventsFiltersUtility {
    /**
     * Filled once by create(); the order of the adds is the order callers see.
     */
    private List<EventFilter> list = new ArrayList<>();

    private static IEventFilterFunction TEST_REPORT_CONNECTION = (packet, readableMessage) -> {
        packet.getFormat();
        return packet.hasCommunicationEvent();
    };
    private static IEventFilterFunction STATE_EVENT = (packet, readableMessage) -> packet.hasStateChange();
    /**
     * Matches packets flagged as reports, and also format codes 4, 11 and 34, whether or not the
     * report flag is set.
     */
    private static IEventFilterFunction REPORT = (packet, readableMessage) ->
            packet.hasReport() || packet.getFormat() == 4 || packet.getFormat() == 11 || packet.getFormat() == 34;
    private static IEventFilterFunction SEND_SMS = (packet, readableMessage) -> packet.getFormat() == 8 || packet.getFormat() == 24;
    /**
     * Non-event packets never match. An event matches when its EventType, looked up by type and
     * position, has INPUT relation; failing that, it still matches if its raw type is 0, 1, 12,
     * 13, 26 or 27, even when the lookup returns null.
     */
    private static IEventFilterFunction EVENT_INPUT = (packet, readableMessage) -> {
        if (packet.hasEvent()) {
            DiagnosticPacket.Event event = packet.asEvent();
            int there = event.getType();
            EventType eventType = EventType.getByTypeAndNumber(event.getType(), event.getPosition());
            if (eventType != null && eventType.getRelationType() == EventRelationType.INPUT) {
                return true;
            }
            return there == 0 || there == 1 || there == 12 || there == 13 || there == 26 || there == 27;
        }
        return false;
    };
    /**
     * Mirrors EVENT_INPUT for outputs: the OUTPUT relation decides first, then raw types 4, 5, 28
     * and 29 match as a fallback.
     */
    private static IEventFilterFunction EVENT_OUTPUT = (packet, readableMessage) -> {
        if (packet.hasEvent()) {
            DiagnosticPacket.Event event = packet.asEvent();
            int there = event.getType();
            EventType eventType = EventType.getByTypeAndNumber(event.getType(), event.getPosition());

            if (eventType != null && eventType.getRelationType() == EventRelationType.OUTPUT) {
                return true;
            }
            return there == 5 || there == 4 || there == 28 || there == 29;
        }
        return false;
    };
    private static IEventFilterFunction REPORT_SIGNAL_STRENGTH = (packet, readableMessage) -> {
        DiagnosticPacket.Event event = packet.asEvent();
        // A null from asEvent gives false, so packets without an event object never count as
        // signal reports.
        if (event != null) {
            return event.hasSignal();
        }
        return false;
    };


    /**
     * Private, so instances come only from createEventsFiltersUtility(), each with its own list.
     */
    private EventsFiltersUtility() {
        create();
    }

    public static EventsFiltersUtility createEventsFiltersUtility() {
        return new EventsFiltersUtility();
    }

    public List<EventFilter> getEventFiltersList() {
        return list;
    }

    private void create() {
        list.add(new EventFilter(TEST_REPORT_CONNECTION, R.string.test_and_connection_report));
        list.add(new EventFilter(STATE_EVENT, R.string.state_event));
        list.add(new EventFilter(REPORT, R.string.report));
        list.add(new EventFilter(SEND_SMS, R.string.send_sms));
        list.add(new EventFilter(EVENT_INPUT, R.string.event_input));
        list.add(new EventFilter(EVENT_OUTPUT, R.string.event_output));
        list.add(new EventFilter(REPORT_SIGNAL_STRENGTH, R.string.report_signal_strenght));
        // The catch-all is built from all seven predicates above. A predicate added to the list
        // but not passed here would let its packets also show under "other". Example: a packet
        // with format 8 passes SEND_SMS, so allMatch fails and it is not "other".
        list.add(new EventFilter(nonOFFGroup(TEST_REPORT_CONNECTION, STATE_EVENT, REPORT, SEND_SMS, EVENT_INPUT, EVENT_OUTPUT, REPORT_SIGNAL_STRENGTH), R.string.other));
    }

    // Matches packets that none of the given filters accept
    private static IEventFilterFunction nonOFFGroup(final IEventFilterFunction... functions) {
        return (packet, readableMessage) -> Stream.of(functions)
                .allMatch(x -> {
                    return !x.valid(packet, readableMessage);
                });
    }

}
