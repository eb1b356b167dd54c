/*
 * Turns a time-ordered stream of diagnostic packets into an HTML log, one colored line per packet,
 * each prefixed with the device timestamp. append routes each packet. A packet that can aggregate
 * with the previous one joins lastPacket, and the whole group is re-rendered into tail. Any other
 * packet first closes that group into head. formatPacket applies the optional event filters and a
 * case-insensitive text filter, then formatPacketPure picks a renderer by packet kind and format
 * code. Labels come from Android string resources looked up through a locale-updated context, with
 * the static tables as fallbacks or raw names in parentheses.
 */
package com.norrito.utils.formatter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.annimon.stream.IntStream;
import com.norrito.R;
import com.norrito.core.services.DiagnosticPacket;
import com.norrito.utils.AndroidResourcesUtil;
import com.norrito.utils.LocaleUtil;
import com.norrito.utils.rx.BracketStringOperator;

import io.reactivex.Observable;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import pl.obdafen.cpxlib.devices.NumericFormat;
import pl.obdafen.cpxlib.utils.Logger;

/**
 * SimpleDateFormat is not thread-safe, and append changes head, tail and lastPacket without
 * locking, so one instance holds the state of one log being built.
 */
public class EventFormatter {

    // Class EventFormatter is helper for diagnostic format on the page.
    //Clients call append with supplied packet, assuming they are correctly time sorted.
    //Consecutive packets that can be aggregated are combined and kept in tail,
    //everything else is appended to head.
    private static String[][] EVENT_NAME_DETAILS = {
            {"TMP"},   /*"0x0000 INPUT_ON",*/
            {"TMP"},   /*"0x0001 INPUT_OFF",*/
            {"1","2"}, /*"0x0002 ZONE_ARM",*/
            {"1","2"}, /*"0x0003 ZONE_DISARM",*/
            {"TMP","OUT1","OUT2","OUT3"},   /*"0x0004 OUTPUT_ON",*/
            {"TMP","OUT1","OUT2","OUT3"},   /*"0x0005 OUTPUT_OFF",*/
            {"POWER","BATTERY","PHONE LINE","VERY LOW BATT"}, /*"0x0006 MALFUNCTION_ON",*/
            {"POWER","BATTERY","PHONE LINE","VERY LOW BATT"}, /*"0x0007 MALFUNCTION_OFF",*/
            {"SERVICE_BEGIN"},   /*"0x0008 SERVICE_BEGIN", */
            {"SERVICE_END"},   /*"0x0009 SERVICE_END",*/
            {"RS232","OFFHOOK","OFFHOOK_IDLE"}, /*"0x000A TIMEOUT_ON",*/
            {"RS232","OFFHOOK","OFFHOOK_IDLE"}, /*"0x000B TIMEOUT_OFF",*/
            {"TMP"},   /*"0x000C INPUT_LOCK",*/
            {"TMP"},   /*"0x000D INPUT_UNLOCK",*/
            {"SMS LIMIT"},   /*"0x000E FACILITY_LOCKED",*/
            {"SMS LIMIT"},   /*"0x000F FACILITY_UNLOCKED",*/
            {"GSM", "GPRS", "SERVER", "SMSCHANNEL","VOICE", "PERIPHERAL",null, "2G", "3G"}, /*"0x0010 BEARER_LOST",*/
            {"GSM", "GPRS", "SERVER", "SMSCHANNEL","VOICE", "PERIPHERAL",null, "2G", "3G"}, /*"0x0011 BEARER_RESTORE",*/
            {"STARTUP","TIME_UPDATE","TIME_RESTORE","MODEM_RESET","CONFIGURATION_CHANGED","CLIP","GSM_WATCHDOG",
                    "GPRS_WATCHDOG","SHOCK","FIFO_FAILURE","FIFO_OVERFLOW","FIFO_FLUSHED","RESET","POWER_OFF",
                    "LOCATION_UPDATE","CONFIGURATION_UPDATE_START","FIRMWARE_UPGRADE_START","FIRMWARE_CHANGED","TIME_LOST"},   /*"0x0012 NOTIFICATION",*/
            null,   /*"0x0013 RFID125K_READOUT",*/
            {null,"OUT_VOICE_CALL","IN_DATA_CALL","IN_VOICE_CALL",null,null,null,null,"JAMMING","SERVICE"}, /*"0x0014 STATE_BEGIN",*/
            {null,"OUT_VOICE_CALL","IN_DATA_CALL","IN_VOICE_CALL",null,null,null,null,"JAMMING","SERVICE"}, /*"0x0015 STATE_END",*/
            null,   /*"0x0016 EC_TIMER_TIMEOUT",*/
            null,   /*"0x0017 EC_TIMER_UPDATE",*/
            {"BAD_CODE","DURESS_CODE","CODE2","FIRST_TIME_CODE","EMERGENCY_CODE","REPEATED_CODE","DOOR_ERROR"},   /*"0x0018 ACCESS_CODE",*/
            null,   /*"0x0019 DIALER_DATA",*/
            {"TMP"},   /*"0x001A INPUT_TAMPER",*/
            {"TMP"},   /*"0x001B INPUT_TAMPER_RESTORE",*/
            {"TMP","OUT1","OUT2","OUT3"},   /*"0x001C OUTPUT_TAMPER",*/
            {"TMP","OUT1","OUT2","OUT3"},   /*"0x001D OUTPUT_TAMPER_RESTORE",*/
            {"AUX1","AUX2","AUX3"},   /*"0x001E POWER_OUT_FAILURE",*/
            {"AUX1","AUX2","AUX3"},   /*"0x001F POWER_OUT_RESTORE",*/
            {"K1","K2","K3"},   /*"0x0020 PERIPHERAL_LOST",*/
            {"K1","K2","K3"},   /*"0x0021 PERIPHERAL_RETURN",*/
            {"K1","K2","K3"},   /*"0x0022 PERIPHERAL_TAMPER",*/
            {"K1","K2","K3"},   /*"0x0023 PERIPHERAL_TAMPER_RESTORE",*/
            {"K1","K2","K3"},   /*"0x0024 PERIPHERAL_POWER_FAILURE",*/
            {"K1","K2","K3"},   /*"0x0025 PERIPHERAL_POWER_RESTORE",*/
            {"ALARM","SILENT_ALARM","KEYPAD_AMBULANCE"},
            {null,null,null,null,null,null,null,null,null,null,"FIRE_BEGIN",null,null,null,null,null,
                    null,null,null,null,"HELP",null,null,null,null,null,null,null,null,null,"PANIC",null,null,
                    null,null,null,null,null,null,null,"FIRE_END"}
    };


