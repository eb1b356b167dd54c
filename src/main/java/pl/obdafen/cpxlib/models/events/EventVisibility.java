/*
 * Chooses the channels through which an event is seen: monitoring, notification, both or neither.
 */
package pl.obdafen.cpxlib.models.events;

public enum EventVisibility {
    MONITORING, //Tylko Monitorowanie
    NOTIFICATION, //Tylko Powiadamianie
    MONITORING_AND_NOTIFICATION, //Monitorowanie i Powiadamianie
    NONE //Niewidoczne
}
