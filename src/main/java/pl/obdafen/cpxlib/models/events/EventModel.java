/*
 * Carries one event's settings: its SMS and GPRS reporting flags, a list of send flags, and the
 * type and number pair from which getEventType looks up an EventType.
 */
package pl.obdafen.cpxlib.models.events;

import java.util.List;

public class EventModel {
    private int indexOfMessage;
    private String name;
    private int type;
    private int number;
    /**
     * These boxed Booleans start as null rather than false, so code that unboxes them must first
     * check that they were set.
     */
    private Boolean reportSMS;
    private Boolean reportGPRS;
    private List<Boolean> sendToNumber;

    public Boolean getReportGPRS() {
        return reportGPRS;
    }

    public void setReportGPRS(Boolean reportGPRS) {
        this.reportGPRS = reportGPRS;
    }

    public Boolean getReportSMS() {
        return reportSMS;
    }

    public void setReportSMS(Boolean reportSMS) {
        this.reportSMS = reportSMS;
    }

    public List<Boolean> getSendToNumber() {
        return sendToNumber;
    }

    public void setSendToNumber(List<Boolean> sendToNumber) {
        this.sendToNumber = sendToNumber;
    }

    public int getIndexOfMessage() {
        return indexOfMessage;
    }

    public void setIndexOfMessage(int indexOfMessage) {
        this.indexOfMessage = indexOfMessage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Looked up anew on every call from the current type and number, so changing either one
     * through its setter changes the result.
     */
    public EventType getEventType(){
        return EventType.getByTypeAndNumber(type,number);
    }
}