    /**
     * Event type names in ascending code order; the first thirty-eight follow the row order of
     * EVENT_NAME_DETAILS, from INPUT_ON to PERIPHERAL_POWER_RESTORE.
     */
    private static final String[] EVENT_NAME = {
            "INPUT_ON",
            "INPUT_OFF",
            "ZONE_ARM",
            "ZONE_DISARM",
            "OUTPUT_ON",
            "OUTPUT_OFF",
            "MALFUNCTION_ON",
            "MALFUNCTION_OFF",
            "SERVICE_BEGIN",
            "SERVICE_END",
            "TIMEOUT_ON",
            "TIMEOUT_OFF",
            "INPUT_LOCK",
            "INPUT_UNLOCK",
            "FACILITY_LOCK",
            "FACILITY_UNLOCK",
            "BEARER_LOST",
            "BEARER_RESTORE",
            "NOTIFICATION",
            "RFID125K_READOUT",
            "STATE_BEGIN",
            "STATE_END",
            "EC_TIMER_TIMEOUT",
            "EC_TIMER_UPDATE",
            "ACCESS_CODE",
            "DIALER_DATA",
            "INPUT_TAMPER",
            "INPUT_TAMPER_RESTORE",
            "OUTPUT_TAMPER",
            "OUTPUT_TAMPER_RESTORE",
            "POWER_OUT_FAILURE",
            "POWER_OUT_RESTORE",
            "PERIPHERAL_LOST",
            "PERIPHERAL_RETURN",
            "PERIPHERAL_TAMPER",
            "PERIPHERAL_TAMPER_RESTORE",
            "PERIPHERAL_POWER_FAILURE",
            "PERIPHERAL_POWER_RESTORE",
            "KEYSWITCH",
            "KEYPAD_ALARM",
            "INPUT_LOST",
            "INPUT_RESTORE",
            "INPUT_POWER_FAILURE",
            "INPUT_POWER_RESTORE",
    };

    /**
     * Indexed by the state code of a category-0 state change; formatStateChange prints the entry
     * in parentheses after the translated resource name, and codes past the end print as UNK
     * followed by the number.
     */
    private static final String[] GENERAL_STATE_NAMES = {
            "SERVICE CABLE BEGIN", // = 0x0000,
            "SERVICE CABLE END",   // = 0x0001,
            "GSM WATCHDOG",        // = 0x0002,
            "GPRS WATCHDOG",       // = 0x0003,
            "SIM ERROR",           // = 0x0004,
            "SIM OK",              // = 0x0005,
            "VOICE_LIMIT_EXCEEDED",// = 0x0006,
            "ETH_CABLE_ERROR",     // = 0x0007,
            "ETH_CABLE_10",        // = 0x0008,
            "ETH_CABLE_100",       // = 0x0009,
            "ETH_WATCHDOG",        // = 0x000A
    };

