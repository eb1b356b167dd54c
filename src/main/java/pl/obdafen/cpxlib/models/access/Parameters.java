/*
 * Holds general access settings: device mode, GPRS and SMS test times, SMS attempt count, server
 * phone number and whether events are sent by SMS at once. Values are stored as given, with no
 * validation.
 */
package pl.obdafen.cpxlib.models.access;

public class Parameters {
    /**
     * Has no default and stays null until setDeviceMode is called, so readers must handle null.
     */
    private DeviceMode deviceMode;
    private long gprsTestTime;
    private long smsAttempts;
    private long smsTestTime;
    /**
     * Starts empty rather than null, while the numeric fields start at zero and the flag at false.
     */
    private String serverPhone = "";
    private boolean sendEventsViaSmsImmediately;

    public Parameters() {
    }

    public DeviceMode getDeviceMode() {
        return deviceMode;
    }

    public void setDeviceMode(DeviceMode deviceMode) {
        this.deviceMode = deviceMode;
    }

    public long getGprsTestTime() {
        return gprsTestTime;
    }

    public void setGprsTestTime(long gprsTestTime) {
        this.gprsTestTime = gprsTestTime;
    }

    public long getSmsAttempts() {
        return smsAttempts;
    }

    public void setSmsAttempts(long smsAttempts) {
        this.smsAttempts = smsAttempts;
    }

    public long getSmsTestTime() {
        return smsTestTime;
    }

    public void setSmsTestTime(long smsTestTime) {
        this.smsTestTime = smsTestTime;
    }

    public String getServerPhone() {
        return serverPhone;
    }

    public void setServerPhone(String serverPhone) {
        this.serverPhone = serverPhone;
    }

    public boolean isSendEventsViaSmsImmediately() {
        return sendEventsViaSmsImmediately;
    }

    public void setSendEventsViaSmsImmediately(boolean sendEventsViaSmsImmediately) {
        this.sendEventsViaSmsImmediately = sendEventsViaSmsImmediately;
    }
}
