/*
 * Holds events grouped by EventCategory. The map starts null and is stored and returned as the
 * same instance, so edits made through the getter change this model.
 */
package pl.obdafen.cpxlib.models.events;

import java.util.HashMap;
import java.util.List;

public class EventListModel {
    HashMap<EventCategory, List<EventModel>> events;

    public HashMap<EventCategory, List<EventModel>> getEvents() {
        return events;
    }

    public void setEvents(HashMap<EventCategory, List<EventModel>> events) {
        this.events = events;
    }
}