    /**
     * Indexed by CommunicationEvent.getWhat(); formatCommunication prints the entry in parentheses
     * after the resource description, and codes outside the array print as "?".
     */
    private static final String[] COMMUNICATION_EVENT_TYPE = {

        "SERVER_START",
        "SERVER_START_H",
        "SERVER_START_OLD",
        "SERVER_START_OLD_H",
        "SERVER_CONNECTED",
        "SERVER_FAILURE_GPRS",
        "SERVER_DISCONNECT",
        "SERVER_ESTABLISHED",

        "TIME_ADJUST",
        "SENDING_OK",
        "SENDING_FAILURE",
        "GPRS_RECEIVED",
        "GPRS_BIN_RS",
        "GPRS_BIN_GET_CONFIG",
        "GPRS_BIN_CONFIG",
        "GPRS_BIN_FIRMWARE",
        "GPRS_SENT",
        "SMS_RECEIVED",
        "SMS_SENT",
        "SMS_FORWARD",

        "DIAL_SIA",
        "DIAL_CID",
        "DIAL_FAILURE",
        "DIAL_HANG",
        "CID_HANDSHAKE",
        "CID_KISSOFF",
        "SIA_HANDSHAKE",
        "SIA_ACK",
        "SIA_NAK",

        "INCOMING_VOICE",
        "INCOMING_CSD_REJECTED",
        "INCOMING_CSD_ACCEPTED",

        "TEST_SMS_OLD",
        "TEST_GPRS_OLD",
        "TEST_SMS",
        "TEST_GPRS",
        "TEST_SIA",
        "TEST_CID",
        "SMS_TELNUM_INVALID",

        "SMS_SENDING_ERROR",
        "RS232_SENDING",
        "RS232_SENDING_OLD",
        "DTMF_SENDING",
        "DTMF_SENDING_OLD",
        "COMMAND",
        "COMMAND_OK",
        "VOICE_HANDSHAKE_ERROR",
        "GPRS_BIN_READ_EFIFO",
        "ETH_DHCP_NOT_OBTAINED",
        "ETH_DHCP_OBTAINED",
        "GPRS_SESSION_START",
        "GSM_REGISTER_START",
        "GSM_REGISTERED",
        "DIAL_VOICECALL",
        "VOICECALL_ACK",
        "DIAL_ANSWERED",

        "SERVER_START_ETH",
        "SERVER_CONNECTED_ETH",
        "SERVER_FAILURE_ETH",
        "SERVER_DISCONNECT_ETH",
        "SERVER_ESTABLISHED_ETH",
        "ETH_RECEIVED",
        "ETH_BIN_RS",
        "ETH_BIN_GET_CONFIG",
        "ETH_BIN_CONFIG",
        "ETH_BIN_FIRMWARE",
        "ETH_SENT",
        "TEST_ETH"

    };


    /**
     * Holds the same codes as the start of COMMUNICATION_EVENT_TYPE, ending at DIAL_ANSWERED
     * without the Ethernet entries.
     */
    private static final String[] COMMUNICATION_COMMAND_NAME = {
        "SERVER_START",
        "SERVER_START_H",
        "SERVER_START_OLD",
        "SERVER_START_OLD_H",
        "SERVER_CONNECTED",
        "SERVER_FAILURE_GPRS",
        "SERVER_DISCONNECT",
        "SERVER_ESTABLISHED",

        "TIME_ADJUST",
        "SENDING_OK",
        "SENDING_FAILURE",
        "GPRS_RECEIVED",
        "GPRS_BIN_RS",
        "GPRS_BIN_GET_CONFIG",
        "GPRS_BIN_CONFIG",
        "PRS_BIN_FIRMWARE",
        "GPRS_SENT",
        "SMS_RECEIVED",
        "SMS_SENT",
        "SMS_FORWARD",

        "DIAL_SIA",
        "DIAL_CID",
        "DIAL_FAILURE",
        "DIAL_HANG",
        "CID_HANDSHAKE",
        "CID_KISSOFF",
        "SIA_HANDSHAKE",
        "SIA_ACK",
        "SIA_NAK",

        "INCOMING_VOICE",
        "INCOMING_CSD_REJECTED",
        "INCOMING_CSD_ACCEPTED",

        "TEST_SMS_OLD,",
        "TEST_GPRS_OLD",
        "TEST_SMS",
        "TEST_GPRS",
        "TEST_SIA",
        "TEST_CID",
        "SMS_TELNUM_INVALID",

        "SMS_SENDING_ERROR",
        "RS232_SENDING",
        "RS232_SENDING_OLD",
        "DTMF_SENDING",
        "DTMF_SENDING_OLD",
        "COMMAND",
        "COMMAND_OK",
        "VOICE_HANDSHAKE_ERROR",
        "GPRS_BIN_READ_EFIFO",
        "ETH_DHCP_NOT_OBTAINED",
        "ETH_DHCP_OBTAINED",
        "GPRS_SESSION_START",
        "GSM_REGISTER_START",
        "GSM_REGISTERED",
        "DIAL_VOICECALL",
        "VOICECALL_ACK",
        "DIAL_ANSWERED",

    };

