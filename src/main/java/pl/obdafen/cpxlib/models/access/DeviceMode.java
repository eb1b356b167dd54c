/*
 * Encodes which channels a device uses as a pair of flags, GPRS and SMS, with one constant for
 * each of the four combinations. addSMS and addGPRS switch on one more channel, and from maps a
 * flag pair back to its constant.
 */
package pl.obdafen.cpxlib.models.access;

public enum DeviceMode {
    SMS(false, true),
    GPRS_SMS(true, true),
    GPRS(true, false),
    SERVERLESS(false, false);

    private final boolean gprs;
    private final boolean sms;

    private DeviceMode(final boolean gprs, final boolean sms) {
        this.gprs = gprs;
        this.sms = sms;
    }

    public boolean isSms() {
        return sms;
    }

    public boolean isGprs() {
        return gprs;
    }

    /**
     * Keeps the GPRS flag and turns SMS on: SERVERLESS gives SMS, GPRS gives GPRS_SMS, and modes
     * that already have SMS return themselves.
     */
    public DeviceMode addSMS(){
        if(sms){
            return this;
        }
        else if(this == SERVERLESS){
            return SMS;
        }
        else {
            return GPRS_SMS;
        }
    }

    public DeviceMode addGPRS() {
        if (gprs) {
            return this;
        } else if (this == SERVERLESS) {
            return GPRS;
        } else {
            return GPRS_SMS;
        }
    }

    /**
     * Inverse of the constructor flags, for example from(true, false) returns GPRS and from(false,
     * false) returns SERVERLESS.
     */
    public static DeviceMode from(final boolean gprs, final boolean sms) {
        if (gprs) {
            if (sms) {
                return GPRS_SMS;
            } else {
                return GPRS;
            }
        } else {
            if (sms) {
                return SMS;
            } else {
                return SERVERLESS;
            }
        }
    }
}
