/*
 * Translates between the device's flat list of event records in memory and a model that groups
 * events by category. Loading replaces the model's map with one holding an empty list for every
 * category except NONE. It then turns each stored record whose type and number resolve to a known
 * event type into an event model. Saving walks the categories in enum order and writes a new
 * record list back. The private helpers below pack and unpack the SMS-recipient mask.
 */
package pl.obdafen.cpxlib.controllers.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.memory.paramscontainers.DtaParamsContainer;
import pl.obdafen.cpxlib.models.events.EventCategory;
import pl.obdafen.cpxlib.models.events.EventListModel;
import pl.obdafen.cpxlib.models.events.EventModel;
import pl.obdafen.cpxlib.models.events.EventType;
import pl.obdafen.cpxlib.utils.Logger;

public class EventController implements IController {

    private EventListModel eventListModel;

    public EventController(EventListModel eventListModel) {
        this.eventListModel = eventListModel;
    }

    @Override
    public void LoadConfiguration(Memory memory) {
        eventListModel.setEvents(new HashMap<>());

        for (EventCategory eventCategory : EventCategory.values()) {
            if (!eventCategory.equals(EventCategory.NONE))
                eventListModel.getEvents().put(eventCategory, new ArrayList<>());
        }

        for (DtaParamsContainer.EventData eventData : memory.getDtaParams().getEventDataList()) {
            // A record whose type/number pair resolves to no event type is logged and dropped, so
            // it is absent from the next save.
            EventType eventType = EventType.getByTypeAndNumber(eventData.eventType, eventData.eventNumber);
            if (null != eventType) {
                EventModel event = new EventModel();
                event.setNumber(eventData.eventNumber);
                event.setType(eventData.eventType);
                event.setIndexOfMessage(eventData.eventSmsTextIndex);
                event.setSendToNumber(getSelectedPhoneList(eventData.eventSmsNumbersBitmask));
                // Bit 0 of the options carries GPRS reporting and bit 1 SMS reporting: options 3
                // sets both, options 2 only SMS.
                event.setReportGPRS((eventData.eventOptions & 1) != 0);
                event.setReportSMS((eventData.eventOptions & 2) != 0);
                event.setName(eventType.name());

                eventListModel.getEvents().get(eventType.getEventCategory()).add(event);
            } else
                Logger.e("SNAP", "fatal undefined type: " + eventData);
        }
    }

    @Override
    public void SaveConfiguration(Memory memory) {
        List<DtaParamsContainer.EventData> eventDataList = new ArrayList<>();
        // Records are emitted grouped by category in enum declaration order, so their order can
        // differ from the order they were loaded in.
        for (EventCategory eventCategory : EventCategory.values()) {
            if (!eventCategory.equals(EventCategory.NONE))
                for (EventModel event : eventListModel.getEvents().get(eventCategory)) {
                    // EventData is an inner class, so a fresh container serves as its enclosing
                    // instance.
                    DtaParamsContainer.EventData eventData = (new DtaParamsContainer()).new EventData();
                    eventData.eventNumber = event.getNumber();
                    eventData.eventType = event.getType();
                    eventData.eventOptions = 0;
                    eventData.eventOptions |= event.getReportGPRS() ? 1 : 0;
                    eventData.eventOptions |= event.getReportSMS() ? 2 : 0;
                    eventData.eventSmsNumbersBitmask = getPhoneListMask(event.getSendToNumber());
                    eventData.eventSmsTextIndex = event.getIndexOfMessage();
                    eventDataList.add(eventData);
                }
        }

        memory.getDtaParams().setEventDataList(eventDataList);
    }

    /**
     * Builds the mask from the last list entry down, OR-ing each flag into bit 0 and shifting
     * left, then undoes the final extra shift. For [true, false, true] the steps give 2, 4, 10 and
     * the result 5 (0b101), so entry i lands in bit i.
     */
    private short getPhoneListMask(List<Boolean> phoneNumbers) {
        short phoneBitmask = 0;
        for (int i = phoneNumbers.size() - 1; i >= 0; i--)
            phoneBitmask = (short) ((phoneBitmask | (phoneNumbers.get(i) ? 0x01 : 0)) << 1);

        return (short) (phoneBitmask >> 1);
    }

    private List<Boolean> getSelectedPhoneList(short selectedPhones) {
        List<Boolean> phoneList = new ArrayList<>();
        // Byte order is swapped before reading, then bits 0 to 9 give the ten recipient flags, bit
        // i for list position i.
        selectedPhones = Short.reverseBytes(selectedPhones);
        for (int i = 0; i < 10; i++)
            phoneList.add(isSelectedPhone(selectedPhones, i));

        return phoneList;
    }

    private boolean isSelectedPhone(short selectedPhones, int index) {
        return (selectedPhones >> index & 1) == 1;
    }
}