    /**
     * Finished HTML lines; only ever appended to, and it never holds the group that is still open.
     */
    StringBuilder head = new StringBuilder();
    /**
     * HTML of the open aggregate group, or null when no group is open; it is rebuilt whole from
     * lastPacket each time the group grows.
     */
    String tail = null;

    /**
     * Packets of the open group in arrival order; the first is rendered as the main packet and the
     * rest as its additional fragments.
     */
    List<DiagnosticPacket> lastPacket = new ArrayList<>();
    /**
     * Case-insensitive substring that every rendered line must contain; null or blank turns this
     * filter off.
     */
    String filter = null;

    /**
     * When null or empty every packet passes; otherwise a packet is rendered only if at least one
     * selected filter accepts it.
     */
    private List<EventFilter> eventFilter = new ArrayList<>();

    /**
     * Passed to event rendering to write positions and user numbers.
     */
    NumericFormat numericFormat = NumericFormat.NORMAL;

    /**
     * Millisecond pattern; getTimeText sets its time zone on every call.
     */
    SimpleDateFormat simpleDateFormat;

    /**
     * Maps a raw flag value to a fixed list of name indexes that decodeBits uses instead of
     * scanning bits.
     */
    Map<Integer, int[]> inhasVauleExemptions = new HashMap<>();

    /**
     * Base context that is run through LocaleUtil on each string lookup.
     */
    private Context mBase;

    /**
     * Looks up the detail name for an event position in EVENT_NAME_DETAILS. A missing row, an
     * index out of range or a null cell falls through to the later steps. For example, type 0x12
     * at position 3 gives MODEM_RESET, while type 0x13 has a null row, so position 7 becomes
     * numericExFormat.getNumberString(7).
     */
    private static String getEvtNameDetail(int evtType, int position, NumericFormat numericExFormat)
    {
        if (evtType >= 0 && evtType < EVENT_NAME_DETAILS.length) {
            if (EVENT_NAME_DETAILS[evtType] != null) {
                if (position >= 0 && position < EVENT_NAME_DETAILS[evtType].length
                        && EVENT_NAME_DETAILS[evtType][position] != null) {
                    return EVENT_NAME_DETAILS[evtType][position];
                }
            }
        }
        // Reached only after the table lookup failed, so for the two-entry rows of types 2 and 3
        // positions 0 and 1 were already served; position 5 gives 5 % 2 = 1 and the second entry.
        if (evtType == 2 || evtType == 3) {   //zones alternate between the two entries
            if (position >= 2) {
                return EVENT_NAME_DETAILS[evtType][position % 2];
            }
        }
        // Any other unmatched case is shown as the position number in the caller's numeric format.
        return numericExFormat.getNumberString(position);
    }


    public EventFormatter(Context base)
    {
        // The pattern keeps milliseconds so that packets logged within the same second still show
        // their order.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        // Registers the one exemption used by formatStateChange: an inhas value of 0x03ff decodes
        // to name indexes 9, 1, 3 and 5, in that order, instead of by its bits.
        inhasVauleExemptions.put(0x03ff, new int[]{0x09, 0x01, 0x03, 0x05 });
        mBase = base;
    }

    public NumericFormat getNumericFormat()
    {
        return numericFormat;
    }

    public void setNumericFormat(NumericFormat numericFormat)
    {
        this.numericFormat = numericFormat;
    }

    public String getFilter()
    {
        return filter;
    }

    public void setFilter(String filter)
    {
        this.filter = filter;
    }

    /**
     * Starts a new log by dropping head, the open tail and the group; the filters and numeric
     * format set earlier stay as they are.
     */
    public void init()
    {
        head = new StringBuilder();
        tail = null;
        lastPacket.clear();
    }

    /**
     * Rebuilt on every call, so each string follows the locale LocaleUtil applies at that moment.
     */
    private Resources getResources()
    {
        return LocaleUtil.updateLocale(mBase).getResources();
    }

    private Context getContext()
    {
        return LocaleUtil.updateLocale(mBase);
    }

