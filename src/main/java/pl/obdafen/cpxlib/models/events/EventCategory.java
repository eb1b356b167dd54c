/*
 * Lists the categories used as keys when EventListModel groups its event lists.
 */
package pl.obdafen.cpxlib.models.events;

public enum EventCategory {
    INPUTS,
    KEYPADS,
    LOCKS,
    OUTPUTS,
    STATUS_EVENTS,
    TAMPERS,
    WIRELESS, SERVICE, MALFUNCTION, NONE
}
