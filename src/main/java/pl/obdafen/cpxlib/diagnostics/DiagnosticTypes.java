/*
 * Byte codes for the diagnostics code: the DBG_FORMAT_ names are frame formats and the remaining
 * names are event codes. The groups reuse the same numbers, so a value has meaning only within the
 * group it is compared against. For example, 0x1d is UNK, DBG_FORMAT_STATE_EX and
 * OUTPUT_TAMPER_RESTORE. Every value is at most 0x7f, so each fits a Java byte without a cast.
 */
package pl.obdafen.cpxlib.diagnostics;

public class DiagnosticTypes {
    /**
     * Same value as DBG_FORMAT_STATE_EX and OUTPUT_TAMPER_RESTORE, so the value alone cannot tell
     * these apart.
     */
    public static final byte UNK = 0x1d;

    /**
     * Base formats take 0x00..0x0f, and each has an extended form at its value plus 0x10. For
     * example, DBG_FORMAT_STATUS 0x03 pairs with DBG_FORMAT_STATUS_EX 0x13, and DBG_FORMAT_EVENT
     * 0x00 pairs with DBG_FORMAT_EVENT_INFO_EX 0x10.
     */
    public static final byte DBG_FORMAT_EVENT = 0x00;
    public static final byte DBG_FORMAT_DEBUG_STRING = 0x01;
    public static final byte DBG_FORMAT_STRING = 0x02;
    public static final byte DBG_FORMAT_STATUS = 0x03;
    public static final byte DBG_FORMAT_EVENT_REPORT_VOICE = 0x04;
    public static final byte DBG_FORMAT_EVENT_REPORT_GPRS = 0x05;
    public static final byte DBG_FORMAT_EVENT_REPORT_SMS = 0x06;
    public static final byte DBG_FORMAT_COMMUNICATION = 0x07;
    public static final byte DBG_FORMAT_SMS = 0x08;
    public static final byte DBG_FORMAT_GPRS = 0x09;
    public static final byte DBG_FORMAT_CMD_ARGS = 0x0a;
    public static final byte DBG_FORMAT_MODEM_RESPONSE = 0x0b;
    public static final byte DBG_FORMAT_MULTI_STRING = 0x0c;
    public static final byte DBG_FORMAT_STATE = 0x0d;
    public static final byte DBG_FORMAT_DESC = 0xe;
    public static final byte DBG_FORMAT_DEBUG_MULTISTRING = 0x0f;
    //extended
    public static final byte DBG_FORMAT_DEBUG_STRING_EX = 0x11;
    public static final byte DBG_FORMAT_STATUS_EX = 0x13;
    public static final byte DBG_FORMAT_MODEM_RESPONSE_EX = 0x1b;
    public static final byte DBG_FORMAT_MULTI_STRING_EX = 0x1c;
    public static final byte DBG_FORMAT_STATE_EX = 0x1d;
    public static final byte DBG_FORMAT_DEBUG_MULTISTRING_EX = 0x1f;
    ///////event
    public static final byte ZONE_ARM = 0x2;
    /**
     * Event codes mostly pair a start at an even value with its end at the next odd value, such as
     * ZONE_ARM 0x2 with ZONE_DISARM 0x3 or INPUT_TAMPER 0x1a with TAMPER_RESTORE 0x1b. KEYSWITCH,
     * RFID125K_READOUT, NOTIFICATION, ACCESS_CODE and DIALER_DATA stand alone.
     */
    public static final byte ZONE_DISARM = 0x3;
    public static final byte INPUT_ON = 0x0;
    public static final byte INPUT_OFF = 0x1;
    public static final byte INPUT_LOCK = 0xc;
    public static final byte INPUT_UNLOCK = 0xd;
    public static final byte OUTPUT_ON = 0x4;
    public static final byte OUTPUT_OFF = 0x5;
    public static final byte MALFUNCTION_ON = 0x6;
    public static final byte MALFUNCTION_OFF = 0x7;
    public static final byte INPUT_TAMPER = 0x1a;
    public static final byte TAMPER_RESTORE = 0x1b;
    public static final byte OUTPUT_TAMPER = 0x1c;
    public static final byte OUTPUT_TAMPER_RESTORE = 0x1d;
    public static final byte KEYSWITCH = 0x26;

    /**
     * Together with INPUT_LOCK and INPUT_UNLOCK above, these fill every event code from 0x08 to
     * 0x19.
     */
    public static final byte TIMEOUT_ON = 0x0a;
    public static final byte TIMEOUT_OFF = 0x0b;
    public static final byte SERVICE_BEGIN = 0x08;
    public static final byte SERVICE_END = 0x09;
    public static final byte FACILITY_LOCK = 0x0e;
    public static final byte FACILITY_UNLOCK = 0x0f;
    public static final byte RFID125K_READOUT = 0x13;
    public static final byte EC_TIMER_TIMEOUT = 0x16;
    public static final byte EC_TIMER_UPDATE = 0x17;
    public static final byte STATE_BEGIN = 0x14;
    public static final byte STATE_END = 0x15;
    public static final byte ACCESS_CODE = 0x18;
    public static final byte BEARER_LOST = 0x10;
    public static final byte BEARER_RESTORE = 0x11;
    public static final byte NOTIFICATION = 0x12;
    public static final byte DIALER_DATA = 0x19;

    /**
     * The rest of the extended formats, plus 0x20, 0x22, 0x23 and 0x24, which have no base form
     * below 0x10.
     */
    public static final byte DBG_FORMAT_STRING_EX = 0x12;
    public static final byte DBG_FORMAT_EVENT_INFO_EX = 0x10;
    public static final byte DBG_FORMAT_EVENT_REPORT_VOICE_EX = 0x14;
    public static final byte DBG_FORMAT_EVENT_REPORT_GPRS_EX = 0x15;
    public static final byte DBG_FORMAT_EVENT_REPORT_SMS_EX = 0x16;
    public static final byte DBG_FORMAT_COMMUNICATION_EX = 0x17;
    public static final byte DBG_FORMAT_SMS_EX = 0x18;
    public static final byte DBG_FORMAT_GPRS_EX = 0x19;
    public static final byte DBG_FORMAT_CMD_ARGS_EX = 0x1a;
    public static final byte DBG_FORMAT_DESC_EX = 0x1e;
    public static final byte DBG_FORMAT_ETH = 0x23;
    public static final byte DBG_FORMAT_EVENT_REPORT_ETH = 0x22;
    public static final byte DBG_FORMAT_MULTI_STATUS = 0x24;
    public static final byte DBG_FORMAT_WIRELESS_INPUT_EVENT = 0x20;
}