    /**
     * String.valueOf turns null into "null" before escaping, so device text can never inject
     * markup into the HTML line.
     */
    private static String htmlText(Object text)
    {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    /**
     * Expects packets in time order, because head only grows and lines are never reordered.
     */
    public void append(DiagnosticPacket dp)
    {
        if (this.lastPacket.size() > 0) {
            DiagnosticPacket lastDP = this.lastPacket.get(this.lastPacket.size() - 1);
            // The group grows and tail is re-rendered from every member; head is left untouched,
            // and the early return skips the new-group logic below.
            if (lastDP.canAggregateTo(dp)) {
                this.lastPacket.add(dp);
                formatAggregate(false);
                return;
            } else {
                //Last packet is not compatible with the new packet,
                //so the current aggregate is closed and moved to head.
                formatAggregate(true);
            }
        }
        // At this point no group is open, so the packet either starts a new one (rendered only
        // into tail) or is written straight to head.
        if(dp.canAggregate()) {
            this.lastPacket.add(dp);
            this.tail = formatPacket(dp);
        } else {
            // Flushing the open tail before appending keeps the lines of head in arrival order.
            if (this.tail != null) {
                head.append(tail);
                this.tail = null;
            }
            head.append(formatPacket(dp));
        }
    }

    /**
     * Requires lastPacket to be non-empty, which append guarantees; an empty list would make the
     * array size -1 and throw. With three packets, the first becomes the main packet and the other
     * two fill the array.
     */
    private void formatAggregate(boolean moveToHead)
    {
        DiagnosticPacket[] additional = new DiagnosticPacket[lastPacket.size() - 1];
        Iterator<DiagnosticPacket> l = lastPacket.iterator();
        DiagnosticPacket first = l.next();
        int i = 0;
        while(l.hasNext()) {
            additional[i] = l.next();
            i++;
        }
        tail = formatPacket(first, additional);
        // When closing, the rendering moves to head and the group is cleared, so the next
        // aggregable packet starts fresh.
        if (moveToHead) {
            this.head.append(tail);
            tail = null;
            lastPacket.clear();
        }
    }

    private String formatEvent(DiagnosticPacket.Event evt, NumericFormat numericExFormat)
    {
        // The default format comes from EV_TYPE_FORMAT by type code; unknown codes give UNK
        // followed by the code.
        String formatString = decodeDesc(evt.getType(), R.array.EV_TYPE_FORMAT, "UNK{0}");
        // Zone events pick their format from EV_TYPE_FORMAT_HACK by position / 2, so position 5
        // uses entry 2, and they get the user suffix before the detail is filled in.
        if (evt.getType() == 0x02) { //zone
            formatString = addUserDoneWith(evt, numericExFormat, decodeDesc(evt.getPosition() / 2, R.array.EV_TYPE_FORMAT_HACK, "UNK{0}"));
        }
        // Type 3 always uses entry 0 of EV_TYPE_FORMAT_HACK2, again with the user suffix added
        // first.
        if (evt.getType() == 0x03) {
            formatString = addUserDoneWith(evt, numericExFormat, decodeDesc(0, R.array.EV_TYPE_FORMAT_HACK2, "UNK{0}"));
        }

        // A format with {0} gets the detail in place; otherwise the detail is appended after a
        // space, so for types 2 and 3 without {0} it ends up after the bracketed user.
        if (formatString.contains("{0}")) {
            formatString = formatString.replace("{0}", getEvtNameDetail(evt.getType(), evt.getPosition(), numericExFormat));
        } else {
            formatString =  formatString + " " + tryTranslate(getEvtNameDetail(evt.getType(), evt.getPosition(), numericExFormat)
                    , evt.getType() == 0x26);  //translate only for type 0x26
        }

        // For 0x26 the user suffix is added after the detail, unlike types 2 and 3.
        if (evt.getType() == 0x26) {
            formatString = addUserDoneWith(evt, numericExFormat, formatString);
        }
        // Signal strength is appended last, after any user suffix.
        if (evt.hasSignal()) {
            formatString += ", " + getResources().getString(R.string.signal) + ": " + evt.getSignal() + "%";
        }
        return formatString;
    }

    /**
     * With tryUse set, looks up a string resource named by the lowercased input and passes the
     * input itself as the fallback; otherwise returns the input unchanged.
     */
    private String tryTranslate(String inputString, boolean tryUse)
    {
        if(tryUse)
            return  AndroidResourcesUtil.getStringByNameOfStringId(getContext(), inputString.toLowerCase(), inputString);
        return inputString;
    }


    /**
     * Takes the doer from data[0] and the method from data[1], adding nothing when data is empty.
     * For data {4, m} the result ends in " [user 4 /  method]", with the user number written by
     * numericExFormat. A negative doer never shows a method, so -3 gives " [timer]".
     */
    private String addUserDoneWith(DiagnosticPacket.Event evt, NumericFormat numericExFormat,  String formatString)
    {
        byte[] data = evt.getData();
        if (data.length >= 1) {
            String userId = getDoneByText(data[0], numericExFormat);
            String doneWith = null;
            if (data.length >= 2) {
                doneWith = EventDetails.EventDetailsListDoneWith.getVaule(data[1]).getText(getResources());
            }
            if (doneWith != null && data[0] >= 0) {
                formatString +=  String.format(" [%1$s /  %2$s]", userId, doneWith);
            } else {
                formatString +=  String.format(" [%1$s]", userId);
            }
        }
        return formatString;
    }

    /**
     * The byte is signed, so raw values 0x80 to 0xFF arrive negative: 0xFD is -3 and 0xFF is -1.
     * Of the negative ids only -1 and -3 have labels; the others give an empty string, which shows
     * as " []".
     */
    private String getDoneByText(byte userId, NumericFormat numericExFormat)
    {
        if (userId == 0) {
            return getResources().getString(R.string.administrator);
        }  else if (userId > 0)  {
            return getResources().getString(R.string.user) + " " + numericExFormat.getNumberStringForPosition(userId);
        }  else if (userId == -3) {
            return getResources().getString(R.string.timer);
        } else if (userId == -1) {
            return getResources().getString(R.string.zone);
        }
        return "";
    }


    /**
     * A packet without an event payload is logged and yields an empty string, so it adds nothing
     * to the HTML.
     */
    public String formatEvent(DiagnosticPacket pAUX)
    {
        DiagnosticPacket.Event evt = pAUX.asEvent();
        if (evt == null) {
            Log.e("SNAP", "fatal: invalid event:" + pAUX);
            return "";

        } else {
            return "<font color='#006400'>" + getTimeText(pAUX) + " " + formatEvent(evt, numericFormat) + "</font><br/>\n\n";
        }

    }

    public String formatPacket(DiagnosticPacket p, DiagnosticPacket... pAdditional)
    {
        String formatted;
        // With no event filters every packet is rendered.
        if (eventFilter == null || eventFilter.size() == 0) {
            formatted = formatPacketPure(p, pAdditional);
        } else {
            formatted = "";
            // The first selected filter that accepts the packet stops the loop; if none accepts it
            // the result stays "", which append still stores harmlessly.
            for (EventFilter ef : eventFilter) {
                if (ef.isSelected()) {
                    if (ef.valid(p, pAdditional)) {
                        formatted = formatPacketPure(p, pAdditional);
                        break;
                    }
                }
            }
        }

        // A null rendering is passed through without applying the text filter.
        if(formatted == null)
            return null;

        // The match runs against the whole HTML line, markup and timestamp included, so a filter
        // such as "font" or a date fragment matches every line.
        if (filter != null && filter.trim().length() != 0) {
            if (formatted.toUpperCase().contains(filter.toUpperCase()))
                return formatted;
            return "";
        }
        else {
            return formatted;
        }
    }


    public String formatPacketPure(DiagnosticPacket p, DiagnosticPacket... pAdditional)
    {

        // Flag checks come first. A packet with a state change, event or communication event is
        // rendered by that renderer whatever its format code, and the format-code report branches
        // are reached only without those flags.
        if (p.hasStateChange()) {
            return formatStateChange(p);
        }

        if (p.hasEvent()) {
            return formatEvent(p);
        }
        if (p.hasCommunicationEvent()) {
            return formatCommunication(p);
        }
        if (isCommunicationReport(p.getFormat())) {  //order is important
            return formatCommunicationReport( p);
        }

        // Formats 8 and 24 show fragment numbers; format 9 shows only the joined text; formats 11
        // and 27 use the localized modem-response label. Any other format renders as "", adding
        // nothing.
        if (p.getFormat() == 8 || p.getFormat() == 24) {        //SMS
            return formatReport( "SMS", p, pAdditional);
        } else if (p.getFormat() == 9) {                        //GPRS
            return formatReportNoFragmentNumber( "GPRS", p, pAdditional);
        } else if (p.getFormat() == 11 || p.getFormat() == 27) {
            return formatReport(  getResources().getString(R.string.EV_MODEM_RESP), p, pAdditional);
        } else
            return "";
    }

    /**
     * Includes the open group without closing it, so a later append can still rewrite the last
     * line.
     */
    public String html()
    {
        if (tail == null) {
            return head.toString();
        } else {
            return head +  tail;
        }
    }


    /**
     * The additional packets must all carry fragments, since asFragment is used on them unchecked.
     * Fragment 1 with info "AB" plus fragments 2 and 3 with "CD" and "EF" renders as "SMS 1-3
     * 'ABCDEF'". The range end is the last fragment's own number, not a count. Without a fragment
     * on the first packet, only the time and channel are written.
     */
    private String formatReport(String channel, DiagnosticPacket firstFragment, DiagnosticPacket ... fragments)
    {
        StringBuilder sw = new StringBuilder();
        sw.append("<font color='#000'>");
        sw.append(getTimeText(firstFragment));
        sw.append(' ');
        sw.append(channel);
        if (firstFragment.hasFragment()) {
            DiagnosticPacket.Fragment fb = firstFragment.asFragment();
            if (fragments != null && fragments.length != 0) {
                sw.append(' ');
                sw.append(fb.getFragment());
                sw.append('-');
                sw.append(fragments[fragments.length - 1].asFragment().getFragment());
                sw.append(" '");
                sw.append(htmlText(fb.getInfo()));
                for(DiagnosticPacket fragmentPacket : fragments) {
                    sw.append(htmlText(fragmentPacket.asFragment().getInfo()));
                }
                sw.append("'");
            } else {
                sw.append(' ');
                sw.append(fb.getFragment());
                sw.append(" '");
                sw.append(htmlText(fb.getInfo()));
                sw.append("'");
            }
        }
        sw.append("</font><br/>\n\n");
        return sw.toString();
    }

    /**
     * Same joining as formatReport but without fragment numbers, so the example above renders as
     * "GPRS 'ABCDEF'".
     */
    private String formatReportNoFragmentNumber(String dir, DiagnosticPacket firstFragment, DiagnosticPacket... fragments)
    {
        StringBuilder sw = new StringBuilder();
        sw.append("<font color='#000'>");
        sw.append(getTimeText(firstFragment));
        sw.append(' ');
        sw.append(dir);
        if (firstFragment.hasFragment()) {
            DiagnosticPacket.Fragment fb = firstFragment.asFragment();
            if (fragments != null && fragments.length != 0 ) {
                sw.append(" '");
                sw.append(htmlText(fb.getInfo()));
                for(DiagnosticPacket fragmentPacket : fragments) {
                    sw.append(htmlText(fragmentPacket.asFragment().getInfo()));
                }
                sw.append("'");
            } else  {
                sw.append(" '");
                sw.append(htmlText(fb.getInfo()));
                sw.append("'");
            }
        }
        sw.append("</font><br/>\n\n");
        return sw.toString();
    }

    private String formatCommunicationReport( DiagnosticPacket pAUX)
    {
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append("<font color='#0000FF'>");
        sbuilder.append(getTimeText(pAUX));
        sbuilder.append(' ');
        sbuilder.append(getResources().getString(R.string.EV_REPORT));
        // The suffix covers exactly the four formats accepted by isCommunicationReport; any other
        // format gets none.
        switch (pAUX.getFormat()) {
        case 6: sbuilder.append(" SMS"); break;
        case 5: sbuilder.append(" GPRS"); break;
        case 4: sbuilder.append(" VOICE"); break;
        case 34: sbuilder.append(" ETH"); break;
        default: break;
        }
        // A report payload is rendered like an event with the instance's numeric format; otherwise
        // the raw fragment number and escaped info are shown.
        if (pAUX.hasReport()) {
            sbuilder.append(' ');
            sbuilder.append(formatEvent(pAUX.asReport(), numericFormat));
        } else {
            DiagnosticPacket.Fragment fb = pAUX.asFragment();
            sbuilder.append(' ');
            sbuilder.append(fb.getFragment());
            sbuilder.append(' ');
            sbuilder.append(htmlText(fb.getInfo()));
        }
        sbuilder.append("</font><br />\n\n");
        return sbuilder.toString();
    }

    //!\param value - Bit flags to decode.
    //!\param mapId - StringTable res id.
    //!\param exemptions - Fixed flag lists for particular values.
    //!\Return names of the set flags joined by BracketStringOperator.
    public String decodeBits(int value, int mapId, Map<Integer, int[]> exemptions)
    {
        // Name index i stands for bit i - 1, and index 0 is kept for "no bits set". With five
        // names, value 0x05 sets bits 0 and 2, giving indexes 1 and 3, while bits from 4 upward
        // are ignored; value 0 gives index 0.
        final String [] inhasNames =  getResources().getStringArray(mapId);
        List<Integer> values = new ArrayList<Integer>();

        // An exempted value skips bit scanning entirely, and its listed indexes are used in the
        // stored order.
        if (exemptions != null && exemptions.containsKey(value)) {
            values = IntStream.of(exemptions.get(value)).boxed().toList();
        } else {
            int bit = 1;
            for (int i = 1; i < inhasNames.length; ++i) {
                if ((value & bit) == bit) {
                    values.add(i);
                }
                bit <<= 1;
            }
            if (values.size() == 0) {
                values.add(0);
            }
        }

        // The names are joined by BracketStringOperator, and blockingFirst returns the first
        // string it emits.
        return Observable
            .fromIterable(values)
            .map(x -> inhasNames[x])
            .lift(new BracketStringOperator())
            .blockingFirst();
    }


    public String decodeDesc(int v, String keys[], String unkKey)
    {
        // Out of range gives unkKey with {0} replaced, so "UNK{0}" with 12 gives "UNK12"; a key
        // without {0}, such as "?", is returned as is.
        if (v < 0 || v >= keys.length) {
            return unkKey.replace("{0}", String.valueOf(v));
        }
        return tryGetStringbyStringIdName(keys[v]);
    }


    public String decodeDesc(int v, int keysId, String unkKey)
    {

        // Same as the array overload, but the keys come from a string-array resource loaded on
        // each call.
        String keys[] = getResources().getStringArray(keysId);
        if (v < 0 || v >= keys.length) {
            return unkKey.replace("{0}", String.valueOf(v));
        }
        return tryGetStringbyStringIdName(keys[v]);
    }

    /**
     * The name is lowercased to form a resource name; if no non-empty string is found, the name
     * itself is shown, so untranslated table entries still read sensibly.
     */
    public String tryGetStringbyStringIdName(String name)
    {
        String s = AndroidResourcesUtil.getStringByNameOfStringId(getContext(), name.toLowerCase());
        if (s != null && !s.isEmpty()){

            return s;
        }
        return name;
    }

    public String formatStateChange( DiagnosticPacket pAUX)
    {
        DiagnosticPacket.StateChange stateChange = pAUX.asStateChange();
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append("<font color='#8A2BE2'>");
        sbuilder.append(getTimeText(pAUX));
        sbuilder.append(' ');
        sbuilder.append(getResources().getString(R.string.EV_STATE));
        sbuilder.append(' ');
        // Categories other than 0 and 2 show only the category name.
        sbuilder.append(decodeDesc(stateChange.getCategory(), R.array.evd_state, "CAT{0}"));
        if (stateChange.getCategory() == 2) { //InhasState
            sbuilder.append(' ');
            // Category 2 adds the state name and then the decoded flag names of the state value.
            sbuilder.append(decodeDesc(stateChange.getState(), R.array.evd_state_inhas, "UNK{0}"));
            int value = stateChange.getValue();
            sbuilder.append(' ');
            sbuilder.append(decodeBits(value, R.array.end_state_inhas_flags, inhasVauleExemptions));
        } else if (stateChange.getCategory() == 0) {
            sbuilder.append(' ');
            // An unknown general state gives "" here and, for state 11, "(UNK11)" below.
            sbuilder.append(decodeDesc(stateChange.getState(), R.array.evd_state_general, ""));
            sbuilder.append(" (");
            sbuilder.append(decodeDesc(stateChange.getState(), GENERAL_STATE_NAMES, "UNK{0}"));
            sbuilder.append(")");
        }
        sbuilder.append("</font><br/>\n\n");
        return sbuilder.toString();
    }
    private String formatCommunication(DiagnosticPacket pAUX)
    {
        DiagnosticPacket.CommunicationEvent event = pAUX.asCommunicationEvent();
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append("<font color='#8A2BE2'>");
        sbuilder.append(getTimeText(pAUX));
        sbuilder.append(' ');
        // The "UNK" key has no {0}, so every unknown code shows just UNK without its number.
        sbuilder.append(decodeDesc(event.getWhat(), R.array.evd_communication_event, "UNK"));
        if (event.getInfo() != null) {
            sbuilder.append(' ');
            // Device-supplied info is escaped before it goes into the HTML.
            sbuilder.append(htmlText(event.getInfo()));
        }
        sbuilder.append(" (")
                .append(decodeDesc(event.getWhat(), COMMUNICATION_EVENT_TYPE, "?"))
                .append(")");
        sbuilder.append("</font><br/>\n\n");
        return sbuilder.toString();
    }

    /**
     * The result depends only on pAUX.getDevTs(), formatted in the fixed GMT+01:00 zone;
     * pAUX.getTs() goes only to the debug log when level 3 is loggable.
     */
    private String getTimeText(DiagnosticPacket pAUX)
    {
        Calendar now = Calendar.getInstance();

        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+01:00"));
        long offset = now.getTimeZone().getOffset(now.getTimeInMillis());
        now.setTimeInMillis(now.getTimeInMillis() + offset);
        if (Logger.isLoggable(3)) {
            Logger.d(this, "devTs:" + simpleDateFormat.format(new Date(pAUX.getDevTs())));
            Logger.d(this, "Ts:" + simpleDateFormat.format(new Date(pAUX.getTs())));
        }
        return simpleDateFormat.format(new Date(pAUX.getDevTs()));
    }

    /**
     * The list is stored by reference, and null is allowed because formatPacket treats it like an
     * empty list.
     */
    public void setEventFilter(List<EventFilter> eventFilter)
    {
        this.eventFilter = eventFilter;
    }

    public List<EventFilter> getEventFilter()
    {
        return eventFilter;
    }

    /**
     * These four codes must match the channel switch in formatCommunicationReport.
     */
    private boolean isCommunicationReport(int format) {
        return (format == 6 || format == 5 || format == 4 || format == 34);
    }
}
