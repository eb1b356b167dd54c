/*
 * Names the kind of element an event relates to, or NONE.
 */
package pl.obdafen.cpxlib.models.events;

public enum EventRelationType {
    NONE, //Brak
    INPUT, //Wejście
    OUTPUT, //Wyjście
    PARTITION //Partycja
}
