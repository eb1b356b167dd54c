/*
 * Converts a device's settings between a byte image of big-endian 32-bit words and typed fields.
 * deserialize first copies every whole word into a word-index map, then rereads the bytes in a
 * fixed order, giving each word to a field or to the split method of an inner flag or value class.
 * serialize walks the same order, calling each merge and storing words through addNext, and
 * saveMap then writes the map with zeros for gaps. Words from index 95 on form an extended
 * section, chosen by input length when reading and by wireless delay array length when writing;
 * words 151 and 243 bypass the sequence and go straight through the map. The constructor must fill
 * the option arrays first, and SchedParam entries need a time from deserialize or setTime before
 * serialize runs.
 */
package pl.obdafen.cpxlib.memory.paramscontainers;

import com.annimon.stream.Stream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import pl.obdafen.cpxlib.devices.DeviceType;
import pl.obdafen.cpxlib.utils.Common;

/**
 * Each field is tied to one word position, so adding or reordering a field means changing
 * deserialize, serialize and the index constants together. deserialize, serialize, addNext and
 * saveMap share the word map and addPosition.
 */
public class DWordParamsContainer implements ParamsContainer {
    /**
     * Bytes per word; deserialize divides the input length by it to count the whole words put in
     * the map, so any trailing one to three bytes are ignored.
     */
    private final int PARAM_SIZE = 4;
    /**
     * Word index outside the sequential layout: deserialize reads it from the map and serialize
     * puts it into the map directly. Because saveMap writes up to the highest key, this makes
     * every serialized image at least 244 words long.
     */
    private final int INPUT_LOSS_REPEAT_TIMEOUT_IDX = 243;
    /**
     * Word indexes in the layout that deserialize walks: 95 is where the extra keyswitch words
     * start and 117 is the last of them, 118 is the first of the sixteen extra delay words, 149 is
     * the last extra option word, 150 holds the alarm history clearing delay, and 151 is reached
     * only through the map.
     */
    private static int EF_KEYSWITCH10_BUTTONS_IDX = 95;
    private static int EF_INPUT17_OPTIONS_IDX = 133;
    private static int EF_WIRELESS_INPUT_LOSS_TIMEOUT_IDX = 151;
    private static int CPX_WIRELESS_INPUT_LOSS_TIMEOUT = 95;
    private static int EF_INPUT17_DELAY_IDX = 118;
    private static int EF_KEYSWITCH32_BUTTONS_IDX = 117;
    private static int EF_INPUT32_OPTIONS_IDX = 149;
    private static int EF_ALARM_HISTORY_CLEARING_DELAY_IDX = 150;
    /**
     * Count of wired input delay words read and written; matches the seven-entry inputDelay array,
     * which must hold at least this many entries.
     */
    public final static int INPUT_DELAY_SIZE = 7;
    /**
     * Default kept until deserialize gets more than 150 words; serialize writes it only as part of
     * the extended section.
     */
    private int alarmHistoryClearingDelay = 6000;
    /**
     * Set by deserialize only when the input reaches word 243; otherwise it keeps its previous
     * value.
     */
    private long inputLossRepeatTimeout;

    /**
     * Word index to unsigned 32-bit value. deserialize adds every input word here, and serialize
     * clears and refills it before saveMap writes it out.
     */
    private Map<Integer, Long> map = new TreeMap<>();

    /**
     * Unpacks word 0 into one boolean per mask bit and packs them back. Bits with no mask are
     * dropped, so merge writes them as zero.
     */
    public class GlobalOptions {
        /**
         * Bits used are 0–10, 14, 16–20 and 31. MSK_NV_EVENTS_ENABLE is the int 0x80000000, which
         * is negative, so it needs care wherever it meets a long.
         */
        private final int MSK_OLD_PROTOCOL = 1;
        private final int MSK_UDP = 2;
        private final int MSK_SMSLIMIT_EVENTS = 4;
        private final int MSK_SMSLIMIT_TEST = 8;
        private final int MSK_SMSLIMIT_USER = 16;
        private final int MSK_SMSLIMIT_CMD = 32;
        private final int MSK_GPRS_MODE = 64;
        private final int MSK_CONNECT_NEXT = 128;
        private final int MSK_FLUSH_SMS_FIFO_ON_DISARM = 131072;
        private final int MSK_ETH_CONNECT_NEXT = 262144;
        private final int MSK_ETH_GPRS_CONNECT_RETRY = 524288;
        private final int MSK_ENABLE_HTTP = 1048576;
        private final int MSK_FAST_SMS = 256;
        private final int MSK_USE_FIFO = 512;
        private final int MSK_DUAL_VOICE = 1024;
        private final int MSK_EXSB = 65536;
        private final int MSK_BACKUP_SIM_ENABLE = 16384;
        private final int MSK_NV_EVENTS_ENABLE = 0x80000000;

        private boolean old;
        private boolean udp;
        private boolean smsLimitEvents;
        private boolean smsLimitTest;
        private boolean smsLimitUser;
        private boolean smsLimitCmd;
        private boolean gprsMode;
        private boolean connectNext;
        private boolean flushSmsFifoOnDisarm;
        private boolean ethConnectNext;
        private boolean ethGprsConnectRetry;
        private boolean enableHttp;
        private boolean fastSms;
        private boolean useFifo;
        private boolean dualVoice;
        private boolean exsb;
        private boolean backupSimEnable;
        private boolean nvEventsEnable;

        /**
         * Each flag is true only when its own bit is set. For example, 0x00000043 (64 + 2 + 1)
         * sets gprsMode, udp and old and clears every other flag.
         */
        public void split(long splited) {
            old = (splited & MSK_OLD_PROTOCOL) == MSK_OLD_PROTOCOL;
            udp = (splited & MSK_UDP) == MSK_UDP;
            smsLimitEvents = (splited & MSK_SMSLIMIT_EVENTS) == MSK_SMSLIMIT_EVENTS;
            smsLimitTest = (splited & MSK_SMSLIMIT_TEST) == MSK_SMSLIMIT_TEST;
            smsLimitUser = (splited & MSK_SMSLIMIT_USER) == MSK_SMSLIMIT_USER;
            smsLimitCmd = (splited & MSK_SMSLIMIT_CMD) == MSK_SMSLIMIT_CMD;
            gprsMode = (splited & MSK_GPRS_MODE) == MSK_GPRS_MODE;
            connectNext = (splited & MSK_CONNECT_NEXT) == MSK_CONNECT_NEXT;
            flushSmsFifoOnDisarm = (splited & MSK_FLUSH_SMS_FIFO_ON_DISARM) == MSK_FLUSH_SMS_FIFO_ON_DISARM;
            ethConnectNext = (splited & MSK_ETH_CONNECT_NEXT) == MSK_ETH_CONNECT_NEXT;
            ethGprsConnectRetry = (splited & MSK_ETH_GPRS_CONNECT_RETRY) == MSK_ETH_GPRS_CONNECT_RETRY;
            enableHttp = (splited & MSK_ENABLE_HTTP) == MSK_ENABLE_HTTP;
            fastSms = (splited & MSK_FAST_SMS) == MSK_FAST_SMS;
            useFifo = (splited & MSK_USE_FIFO) == MSK_USE_FIFO;
            dualVoice = (splited & MSK_DUAL_VOICE) == MSK_DUAL_VOICE;
            exsb = (splited & MSK_EXSB) == MSK_EXSB;
            backupSimEnable = (splited & MSK_BACKUP_SIM_ENABLE) == MSK_BACKUP_SIM_ENABLE;
            // the int mask is sign-extended, so only its low 32 bits are tested
            nvEventsEnable = (splited & MSK_NV_EVENTS_ENABLE & 0xFFFFFFFFL) != 0;
        }

        /**
         * ORs in one mask per true flag. The int masks widen to long, so a true nvEventsEnable
         * also sets all upper 32 bits. serialize casts the result to int, which keeps just the low
         * word 0x80000000.
         */
        public long merge() {
            long merged = 0;
            merged |= old ? MSK_OLD_PROTOCOL : 0;
            merged |= udp ? MSK_UDP : 0;
            merged |= smsLimitEvents ? MSK_SMSLIMIT_EVENTS : 0;
            merged |= smsLimitTest ? MSK_SMSLIMIT_TEST : 0;
            merged |= smsLimitUser ? MSK_SMSLIMIT_USER : 0;
            merged |= smsLimitCmd ? MSK_SMSLIMIT_CMD : 0;
            merged |= gprsMode ? MSK_GPRS_MODE : 0;
            merged |= connectNext ? MSK_CONNECT_NEXT : 0;
            merged |= flushSmsFifoOnDisarm ? MSK_FLUSH_SMS_FIFO_ON_DISARM : 0;
            merged |= ethConnectNext ? MSK_ETH_CONNECT_NEXT : 0;
            merged |= ethGprsConnectRetry ? MSK_ETH_GPRS_CONNECT_RETRY : 0;
            merged |= enableHttp ? MSK_ENABLE_HTTP : 0;
            merged |= fastSms ? MSK_FAST_SMS : 0;
            merged |= useFifo ? MSK_USE_FIFO : 0;
            merged |= dualVoice ? MSK_DUAL_VOICE : 0;
            merged |= exsb ? MSK_EXSB : 0;
            merged |= backupSimEnable ? MSK_BACKUP_SIM_ENABLE : 0;
            merged |= nvEventsEnable ? MSK_NV_EVENTS_ENABLE : 0;
            return merged;
        }

        public boolean getOld() {
            return old;
        }

        public void setOld(boolean old) {
            this.old = old;
        }

        public boolean getUdp() {
            return udp;
        }

        public void setUdp(boolean udp) {
            this.udp = udp;
        }

        public boolean getSmsLimitEvents() {
            return smsLimitEvents;
        }

        public void setSmsLimitEvents(boolean smsLimitEvents) {
            this.smsLimitEvents = smsLimitEvents;
        }

        public boolean getSmsLimitTest() {
            return smsLimitTest;
        }

        public void setSmsLimitTest(boolean smsLimitTest) {
            this.smsLimitTest = smsLimitTest;
        }

        public boolean getSmsLimitUser() {
            return smsLimitUser;
        }

        public void setSmsLimitUser(boolean smsLimitUser) {
            this.smsLimitUser = smsLimitUser;
        }

        public boolean getSmsLimitCmd() {
            return smsLimitCmd;
        }

        public void setSmsLimitCmd(boolean smsLimitCmd) {
            this.smsLimitCmd = smsLimitCmd;
        }

        public boolean getGprsMode() {
            return gprsMode;
        }

        public void setGprsMode(boolean gprsMode) {
            this.gprsMode = gprsMode;
        }

        public boolean getConnectNext() {
            return connectNext;
        }

        public void setConnectNext(boolean connectNext) {
            this.connectNext = connectNext;
        }

        public boolean getFlushSmsFifoOnDisarm() {
            return flushSmsFifoOnDisarm;
        }

        public void setFlushSmsFifoOnDisarm(boolean flushSmsFifoOnDisarm) {
            this.flushSmsFifoOnDisarm = flushSmsFifoOnDisarm;
        }

        public boolean getEthConnectNext() {
            return ethConnectNext;
        }

        public void setEthConnectNext(boolean ethConnectNext) {
            this.ethConnectNext = ethConnectNext;
        }

        public boolean getEthGprsConnectRetry() {
            return ethGprsConnectRetry;
        }

        public void setEthGprsConnectRetry(boolean ethGprsConnectRetry) {
            this.ethGprsConnectRetry = ethGprsConnectRetry;
        }

        public boolean getEnableHttp() {
            return enableHttp;
        }

        public void setEnableHttp(boolean enableHttp) {
            this.enableHttp = enableHttp;
        }

        public boolean getFastSms() {
            return fastSms;
        }

        public void setFastSms(boolean fastSms) {
            this.fastSms = fastSms;
        }

        public boolean getUseFifo() {
            return useFifo;
        }

        public void setUseFifo(boolean useFifo) {
            this.useFifo = useFifo;
        }

        public boolean getDualVoice() {
            return dualVoice;
        }

        public void setDualVoice(boolean dualVoice) {
            this.dualVoice = dualVoice;
        }

        public boolean getExsb() {
            return exsb;
        }

        public void setExsb(boolean exsb) {
            this.exsb = exsb;
        }

        public boolean getBackupSimEnable() {
            return backupSimEnable;
        }

        public void setBackupSimEnable(boolean backupSimEnable) {
            this.backupSimEnable = backupSimEnable;
        }

        public boolean getNvEventsEnable() {
            return nvEventsEnable;
        }

        public void setNvEventsEnable(boolean nvEventsEnable) {
            this.nvEventsEnable = nvEventsEnable;
        }
    }

    /**
     * All flags read false until deserialize splits word 0 into this instance.
     */
    private GlobalOptions globalOptions = new GlobalOptions();
    /**
     * Words 1 to 14 in declaration order, from GPRSTestPeriod to GPRSWatchdogTimeout. deserialize
     * stores each one unsigned, and serialize writes only its low 32 bits.
     */
    private long GPRSTestPeriod;
    private long SMSTestPeriod;
    private long connectionDelay;
    private long SMSModeDelay;
    private long IPDisconnectTimeout;
    private long IPDisconnectTimeoutSecondary;
    private long connectionDelaySecondary;
    private long connectionRPT;
    private long connectionRPTSecondary;
    private long powerlostDelay;
    private long SMSLimitCNT;
    private long SMSLimitTimeout;
    /**
     * Starts at 60000 and keeps that value until deserialize reads word 13.
     */
    private long GSMWatchdogTimeout = 60000;
    private long GPRSWatchdogTimeout;

    public int getAlarmHistoryClearingDelay() {
        return alarmHistoryClearingDelay;
    }

    public void setAlarmHistoryClearingDelay(int alarmHistoryClearingDelay) {
        this.alarmHistoryClearingDelay = alarmHistoryClearingDelay;
    }

    public long getInputLossRepeatTimeout() {
        return inputLossRepeatTimeout;
    }

    public void setInputLossRepeatTimeout(long inputLossRepeatTimeout) {
        this.inputLossRepeatTimeout = inputLossRepeatTimeout;
    }

    /**
     * Returns the array itself, not a copy. It has nine entries until deserialize sees more than
     * 117 words and grows it to 32.
     */
    public KeyswitchButtons[] getKeyswitchButtons() {
        return keyswitchButtons;
    }

    /**
     * serialize merges entries 0–8 that exist without checking for null, so those must not be
     * null. Entries 9–31 may be null or missing, and each such slot is written as zero.
     */
    public void setKeyswitchButtons(KeyswitchButtons[] keyswitchButtons) {
        this.keyswitchButtons = keyswitchButtons;
    }

    public GlobalOptions getGlobalOptions() {
        return globalOptions;
    }

    public void setGlobalOptions(GlobalOptions globalOptions) {
        this.globalOptions = globalOptions;
    }

    public long getGPRSTestPeriod() {
        return GPRSTestPeriod;
    }

    public void setGPRSTestPeriod(long GPRSTestPeriod) {
        this.GPRSTestPeriod = GPRSTestPeriod;
    }

    public long getSMSTestPeriod() {
        return SMSTestPeriod;
    }

    public void setSMSTestPeriod(long SMSTestPeriod) {
        this.SMSTestPeriod = SMSTestPeriod;
    }

    public long getConnectionDelay() {
        return connectionDelay;
    }

    public void setConnectionDelay(long connectionDelay) {
        this.connectionDelay = connectionDelay;
    }

    public long getSMSModeDelay() {
        return SMSModeDelay;
    }

    public void setSMSModeDelay(long SMSModeDelay) {
        this.SMSModeDelay = SMSModeDelay;
    }

    public long getIPDisconnectTimeout() {
        return IPDisconnectTimeout;
    }

    public void setIPDisconnectTimeout(long IPDisconnectTimeout) {
        this.IPDisconnectTimeout = IPDisconnectTimeout;
    }

    public long getIPDisconnectTimeoutSecondary() {
        return IPDisconnectTimeoutSecondary;
    }

    public void setIPDisconnectTimeoutSecondary(long IPDisconnectTimeoutSecondary) {
        this.IPDisconnectTimeoutSecondary = IPDisconnectTimeoutSecondary;
    }

    public long getConnectionDelaySecondary() {
        return connectionDelaySecondary;
    }

    public void setConnectionDelaySecondary(long connectionDelaySecondary) {
        this.connectionDelaySecondary = connectionDelaySecondary;
    }

    public long getConnectionRPT() {
        return connectionRPT;
    }

    public void setConnectionRPT(long connectionRPT) {
        this.connectionRPT = connectionRPT;
    }

    public long getConnectionRPTSecondary() {
        return connectionRPTSecondary;
    }

    public void setConnectionRPTSecondary(long connectionRPTSecondary) {
        this.connectionRPTSecondary = connectionRPTSecondary;
    }

    public long getPowerlostDelay() {
        return powerlostDelay;
    }

    public void setPowerlostDelay(long powerlostDelay) {
        this.powerlostDelay = powerlostDelay;
    }

    public long getSMSLimitCNT() {
        return SMSLimitCNT;
    }

    public void setSMSLimitCNT(long SMSLimitCNT) {
        this.SMSLimitCNT = SMSLimitCNT;
    }

    public long getSMSLimitTimeout() {
        return SMSLimitTimeout;
    }

    public void setSMSLimitTimeout(long SMSLimitTimeout) {
        this.SMSLimitTimeout = SMSLimitTimeout;
    }

    public long getGSMWatchdogTimeout() {
        return GSMWatchdogTimeout;
    }

    public void setGSMWatchdogTimeout(long GSMWatchdogTimeout) {
        this.GSMWatchdogTimeout = GSMWatchdogTimeout;
    }

    public long getGPRSWatchdogTimeout() {
        return GPRSWatchdogTimeout;
    }

    public void setGPRSWatchdogTimeout(long GPRSWatchdogTimeout) {
        this.GPRSWatchdogTimeout = GPRSWatchdogTimeout;
    }

    public WatchdogOptions getGSMWatchdogOptions() {
        return GSMWatchdogOptions;
    }

    public void setGSMWatchdogOptions(WatchdogOptions GSMWatchdogOptions) {
        this.GSMWatchdogOptions = GSMWatchdogOptions;
    }

    public WatchdogOptions getGPRSWatchdogOptions() {
        return GPRSWatchdogOptions;
    }

    public void setGPRSWatchdogOptions(WatchdogOptions GPRSWatchdogOptions) {
        this.GPRSWatchdogOptions = GPRSWatchdogOptions;
    }

    public EventModifier getTestModifiers() {
        return testModifiers;
    }

    public void setTestModifiers(EventModifier testModifiers) {
        this.testModifiers = testModifiers;
    }

    public EventModifier getEventModifiers() {
        return eventModifiers;
    }

    public void setEventModifiers(EventModifier eventModifiers) {
        this.eventModifiers = eventModifiers;
    }

    /**
     * Unpacks word 19 into flags for bits 0 through 12 and packs them back. Any higher bit is
     * dropped by merge.
     */
    public class SystemOptions {
        private final int SHOW_FAILURES_HISTORY_MSK = 1;
        private final int IGNORE_ATS_MSK = 2;
        private final int ARM_PREVENTION_ON_FAILURE_MSK = 4;
        private final int ALARM_ACCES_AUTH_MSK = 8;
        private final int INTERLOCKING_DISPLAY_MSK = 16;
        private final int TEMP_KEYB_LOCK_MSK = 32;
        private final int DURESS_ENABLED = 64;
        private final int SHOW_PARTITION_ARM_MODE = 128;
        private final int EF_SYSTEM_OPTIONS_MSK_PREMISES_LOCK = 256;
        private final int EF_GLOBAL_OPTIONS_QUICK_ARMING = 1024;
        private final int EF_AUTHORIZATION_OPTIONS_MSK_DEFAULTS_RESTORAL_LOCK = 512;
        private final int EF_SYSTEM_OPTIONS_ALARM_HISTORY_CLEARING = 2048;
        private final int EF_SYSTEM_OPTIONS_ARM_IMPOSSIBLE_ON_FAILURE = 4096;

        private boolean showPartitionArmMode;
        private boolean globalOptionsQuickArming;
        private boolean premisesLocked;
        private boolean duressEnabled;
        private boolean tempKeybLock;
        private boolean interlockingDisplay;
        private boolean alarmAccessAuth;
        private boolean armPreventionOnFailure;
        private boolean armSystemOptionsArmImpossibleOnFailure;
        private boolean ignoreAts;
        private boolean showFailuresHistory;
        private boolean authorizationOptionsDefaultsRestoralLock;
        private boolean alarmHistoryClearing;

        public boolean getArmSystemOptionsArmImpossibleOnFailure() {
            return armSystemOptionsArmImpossibleOnFailure;
        }

        public void setArmSystemOptionsArmImpossibleOnFailure(boolean armSystemOptionsArmImpossibleOnFailure) {
            this.armSystemOptionsArmImpossibleOnFailure = armSystemOptionsArmImpossibleOnFailure;
        }

        public boolean getPremisesLocked() {
            return premisesLocked;
        }

        public void setPremisesLocked(boolean premisesLocked) {
            this.premisesLocked = premisesLocked;
        }

        public boolean getShowFailuresHistory() {
            return showFailuresHistory;
        }

        public void setShowFailuresHistory(boolean showFailuresHistory) {
            this.showFailuresHistory = showFailuresHistory;
        }

        public boolean getIgnoreAts() {
            return ignoreAts;
        }

        public void setIgnoreAts(boolean ignoreAts) {
            this.ignoreAts = ignoreAts;
        }

        public boolean getArmPreventionOnFailure() {
            return armPreventionOnFailure;
        }

        public void setArmPreventionOnFailure(boolean armPreventionOnFailure) {
            this.armPreventionOnFailure = armPreventionOnFailure;
        }

        public boolean getAlarmAccessAuth() {
            return alarmAccessAuth;
        }

        public void setAlarmAccessAuth(boolean alarmAccessAuth) {
            this.alarmAccessAuth = alarmAccessAuth;
        }

        public boolean getInterlockingDisplay() {
            return interlockingDisplay;
        }

        public void setInterlockingDisplay(boolean interlockingDisplay) {
            this.interlockingDisplay = interlockingDisplay;
        }

        public boolean getTempKeybLock() {
            return tempKeybLock;
        }

        public void setTempKeybLock(boolean tempKeybLock) {
            this.tempKeybLock = tempKeybLock;
        }

        public boolean getDuressEnabled() {
            return duressEnabled;
        }

        public void setDuressEnabled(boolean duressEnabled) {
            this.duressEnabled = duressEnabled;
        }

        public boolean getShowPartitionArmMode() {
            return showPartitionArmMode;
        }

        public void setShowPartitionArmMode(boolean showPartitionArmMode) {
            this.showPartitionArmMode = showPartitionArmMode;
        }

        /**
         * The order of the assignments does not matter, since each flag reads only its own bit.
         * For example, 0x00000A01 (2048 + 512 + 1) sets alarmHistoryClearing,
         * authorizationOptionsDefaultsRestoralLock and showFailuresHistory.
         */
        public void split(long splitValue) {
            alarmHistoryClearing = (splitValue & EF_SYSTEM_OPTIONS_ALARM_HISTORY_CLEARING) == EF_SYSTEM_OPTIONS_ALARM_HISTORY_CLEARING;
            authorizationOptionsDefaultsRestoralLock = (splitValue & EF_AUTHORIZATION_OPTIONS_MSK_DEFAULTS_RESTORAL_LOCK) == EF_AUTHORIZATION_OPTIONS_MSK_DEFAULTS_RESTORAL_LOCK;
            showFailuresHistory = (splitValue & SHOW_FAILURES_HISTORY_MSK) == SHOW_FAILURES_HISTORY_MSK;
            ignoreAts = (splitValue & IGNORE_ATS_MSK) == IGNORE_ATS_MSK;
            armPreventionOnFailure = (splitValue & ARM_PREVENTION_ON_FAILURE_MSK) == ARM_PREVENTION_ON_FAILURE_MSK;
            armSystemOptionsArmImpossibleOnFailure = (splitValue & EF_SYSTEM_OPTIONS_ARM_IMPOSSIBLE_ON_FAILURE) == EF_SYSTEM_OPTIONS_ARM_IMPOSSIBLE_ON_FAILURE;
            alarmAccessAuth = (splitValue & ALARM_ACCES_AUTH_MSK) == ALARM_ACCES_AUTH_MSK;
            interlockingDisplay = (splitValue & INTERLOCKING_DISPLAY_MSK) == INTERLOCKING_DISPLAY_MSK;
            tempKeybLock = (splitValue & TEMP_KEYB_LOCK_MSK) == TEMP_KEYB_LOCK_MSK;
            duressEnabled = (splitValue & DURESS_ENABLED) == DURESS_ENABLED;
            showPartitionArmMode = (splitValue & SHOW_PARTITION_ARM_MODE) == SHOW_PARTITION_ARM_MODE;
            premisesLocked = (splitValue & EF_SYSTEM_OPTIONS_MSK_PREMISES_LOCK) == EF_SYSTEM_OPTIONS_MSK_PREMISES_LOCK;
            globalOptionsQuickArming = (splitValue & EF_GLOBAL_OPTIONS_QUICK_ARMING) == EF_GLOBAL_OPTIONS_QUICK_ARMING;
        }

        /**
         * Every mask is a positive int below 8192, so the result fits in the low 13 bits and the
         * int cast in serialize changes nothing.
         */
        public long merge() {
            long merged = 0;
            merged |= authorizationOptionsDefaultsRestoralLock ? EF_AUTHORIZATION_OPTIONS_MSK_DEFAULTS_RESTORAL_LOCK : 0;
            merged |= showFailuresHistory ? SHOW_FAILURES_HISTORY_MSK : 0;
            merged |= ignoreAts ? IGNORE_ATS_MSK : 0;
            merged |= armPreventionOnFailure ? ARM_PREVENTION_ON_FAILURE_MSK : 0;
            merged |= armSystemOptionsArmImpossibleOnFailure ? EF_SYSTEM_OPTIONS_ARM_IMPOSSIBLE_ON_FAILURE : 0;
            merged |= alarmAccessAuth ? ALARM_ACCES_AUTH_MSK : 0;
            merged |= interlockingDisplay ? INTERLOCKING_DISPLAY_MSK : 0;
            merged |= tempKeybLock ? TEMP_KEYB_LOCK_MSK : 0;
            merged |= duressEnabled ? DURESS_ENABLED : 0;
            merged |= showPartitionArmMode ? SHOW_PARTITION_ARM_MODE : 0;
            merged |= premisesLocked ? EF_SYSTEM_OPTIONS_MSK_PREMISES_LOCK : 0;
            merged |= globalOptionsQuickArming ? EF_GLOBAL_OPTIONS_QUICK_ARMING : 0;
            merged |= alarmHistoryClearing ? EF_SYSTEM_OPTIONS_ALARM_HISTORY_CLEARING : 0;
            return merged;
        }

        public boolean getGlobalOptionsQuickArming() {
            return globalOptionsQuickArming;
        }

        public void setGlobalOptionsQuickArming(boolean globalOptionsQuickArming) {
            this.globalOptionsQuickArming = globalOptionsQuickArming;
        }

        public boolean getAuthorizationOptionsDefaultsRestoralLock() {
            return authorizationOptionsDefaultsRestoralLock;
        }

        public void setAuthorizationOptionsDefaultsRestoralLock(boolean authorizationOptionsDefaultsRestoralLock) {
            this.authorizationOptionsDefaultsRestoralLock = authorizationOptionsDefaultsRestoralLock;
        }

        public boolean getAlarmHistoryClearing() {
            return alarmHistoryClearing;
        }

        public void setAlarmHistoryClearing(boolean alarmHistoryClearing) {
            this.alarmHistoryClearing = alarmHistoryClearing;
        }

    }

    /**
     * Filled from word 19 by deserialize and written back at the same position.
     */
    private SystemOptions systemOptions = new SystemOptions();

    public SystemOptions getSystemOptions() {
        return systemOptions;
    }

    public void setSystemOptions(SystemOptions systemOptions) {
        this.systemOptions = systemOptions;
    }

    /**
     * Flag set used for word 17 (testModifiers) and word 18 (eventModifiers), covering bits 2, 3,
     * 4, 5 and 7. Bits 0, 1, 6 and those above 7 are not kept.
     */
    public class EventModifier {
        private final int EVENT_MODIFIER_POWER = 32;
        private final int EVENT_MODIFIER_CONN_STATUS = 8;
        private final int EVENT_MODIFIER_SQ = 4;
        private final int EVENT_MODIFIER_BATT = 16;
        private final int EVENT_MODIFIER_ACCELERATION = 128;

        private boolean powerStatus;
        private boolean gsmStatus;
        private boolean signalLevel;
        private boolean avgCongestion;
        private boolean batterySuspense;

        public boolean getPowerStatus() {
            return powerStatus;
        }

        public void setPowerStatus(boolean powerStatus) {
            this.powerStatus = powerStatus;
        }

        public boolean getGsmStatus() {
            return gsmStatus;
        }

        public void setGsmStatus(boolean gsmStatus) {
            this.gsmStatus = gsmStatus;
        }

        public boolean getSignalLevel() {
            return signalLevel;
        }

        public void setSignalLevel(boolean signalLevel) {
            this.signalLevel = signalLevel;
        }

        public boolean getAvgCongestion() {
            return avgCongestion;
        }

        public void setAvgCongestion(boolean avgCongestion) {
            this.avgCongestion = avgCongestion;
        }

        public boolean getBatterySuspense() {
            return batterySuspense;
        }

        public void setBatterySuspense(boolean batterySuspense) {
            this.batterySuspense = batterySuspense;
        }

        /**
         * gsmStatus reads EVENT_MODIFIER_CONN_STATUS, batterySuspense reads EVENT_MODIFIER_BATT
         * and avgCongestion reads EVENT_MODIFIER_ACCELERATION. For example, 0x24 sets powerStatus
         * and signalLevel only.
         */
        public void split(long splited) {
            this.powerStatus = (splited & EVENT_MODIFIER_POWER) == EVENT_MODIFIER_POWER;
            this.gsmStatus = (splited & EVENT_MODIFIER_CONN_STATUS) == EVENT_MODIFIER_CONN_STATUS;
            this.signalLevel = (splited & EVENT_MODIFIER_SQ) == EVENT_MODIFIER_SQ;
            this.avgCongestion = (splited & EVENT_MODIFIER_ACCELERATION) == EVENT_MODIFIER_ACCELERATION;
            this.batterySuspense = (splited & EVENT_MODIFIER_BATT) == EVENT_MODIFIER_BATT;
        }

        /**
         * Inverse of split for the five flags. Splitting 0xFF and then merging returns 0xBC (4 + 8
         * + 16 + 32 + 128), because the other bits are lost.
         */
        public long merge() {
            long merged = 0;
            merged |= powerStatus ? EVENT_MODIFIER_POWER : 0;
            merged |= gsmStatus ? EVENT_MODIFIER_CONN_STATUS : 0;
            merged |= signalLevel ? EVENT_MODIFIER_SQ : 0;
            merged |= avgCongestion ? EVENT_MODIFIER_ACCELERATION : 0;
            merged |= batterySuspense ? EVENT_MODIFIER_BATT : 0;
            return merged;
        }
    }

    /**
     * Two separate instances: testModifiers takes word 17 and eventModifiers takes word 18.
     */
    private EventModifier testModifiers = new EventModifier();
    private EventModifier eventModifiers = new EventModifier();

    /**
     * Flags for word 15 (GSM) and word 16 (GPRS): bit 31 is modem reset, bit 30 device reset, bits
     * 0–2 turn outputs on, and bits 8–10 turn outputs on immediately.
     */
    class WatchdogOptions {
        /**
         * Declared as long, so 0x80000000L stays positive, and split and merge need no extra mask
         * for bit 31.
         */
        private final long MSK_MODEM_RESET = 0x80000000L;
        private final long MSK_DEVICE_RESET = 0x40000000;
        private final long MSK_OUTPUT0_ON = 1L, MSK_OUTPUT1_ON = 2L, MSK_OUTPUT2_ON = 4L;
        private final long MSK_OUTPUT0_IMM_ON = 0x100L, MSK_OUTPUT1_IMM_ON = 0x200L, MSK_OUTPUT2_IMM_ON = 0x400;
        private boolean modemReset;
        private boolean deviceReset;
        private boolean output0;
        private boolean output1;
        private boolean output2;
        private boolean output0Imm;
        private boolean output1Imm;
        private boolean output2Imm;

        /**
         * Sets only the modem reset flag. The GSM instance starts with it true and the GPRS
         * instance with it false, until deserialize splits words 15 and 16 over them.
         */
        public WatchdogOptions(boolean modem) {
            this.modemReset = modem;
        }

        public boolean getModemReset() {
            return modemReset;
        }

        public void setModemReset(boolean modemReset) {
            this.modemReset = modemReset;
        }

        public boolean getDeviceReset() {
            return deviceReset;
        }

        public void setDeviceReset(boolean deviceReset) {
            this.deviceReset = deviceReset;
        }

        public boolean getOutput0() {
            return output0;
        }

        public void setOutput0(boolean output0) {
            this.output0 = output0;
        }

        public boolean getOutput1() {
            return output1;
        }

        public void setOutput1(boolean output1) {
            this.output1 = output1;
        }

        public boolean getOutput2() {
            return output2;
        }

        public void setOutput2(boolean output2) {
            this.output2 = output2;
        }

        public boolean getOutput0Imm() {
            return output0Imm;
        }

        public void setOutput0Imm(boolean output0Imm) {
            this.output0Imm = output0Imm;
        }

        public boolean getOutput1Imm() {
            return output1Imm;
        }

        public void setOutput1Imm(boolean output1Imm) {
            this.output1Imm = output1Imm;
        }

        public boolean getOutput2Imm() {
            return output2Imm;
        }

        public void setOutput2Imm(boolean output2Imm) {
            this.output2Imm = output2Imm;
        }

        /**
         * For example, 0x80000101 sets modemReset, output0 and output0Imm and clears the other
         * five flags.
         */
        public void split(long splited) {
            this.modemReset = (splited & MSK_MODEM_RESET) == MSK_MODEM_RESET;
            this.deviceReset = (splited & MSK_DEVICE_RESET) == MSK_DEVICE_RESET;
            this.output0 = (splited & MSK_OUTPUT0_ON) == MSK_OUTPUT0_ON;
            this.output1 = (splited & MSK_OUTPUT1_ON) == MSK_OUTPUT1_ON;
            this.output2 = (splited & MSK_OUTPUT2_ON) == MSK_OUTPUT2_ON;
            this.output0Imm = (splited & MSK_OUTPUT0_IMM_ON) == MSK_OUTPUT0_IMM_ON;
            this.output1Imm = (splited & MSK_OUTPUT1_IMM_ON) == MSK_OUTPUT1_IMM_ON;
            this.output2Imm = (splited & MSK_OUTPUT2_IMM_ON) == MSK_OUTPUT2_IMM_ON;

        }

        /**
         * Every mask is a positive long or a small positive int, so the result stays within 32
         * bits and the int cast in serialize gives back the same word.
         */
        public long merge() {
            long merged = 0;
            merged |= modemReset ? MSK_MODEM_RESET : 0;
            merged |= deviceReset ? MSK_DEVICE_RESET : 0;
            merged |= output0 ? MSK_OUTPUT0_ON : 0;
            merged |= output1 ? MSK_OUTPUT1_ON : 0;
            merged |= output2 ? MSK_OUTPUT2_ON : 0;
            merged |= output0Imm ? MSK_OUTPUT0_IMM_ON : 0;
            merged |= output1Imm ? MSK_OUTPUT1_IMM_ON : 0;
            merged |= output2Imm ? MSK_OUTPUT2_IMM_ON : 0;
            return merged;
        }
    }

    /**
     * The GSM instance takes word 15 and the GPRS instance word 16. getWatchdogOptionsInstance
     * builds new instances with modem reset off.
     */
    private WatchdogOptions GSMWatchdogOptions = new WatchdogOptions(true);
    private WatchdogOptions GPRSWatchdogOptions = new WatchdogOptions(false);

    /**
     * Same array that deserialize fills from words 28–34 and serialize writes from, one word per
     * element.
     */
    public long[] getInputSensitivity() {
        return inputSensitivity;
    }

    /**
     * Both deserialize and serialize loop over this array's length, so a length other than seven
     * shifts every later word in the image.
     */
    public void setInputSensitivity(long[] inputSensitivity) {
        this.inputSensitivity = inputSensitivity;
    }

    public long[] getInputDelay() {
        return inputDelay;
    }

    /**
     * deserialize and serialize each index INPUT_DELAY_SIZE (7) entries, so the array must hold at
     * least seven. Entries past the seventh are neither read nor written.
     */
    public void setInputDelay(long[] inputDelay) {
        this.inputDelay = inputDelay;
    }

    /**
     * Words 28–34 for sensitivity and words 35–41 for delay.
     */
    private long[] inputSensitivity = new long[7];
    private long[] inputDelay = new long[7];

    /**
     * Flags for the wired input option words 42–48: bits 0 and 1 enable the two partitions, and
     * bits 28 to 31 hold chime, lock when armed, ignore during arming and alarm when armed. All
     * masks are long, so bit 31 needs no extra masking.
     */
    public class InputOptions {
        private final long MSK_PART1_ENABLED = 0x1L, MSK_PART2_ENABLED = 0x2L, MSK_ALARM_WHEN_ARMED = 0x80000000L, MSK_IGNORE_DURING_ARMING = 0x40000000L, MSK_LOCK_WHEN_ARMED = 0x20000000L;
        private final long EF_INPUT_OPTIONS_MSK_CHIME_ENABLE = 0x10000000L;

        private boolean partition1Enabled;
        private boolean partition2Enabled;
        private boolean alarmWhenArmed;
        private boolean ignoreDuringArming;
        private boolean lockWhenArmed;

        public boolean isPartition1Enabled() {
            return partition1Enabled;
        }

        public void setPartition1Enabled(boolean partition1Enabled) {
            this.partition1Enabled = partition1Enabled;
        }

        public boolean isPartition2Enabled() {
            return partition2Enabled;
        }

        public void setPartition2Enabled(boolean partition2Enabled) {
            this.partition2Enabled = partition2Enabled;
        }

        public boolean getAlarmWhenArmed() {
            return alarmWhenArmed;
        }

        public void setAlarmWhenArmed(boolean alarmWhenArmed) {
            this.alarmWhenArmed = alarmWhenArmed;
        }

        public boolean getIgnoreDuringArming() {
            return ignoreDuringArming;
        }

        public void setIgnoreDuringArming(boolean ignoreDuringArming) {
            this.ignoreDuringArming = ignoreDuringArming;
        }

        public boolean getLockWhenArmed() {
            return lockWhenArmed;
        }

        public void setLockWhenArmed(boolean lockWhenArmed) {
            this.lockWhenArmed = lockWhenArmed;
        }

        /**
         * For example, 0x80000003 enables both partitions and alarmWhenArmed and clears the other
         * three flags.
         */
        public void split(long splited) {
            this.partition1Enabled = (splited & MSK_PART1_ENABLED) == MSK_PART1_ENABLED;
            this.partition2Enabled = (splited & MSK_PART2_ENABLED) == MSK_PART2_ENABLED;
            this.alarmWhenArmed = (splited & MSK_ALARM_WHEN_ARMED) == MSK_ALARM_WHEN_ARMED;
            this.ignoreDuringArming = (splited & MSK_IGNORE_DURING_ARMING) == MSK_IGNORE_DURING_ARMING;
            this.chimeEnable = (splited & EF_INPUT_OPTIONS_MSK_CHIME_ENABLE) == EF_INPUT_OPTIONS_MSK_CHIME_ENABLE;
            this.lockWhenArmed = (splited & MSK_LOCK_WHEN_ARMED) == MSK_LOCK_WHEN_ARMED;
        }

        /**
         * Inverse of split for the six flags. Bits 2 to 27 of the original word are not kept, so
         * merge writes them as zero.
         */
        public long merge() {
            long merged = 0;
            merged |= partition1Enabled ? MSK_PART1_ENABLED : 0;
            merged |= partition2Enabled ? MSK_PART2_ENABLED : 0;
            merged |= alarmWhenArmed ? MSK_ALARM_WHEN_ARMED : 0;
            merged |= ignoreDuringArming ? MSK_IGNORE_DURING_ARMING : 0;
            merged |= chimeEnable ? EF_INPUT_OPTIONS_MSK_CHIME_ENABLE : 0;
            merged |= lockWhenArmed ? MSK_LOCK_WHEN_ARMED : 0;
            return merged;
        }

        public boolean getChimeEnable() {
            return chimeEnable;
        }

        public void setChimeEnable(boolean chimeEnable) {
            this.chimeEnable = chimeEnable;
        }

        private boolean chimeEnable;
    }

    /**
     * Seven entries for words 42–48, each created in the constructor. deserialize and serialize
     * call split and merge on every entry, so none may be null.
     */
    private InputOptions inputOptions[] = new InputOptions[7];

    public InputOptions[] getInputOptions() {
        return inputOptions;
    }

    public void setInputOptions(InputOptions[] inputOptions) {
        this.inputOptions = inputOptions;
    }

    /**
     * Flags for the output option words 49–51: bit 0 is P1, bit 1 is P2, bit 2 is BI and bit 31 is
     * NC.
     */
    public class OutputOptions {
        private final int P1 = 0x1;
        private final int P2 = 0x2;
        private final int BI = 0x4;
        private final int NC = 0x80000000;
        private boolean p1;
        private boolean p2;
        private boolean bi;
        private boolean nc;

        public boolean getP1() {
            return p1;
        }

        public void setP1(boolean p1) {
            this.p1 = p1;
        }

        public boolean getP2() {
            return p2;
        }

        public void setP2(boolean p2) {
            this.p2 = p2;
        }

        public boolean getBi() {
            return bi;
        }

        public void setBi(boolean bi) {
            this.bi = bi;
        }

        public boolean getNc() {
            return nc;
        }

        public void setNc(boolean nc) {
            this.nc = nc;
        }

        public void split(long splited) {
            this.p1 = (splited & P1) == P1;
            this.p2 = (splited & P2) == P2;
            this.bi = (splited & BI) == BI;
            // the int mask is sign-extended, so only its low 32 bits are tested
            this.nc = (splited & NC & 0xFFFFFFFFL) != 0;
        }

        /**
         * NC is the negative int 0x80000000, so a true nc also sets the upper 32 bits of the long
         * result. The int cast in serialize drops them again.
         */
        public long merge() {
            long merged = 0;
            merged |= this.p1 ? this.P1 : 0;
            merged |= this.p2 ? this.P2 : 0;
            merged |= this.bi ? this.BI : 0;
            merged |= this.nc ? this.NC : 0;
            return merged;
        }
    }

    /**
     * Three outputs, with option words 49–51 and duration words 52–54. The array lengths set how
     * many words are read and written.
     */
    private OutputOptions outputOptions[] = new OutputOptions[3];
    private long[] outputDuration = new long[3];

    public OutputOptions[] getOutputOptions() {
        return outputOptions;
    }

    public void setOutputOptions(OutputOptions[] outputOptions) {
        this.outputOptions = outputOptions;
    }

    public long[] getOutputDuration() {
        return outputDuration;
    }

    /**
     * serialize writes one word per element, so a different length moves every later word in the
     * image.
     */
    public void setOutputDuration(long[] outputDuration) {
        this.outputDuration = outputDuration;
    }

    public long[] getPartitionsExitTime() {
        return partitionsExitTime;
    }

    public void setPartitionsExitTime(long[] partitionsExitTime) {
        this.partitionsExitTime = partitionsExitTime;
    }

    /**
     * Words 55 and 56, one per partition.
     */
    private long[] partitionsExitTime = new long[2];

    public PartitionsOptions[] getPartitionsOptions() {
        return partitionsOptions;
    }

    public void setPartitionsOptions(PartitionsOptions[] partitionsOptions) {
        this.partitionsOptions = partitionsOptions;
    }

    /**
     * Entry and exit display flags, bits 0 and 1, for words 57 and 58. For example, splitting 0x7
     * and then merging returns 0x3.
     */
    public class PartitionsOptions {
        private final int MSK_ENTRY = 1;
        private final int MSK_EXIT = 2;

        private boolean showEntry;
        private boolean showExit;

        public boolean getShowEntry() {
            return showEntry;
        }

        public void setShowEntry(boolean showEntry) {
            this.showEntry = showEntry;
        }

        public boolean getShowExit() {
            return showExit;
        }

        public void setShowExit(boolean showExit) {
            this.showExit = showExit;
        }

        public void split(long splited) {
            this.showEntry = (splited & MSK_ENTRY) == MSK_ENTRY;
            this.showExit = (splited & MSK_EXIT) == MSK_EXIT;
        }

        public long merge() {
            long merged = 0;
            merged |= showEntry ? MSK_ENTRY : 0;
            merged |= showExit ? MSK_EXIT : 0;
            return merged;

        }
    }

    /**
     * Two entries created in the constructor, one per partition; they must stay non-null for split
     * and merge.
     */
    private PartitionsOptions[] partitionsOptions = new PartitionsOptions[2];

    public long[] getPartitionsAlarmDuration() {
        return partitionsAlarmDuration;
    }

    public void setPartitionsAlarmDuration(long[] partitionsAlarmDuration) {
        this.partitionsAlarmDuration = partitionsAlarmDuration;
    }

    /**
     * Words 59 and 60.
     */
    private long[] partitionsAlarmDuration = new long[2];

    /**
     * Holds only bit 0 of word 61, so every other bit reads back as zero after merge.
     */
    public class RcmdEnableParam {
        private final int MSK_ENABLE = 1;
        private boolean rcmdEnableMskCpuser;

        public boolean getRcmdEnableMskCpuser() {
            return rcmdEnableMskCpuser;
        }

        public void setRcmdEnableMskCpuser(boolean rcmdEnableMskCpuser) {
            this.rcmdEnableMskCpuser = rcmdEnableMskCpuser;
        }

        public void split(long splitValue) {
            this.rcmdEnableMskCpuser = (splitValue & MSK_ENABLE) == MSK_ENABLE;
        }

        public long merge() {
            long merged = 0;
            merged |= rcmdEnableMskCpuser ? MSK_ENABLE : 0;
            return merged;
        }
    }

    private RcmdEnableParam rcmdEnableParam = new RcmdEnableParam();

    public RcmdEnableParam getRcmdEnableParam() {
        return rcmdEnableParam;
    }

    public void setRcmdEnableParam(RcmdEnableParam rcmdEnableParam) {
        this.rcmdEnableParam = rcmdEnableParam;
    }

    public long[] getWirelessInputDelay() {
        return wirelessInputDelay;
    }

    public void setWirelessInputDelay(long[] wirelessInputDelay) {
        this.wirelessInputDelay = wirelessInputDelay;
    }

    /**
     * Words 62–70 hold the first nine entries. When deserialize sees at least 149 words, it
     * replaces this array with the result of Common.joinLongArrays over it and
     * wirelessInputDelay17To32. serialize writes the extended section only while this array has
     * more than nine entries.
     */
    private long[] wirelessInputDelay = new long[9];
    /**
     * Staging array for the sixteen delay words at 118–133 that deserialize reads in the extended
     * section.
     */
    private long[] wirelessInputDelay17To32 = new long[16];
    /**
     * Number of keyswitch words in the base layout (71–79). The remaining entries up to
     * KEY_SWITCH_BUTTONS_SIZE are in the extended section starting at word 95.
     */
    private int keyswitchButtonsFirstChunkSize = 9;

    /**
     * Splits a word into four bytes, with button1 in the lowest byte and button4 in the highest.
     * For example, 0x04030201 gives 1, 2, 3 and 4, and merge rebuilds the same word.
     */
    public class KeyswitchButtons {
        public static final int KEY_SWITCH_BUTTONS_SIZE = 32;
        private byte button1SelectedIndex;
        private byte button2SelectedIndex;
        private byte button3SelectedIndex;
        private byte button4SelectedIndex;

        public byte getButton1SelectedIndex() {
            return button1SelectedIndex;
        }

        public void setButton1SelectedIndex(byte button1SelectedIndex) {
            this.button1SelectedIndex = button1SelectedIndex;
        }

        public byte getButton2SelectedIndex() {
            return button2SelectedIndex;
        }

        public void setButton2SelectedIndex(byte button2SelectedIndex) {
            this.button2SelectedIndex = button2SelectedIndex;
        }

        public byte getButton3SelectedIndex() {
            return button3SelectedIndex;
        }

        public void setButton3SelectedIndex(byte button3SelectedIndex) {
            this.button3SelectedIndex = button3SelectedIndex;
        }

        public byte getButton4SelectedIndex() {
            return button4SelectedIndex;
        }

        public void setButton4SelectedIndex(byte button4SelectedIndex) {
            this.button4SelectedIndex = button4SelectedIndex;
        }

        /**
         * Bytes above 127 become negative in the byte fields. merge masks them with 0xFF again, so
         * a split-then-merge round trip keeps the original bits.
         */
        public void split(long splitValue) {
            this.button1SelectedIndex = (byte) ((splitValue >> 0) & 0xFF);
            this.button2SelectedIndex = (byte) ((splitValue >> 8) & 0xFF);
            this.button3SelectedIndex = (byte) ((splitValue >> 16) & 0xFF);
            this.button4SelectedIndex = (byte) ((splitValue >> 24) & 0xFF);
        }

        /**
         * button4 is widened to long before its 24-bit shift. A top byte of 0x80 or more therefore
         * gives a positive value such as 0xFF000000, not a negative int that would turn the sum
         * negative.
         */
        public long merge() {
            long merged = 0;
            merged +=
                    (button1SelectedIndex & 0xFF) + ((button2SelectedIndex & 0xFF) << 8) + ((button3SelectedIndex & 0xFF) << 16) + ((long) (button4SelectedIndex & 0xFF) << 24);
            return merged;
        }
    }

    /**
     * Nine entries created in the constructor. deserialize grows the array to 32 with
     * Arrays.copyOf when the input has more than 117 words.
     */
    private KeyswitchButtons[] keyswitchButtons = new KeyswitchButtons[9];

    /**
     * Same bit layout as InputOptions, used for the wireless option words 80–88 and for the
     * sixteen extended words read after the extra delays.
     */
    public class WirelessInputOptions {

        private final long MSK_PART1_ENABLED = 0x1L, MSK_PART2_ENABLED = 0x2L, MSK_ALARM_WHEN_ARMED = 0x80000000L, MSK_IGNORE_DURING_ARMING = 0x40000000L, MSK_LOCK_WHEN_ARMED = 0x20000000L;
        private final long EF_INPUT_OPTIONS_MSK_CHIME_ENABLE = 0x10000000L;

        private boolean partition1Enabled;
        private boolean partition2Enabled;
        private boolean alarmWhenArmed;
        private boolean ignoreDuringArming;
        private boolean lockWhenArmed;

        public boolean getChimeEnable() {
            return chimeEnable;
        }

        public void setChimeEnable(boolean chimeEnable) {
            this.chimeEnable = chimeEnable;
        }

        public boolean isPartition1Enabled() {
            return partition1Enabled;
        }

        public void setPartition1Enabled(boolean partition1Enabled) {
            this.partition1Enabled = partition1Enabled;
        }

        public boolean isPartition2Enabled() {
            return partition2Enabled;
        }

        public void setPartition2Enabled(boolean partition2Enabled) {
            this.partition2Enabled = partition2Enabled;
        }

        public boolean getAlarmWhenArmed() {
            return alarmWhenArmed;
        }

        public void setAlarmWhenArmed(boolean alarmWhenArmed) {
            this.alarmWhenArmed = alarmWhenArmed;
        }

        public boolean getIgnoreDuringArming() {
            return ignoreDuringArming;
        }

        public void setIgnoreDuringArming(boolean ignoreDuringArming) {
            this.ignoreDuringArming = ignoreDuringArming;
        }

        public boolean getLockWhenArmed() {
            return lockWhenArmed;
        }

        public void setLockWhenArmed(boolean lockWhenArmed) {
            this.lockWhenArmed = lockWhenArmed;
        }

        private boolean chimeEnable;

        /**
         * For example, 0x10000002 sets partition2Enabled and chimeEnable and clears the rest.
         */
        public void split(long splited) {
            this.partition1Enabled = (splited & MSK_PART1_ENABLED) == MSK_PART1_ENABLED;
            this.partition2Enabled = (splited & MSK_PART2_ENABLED) == MSK_PART2_ENABLED;
            this.alarmWhenArmed = (splited & MSK_ALARM_WHEN_ARMED) == MSK_ALARM_WHEN_ARMED;
            this.ignoreDuringArming = (splited & MSK_IGNORE_DURING_ARMING) == MSK_IGNORE_DURING_ARMING;
            this.chimeEnable = (splited & EF_INPUT_OPTIONS_MSK_CHIME_ENABLE) == EF_INPUT_OPTIONS_MSK_CHIME_ENABLE;
            this.lockWhenArmed = (splited & MSK_LOCK_WHEN_ARMED) == MSK_LOCK_WHEN_ARMED;
        }

        public long merge() {
            long merged = 0;
            merged |= partition1Enabled ? MSK_PART1_ENABLED : 0;
            merged |= partition2Enabled ? MSK_PART2_ENABLED : 0;
            merged |= alarmWhenArmed ? MSK_ALARM_WHEN_ARMED : 0;
            merged |= ignoreDuringArming ? MSK_IGNORE_DURING_ARMING : 0;
            merged |= chimeEnable ? EF_INPUT_OPTIONS_MSK_CHIME_ENABLE : 0;
            merged |= lockWhenArmed ? MSK_LOCK_WHEN_ARMED : 0;
            return merged;
        }
    }

    /**
     * Nine entries for words 80–88. deserialize may replace the array with a longer joined one,
     * and complement may extend it to the model's input count.
     */
    private WirelessInputOptions wirelessInputOptions[] = new WirelessInputOptions[9];

    public WirelessInputOptions[] getWirelessInputOptions() {
        return wirelessInputOptions;
    }

    /**
     * serialize calls merge on each entry from index 9 to this array's length with no null check,
     * so every entry must be non-null.
     */
    public void setWirelessInputOptions(WirelessInputOptions[] wirelessInputOptions) {
        this.wirelessInputOptions = wirelessInputOptions;
    }

    public long getChirpDuration() {
        return chirpDuration;
    }

    public void setChirpDuration(long chirpDuration) {
        this.chirpDuration = chirpDuration;
    }

    public long getChirpInterval() {
        return chirpInterval;
    }

    public void setChirpInterval(long chirpInterval) {
        this.chirpInterval = chirpInterval;
    }

    /**
     * Words 89 and 90.
     */
    private long chirpDuration;
    private long chirpInterval;

    /**
     * One auto-arm or auto-disarm time word. The top byte enables it, byte 2 holds the hour and
     * byte 1 the minute, both as packed BCD, and merge always leaves byte 0 zero. split turns the
     * word into an "H:MM" string, and merge turns that string back into a word.
     */
    public class SchedParam {
        private final long SHED_MSK_ENABLE_ALL = 0xFF000000L;
        private final long SHED_MSK_HOUR = 0x00FF0000L;
        private final long SHED_MSK_MINUTE = 0X0000FF00L;
        private boolean enable;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * Null until split or setTime runs. merge reads its length, so it must be set first, in
         * the form H:MM or HH:MM.
         */
        private String time;

        public boolean getEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        /**
         * enable needs all eight top bits set, so 0x01000000 reads as disabled. For example,
         * 0xFF093000 gives enable true, hour byte 0x09 as 9 and minute byte 0x30 as 30, so time is
         * "9:30".
         */
        public void split(long value) {
            this.enable = (value & SHED_MSK_ENABLE_ALL) == SHED_MSK_ENABLE_ALL;
            int h = BCDToInt((byte) ((value & SHED_MSK_HOUR) >> 16));
            int m = BCDToInt((byte) ((value & SHED_MSK_MINUTE) >> 8));
            // A minute below 10 gets a leading zero, so merge always sees two minute digits even
            // though the hour may have one.
            time = h + ":" + (m < 10 ? "0" : "") + m;
        }

        /**
         * Pads a four-character time with one leading zero, which changes the stored string, then
         * packs the digits as BCD into bytes 2 and 1. Trace for "9:30": it pads to "09:30", the
         * digits "0930" give 0x0930, the shift gives 0x093000, and a true enable ORs in 0xFF000000
         * to give 0xFF093000.
         */
        public long merge() {
            if (time.length() != 5)
                time = "0" + time;
            long merged = 0;
            merged += TimeToBCD(time.replace(":", "").toCharArray()) << 8;
            merged |= (enable ? SHED_MSK_ENABLE_ALL : 0);
            return merged;
        }

        /**
         * Packs each pair of digit characters into one byte, with the first digit in the high
         * nibble, and appends the bytes left to right. The character count must be even, because
         * each step reads t[i + 1].
         */
        private long TimeToBCD(char[] t) {
            long retVal = 0;
            for (int i = 0; i < t.length; i += 2) {
                long h = (byte) ((t[i] - '0') << 4 | (t[i + 1] - '0'));
                retVal = (retVal << 8) + h;
            }
            return retVal;

        }

        /**
         * Reads the high nibble as tens and the low nibble as units, so 0x59 gives 59. The 0xF0
         * mask clears the sign bits that a negative byte brings in when widened to int.
         */
        private int BCDToInt(byte t) {
            return (t & 0x0F) + ((t & 0xF0) >> 4) * 10;
        }
    }

    /**
     * Two entries for words 91 and 92, created in the constructor.
     */
    private SchedParam autoarmSched[] = new SchedParam[2];

    public SchedParam[] getAutoarmSched() {
        return autoarmSched;
    }

    /**
     * deserialize and serialize handle one word per entry, so a length other than two shifts the
     * following words.
     */
    public void setAutoarmSched(SchedParam[] autoarmSched) {
        this.autoarmSched = autoarmSched;
    }

    public SchedParam[] getAutodisarmSched() {
        return autodisarmSched;
    }

    public void setAutodisarmSched(SchedParam[] autodisarmSched) {
        this.autodisarmSched = autodisarmSched;
    }

    /**
     * Words 93 and 94, two entries created in the constructor.
     */
    private SchedParam autodisarmSched[] = new SchedParam[2];

    public long getWirelessInputLossTimeOut() {
        return wirelessInputLossTimeOut;
    }

    public void setWirelessInputLossTimeOut(long wirelessInputLossTimeOut) {
        this.wirelessInputLossTimeOut = wirelessInputLossTimeOut;
    }

    /**
     * Word 151. deserialize takes it from the map only when the input reached that index, and
     * serialize always puts it back there.
     */
    private long wirelessInputLossTimeOut;


    /**
     * Reads big-endian words and masks each with 0xFFFFFFFFL, so values above 0x7FFFFFFF stay
     * positive. Any exception, such as an EOFException when the input ends before the next read,
     * is caught and printed. Fields read before that point keep their new values, the rest keep
     * their old ones, and the map lookups at the end are skipped.
     */
    @Override
    public void deserialize(byte[] data) {
        DataInputStream dataInput = new DataInputStream(new ByteArrayInputStream(data));
        // Counts whole words only. For example, 382 bytes give 95 words, and the last two bytes
        // never enter the map.
        int saveSize = data.length / PARAM_SIZE;
        try {
            for (int i = 0; i < saveSize; i++) {
                map.put(i, 0xFFFFFFFFL & dataInput.readInt());
            }
            // A fresh stream starts again at byte 0, because the first one has been read to its
            // end.
            dataInput = new DataInputStream(new ByteArrayInputStream(data));
            globalOptions.split(0xFFFFFFFFL & dataInput.readInt());
            // Words 1–14 in order, each kept as an unsigned value in a long.
            GPRSTestPeriod = 0xFFFFFFFFL & dataInput.readInt();
            SMSTestPeriod = 0xFFFFFFFFL & dataInput.readInt();
            connectionDelay = 0xFFFFFFFFL & dataInput.readInt();
            SMSModeDelay = 0xFFFFFFFFL & dataInput.readInt();
            IPDisconnectTimeout = 0xFFFFFFFFL & dataInput.readInt();
            IPDisconnectTimeoutSecondary = 0xFFFFFFFFL & dataInput.readInt();
            connectionDelaySecondary = 0xFFFFFFFFL & dataInput.readInt();
            connectionRPT = 0xFFFFFFFFL & dataInput.readInt();
            connectionRPTSecondary = 0xFFFFFFFFL & dataInput.readInt();
            powerlostDelay = 0xFFFFFFFFL & dataInput.readInt();
            SMSLimitCNT = 0xFFFFFFFFL & dataInput.readInt();
            SMSLimitTimeout = 0xFFFFFFFFL & dataInput.readInt();
            GSMWatchdogTimeout = 0xFFFFFFFFL & dataInput.readInt();
            GPRSWatchdogTimeout = 0xFFFFFFFFL & dataInput.readInt();
            // Words 15–19 go to the two watchdog flag sets, the two modifier sets and the system
            // options.
            GSMWatchdogOptions.split(0xFFFFFFFFL & dataInput.readInt());
            GPRSWatchdogOptions.split(0xFFFFFFFFL & dataInput.readInt());
            testModifiers.split(0xFFFFFFFFL & dataInput.readInt());
            eventModifiers.split(0xFFFFFFFFL & dataInput.readInt());
            systemOptions.split(0xFFFFFFFFL & dataInput.readInt());
            // Words 20–27 are read and discarded. serialize writes zeros there, so their contents
            // are not carried over.
            for (int i = 20; i < 28; i++) {
                dataInput.readInt();
            }
            // Words 28–34, then 35–41, then 42–48. The option entries must already exist, since
            // split is called on each one.
            for (int i = 0; i < inputSensitivity.length; i++) {
                inputSensitivity[i] = 0xFFFFFFFFL & dataInput.readInt();
            }
            for (int i = 0; i < INPUT_DELAY_SIZE; i++) {
                inputDelay[i] = 0xFFFFFFFFL & dataInput.readInt();
            }
            for (int i = 0; i < inputOptions.length; i++) {
                inputOptions[i].split(0xFFFFFFFFL & dataInput.readInt());
            }
            // Words 49–61 follow: three output options, three output durations, two exit times,
            // two partition options, two alarm durations and the rcmd flag word.
            for (int i = 0; i < outputOptions.length; i++) {
                outputOptions[i].split(0xFFFFFFFFL & dataInput.readInt());
            }
            for (int i = 0; i < outputDuration.length; i++) {
                outputDuration[i] = 0xFFFFFFFFL & dataInput.readInt();
            }
            for (int i = 0; i < partitionsExitTime.length; i++) {
                partitionsExitTime[i] = 0xFFFFFFFFL & dataInput.readInt();
            }
            for (int i = 0; i < partitionsOptions.length; i++) {
                partitionsOptions[i].split(0xFFFFFFFFL & dataInput.readInt());
            }
            for (int i = 0; i < partitionsAlarmDuration.length; i++) {
                partitionsAlarmDuration[i] = 0xFFFFFFFFL & dataInput.readInt();
            }
            rcmdEnableParam.split(0xFFFFFFFFL & dataInput.readInt());
            // Words 62–70 fill the first nine delays. Then keyswitchButtons.length words are read
            // (nine for a fresh container), followed by nine wireless option words.
            for (int i = 0; i < 9; i++) {
                wirelessInputDelay[i] = 0xFFFFFFFFL & dataInput.readInt();
            }
            for (int i = 0; i < keyswitchButtons.length; i++) {
                keyswitchButtons[i].split(0xFFFFFFFFL & dataInput.readInt());
            }
            for (int i = 0; i < 9; i++) {
                wirelessInputOptions[i].split(0xFFFFFFFFL & dataInput.readInt());
            }
            // In the base layout these are words 89 and 90, followed by the four schedule words
            // 91–94.
            this.chirpDuration = 0xFFFFFFFFL & dataInput.readInt();
            this.chirpInterval = 0xFFFFFFFFL & dataInput.readInt();
            for (int i = 0; i < autoarmSched.length; i++) {
                autoarmSched[i].split(0xFFFFFFFFL & dataInput.readInt());
            }
            for (int i = 0; i < autodisarmSched.length; i++) {
                autodisarmSched[i].split(0xFFFFFFFFL & dataInput.readInt());
            }
            // More than 117 words means word 117, the last extra keyswitch word, is present.
            // Entries 9–31 are created fresh here and read from the words that follow the
            // schedules.
            if ((data.length / 4) > EF_KEYSWITCH32_BUTTONS_IDX) {
                keyswitchButtons = Arrays.copyOf(keyswitchButtons, KeyswitchButtons.KEY_SWITCH_BUTTONS_SIZE);
                for (int i = keyswitchButtonsFirstChunkSize; i < KeyswitchButtons.KEY_SWITCH_BUTTONS_SIZE; i++) {
                    keyswitchButtons[i] = new KeyswitchButtons();
                    keyswitchButtons[i].split(0xFFFFFFFFL & dataInput.readInt());
                }
                // Compared with EF_INPUT32_OPTIONS_IDX (149). It reads sixteen delay words and
                // sixteen option words, then replaces both wireless arrays with the results of the
                // Common join helpers over the nine base entries and the sixteen new ones.
                if ((data.length / 4) >= EF_INPUT32_OPTIONS_IDX) {
                    for (int i = 0; i < wirelessInputDelay17To32.length; i++) {
                        wirelessInputDelay17To32[i] = 0xFFFFFFFFL & dataInput.readInt();
                    }
                    for (int i = 0; i < wirelessInputOptions17To32.length; i++) {
                        wirelessInputOptions17To32[i] = new WirelessInputOptions();
                        wirelessInputOptions17To32[i].split(0xFFFFFFFFL & dataInput.readInt());
                    }
                    wirelessInputOptions = Common.joinArrayGeneric(wirelessInputOptions, wirelessInputOptions17To32);
                    wirelessInputDelay = Common.joinLongArrays(wirelessInputDelay, wirelessInputDelay17To32);
                    // More than 150 words means word 150 exists. It is read as a signed int,
                    // without the unsigned mask used for the other words.
                    if (data.length / 4 > EF_ALARM_HISTORY_CLEARING_DELAY_IDX) {
                        alarmHistoryClearingDelay = dataInput.readInt();
                    }
                }
            }
            // Words 151 and 243 lie outside the sequential reads and come from the map filled in
            // the first pass. Each is set only when the input reached its index.
            if (map.containsKey(EF_WIRELESS_INPUT_LOSS_TIMEOUT_IDX)) {
                wirelessInputLossTimeOut = map.get(EF_WIRELESS_INPUT_LOSS_TIMEOUT_IDX);
            }
            if (map.containsKey(INPUT_LOSS_REPEAT_TIMEOUT_IDX)) {
                inputLossRepeatTimeout = map.get(INPUT_LOSS_REPEAT_TIMEOUT_IDX);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Uzupełnienie tablic, do liczby która jest obsługiwana przez dany model
    public void complement(DeviceType model) {
        // Grows only when the wireless options array is shorter than model.getInputCount(). Both
        // wireless arrays are then copied to that length, new delay slots read zero and new option
        // slots get fresh instances. For example, a fresh container with a count of 32 ends with
        // 32 of each, which also makes serialize write the extended section.
        if (wirelessInputOptions.length < model.getInputCount()) {
            wirelessInputDelay = Arrays.copyOf(wirelessInputDelay, model.getInputCount());
            wirelessInputOptions = Arrays.copyOf(wirelessInputOptions, model.getInputCount());
            for (int i = 0; i < wirelessInputOptions.length; i++) {
                if (wirelessInputOptions[i] == null) {
                    wirelessInputOptions[i] = new WirelessInputOptions();
                }
            }
        }
    }

    /**
     * Stores the int as unsigned at the current position and advances it, so -1 is stored as
     * 4294967295. Every sequential word in serialize goes through this overload, and its casts of
     * long fields keep only their low 32 bits.
     */
    void addNext(int item) {
        map.put(addPosition, item & 0xFFFFFFFFL);
        addPosition++;
    }

    /**
     * Applies no mask, unlike the int overload; saveMap's intValue later keeps only the low 32
     * bits.
     */
    void addNext(long item) {
        map.put(addPosition, item);
        addPosition++;
    }

    /**
     * Next word index for addNext; serialize resets it to 0 before writing.
     */
    int addPosition = 0;

    /**
     * Rebuilds the map from the fields in the same order that deserialize reads them, then writes
     * it. Words 95–150 are written only when wirelessInputDelay has more than nine entries;
     * otherwise saveMap fills them with zeros up to the fixed words 151 and 243. A SchedParam with
     * a null time makes merge throw a NullPointerException out of this method, since only
     * IOException is caught.
     */
    @Override
    public byte[] serialize() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        // Cleared so that keys from an earlier deserialize or serialize cannot carry into this
        // image.
        map.clear();
        addPosition = 0;
        try {
            // Word 0. Each long field below is cast to int and stored unsigned, so only its low 32
            // bits survive.
            addNext((int) globalOptions.merge());
            addNext((int) GPRSTestPeriod);
            addNext((int) SMSTestPeriod);
            addNext((int) connectionDelay);
            addNext((int) SMSModeDelay);
            addNext((int) IPDisconnectTimeout);
            addNext((int) IPDisconnectTimeoutSecondary);
            addNext((int) connectionDelaySecondary);
            addNext((int) connectionRPT);
            addNext((int) connectionRPTSecondary);
            addNext((int) powerlostDelay);
            addNext((int) SMSLimitCNT);
            addNext((int) SMSLimitTimeout);
            addNext((int) GSMWatchdogTimeout);
            addNext((int) GPRSWatchdogTimeout);
            addNext((int) GSMWatchdogOptions.merge());
            addNext((int) GPRSWatchdogOptions.merge());
            addNext((int) testModifiers.merge());
            addNext((int) eventModifiers.merge());
            addNext((int) systemOptions.merge());
            // Words 20–27 are always written as zero.
            for (int i = 20; i < 28; i++) {
                addNext(0);
            }
            for (int i = 0; i < inputSensitivity.length; i++) {
                addNext((int) inputSensitivity[i]);
            }
            for (int i = 0; i < INPUT_DELAY_SIZE; i++) {
                addNext((int) inputDelay[i]);
            }
            for (int i = 0; i < inputOptions.length; i++) {
                addNext((int) inputOptions[i].merge());
            }
            for (int i = 0; i < outputOptions.length; i++) {
                addNext((int) outputOptions[i].merge());
            }
            for (int i = 0; i < outputDuration.length; i++) {
                addNext((int) outputDuration[i]);
            }
            for (int i = 0; i < partitionsExitTime.length; i++) {
                addNext((int) partitionsExitTime[i]);
            }
            for (int i = 0; i < partitionsOptions.length; i++) {
                addNext((int) partitionsOptions[i].merge());
            }
            for (int i = 0; i < partitionsAlarmDuration.length; i++) {
                addNext((int) partitionsAlarmDuration[i]);
            }
            addNext((int) rcmdEnableParam.merge());
            for (int i = 0; i < 9; i++) {
                addNext((int) wirelessInputDelay[i]);
            }
            // Base keyswitch words 71–79. Indexes missing from a shorter array become zero, but
            // entries that are present are merged without a null check.
            for (int i = 0; i < keyswitchButtonsFirstChunkSize; i++) {
                if (i < keyswitchButtons.length) {
                    addNext((int) keyswitchButtons[i].merge());
                } else
                    addNext(0);
            }
            // Base wireless option words 80–88, filled with zero when the array has fewer than
            // nine entries.
            for (int i = 0; i < 9; i++) {
                if (i < wirelessInputOptions.length)
                    addNext((int) wirelessInputOptions[i].merge());
                else
                    addNext(0);
            }
            // Words 89 and 90, then the four schedule words 91–94. Each SchedParam merge pads and
            // stores its time string as a side effect.
            addNext((int) this.chirpDuration);
            addNext((int) this.chirpInterval);
            for (int i = 0; i < autoarmSched.length; i++) {
                addNext((int) autoarmSched[i].merge());
            }
            for (int i = 0; i < autodisarmSched.length; i++) {
                addNext((int) autodisarmSched[i].merge());
            }
            // The extended section starts at word 95. It holds 23 keyswitch words (zero where an
            // entry is missing or null), then delays and options from index 9 to each array's own
            // length, then the alarm history clearing delay. With the 25-entry arrays left by
            // deserialize, that delay lands at word 150.
            if (wirelessInputDelay.length > 9) {
                for (int i = keyswitchButtonsFirstChunkSize; i < KeyswitchButtons.KEY_SWITCH_BUTTONS_SIZE; i++) {
                    if (i < keyswitchButtons.length && keyswitchButtons[i] != null) {
                        addNext((int) keyswitchButtons[i].merge());
                    } else
                        addNext(0);
                }
                for (int i = 9; i < wirelessInputDelay.length; i++) {
                    addNext((int) wirelessInputDelay[i]);
                }
                for (int i = 9; i < wirelessInputOptions.length; i++) {
                    addNext((int) wirelessInputOptions[i].merge());
                }
                // Goes through the int overload, so a negative delay is stored as its unsigned
                // equivalent and written back with the same bits.
                addNext(alarmHistoryClearingDelay);
            }
            // These puts come after the sequential words, so they replace anything addNext placed
            // at 151 or 243. That happens, for example, when complement has grown the wireless
            // arrays far enough for the extended section to pass word 151.
            map.put(EF_WIRELESS_INPUT_LOSS_TIMEOUT_IDX, this.wirelessInputLossTimeOut);
            map.put(INPUT_LOSS_REPEAT_TIMEOUT_IDX, this.inputLossRepeatTimeout);
            saveMap(dos);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * Writes every index from 0 through the highest key. Each stored value is written with
     * intValue, which keeps its low 32 bits, and any index with no entry or a null value is
     * written as 0. An empty map still yields one zero word, from orElse(0) + 1. In serialize the
     * map always holds key 243, so the image is at least 244 words, or 976 bytes.
     */
    private void saveMap(DataOutputStream dos) throws IOException {
        int savableSize = Stream.of(map.keySet()).max((a, b) -> a < b ? -1 :
                a == b ? 0 :
                        1).orElse(0) + 1;

        for (int i = 0; i < savableSize; i++) {
            if (map.containsKey(i) && map.get(i) != null) {
                dos.writeInt(map.get(i).intValue());
            } else {
                dos.writeInt(0);
            }
        }
    }

    /**
     * The inner classes are non-static, so each instance needs an enclosing container. These
     * factory methods create instances bound to this one, for example to pass to the matching
     * setters.
     */
    public  GlobalOptions getGlobalOptionsInstance(){
        return new GlobalOptions();
    }

    /**
     * New watchdog options start with modemReset false, the same as the GPRS instance.
     */
    public WatchdogOptions getWatchdogOptionsInstance(){
        return new WatchdogOptions(false);
    }
    
    public EventModifier getEventModifierInstance() {
        return new EventModifier();
    }
    
    public SystemOptions getSystemOptionsInstance() {
        return new SystemOptions();
    }
    
    public InputOptions getInputOptionsInstance() {
        return new InputOptions();
    }
    
    public OutputOptions getOutputOptionsInstance() {
        return new OutputOptions();
    }
    
    public PartitionsOptions getPartitionsOptionsInstance() {
        return new PartitionsOptions();
    }
    
    public RcmdEnableParam getRcmdEnableParamInstance() {
        return new RcmdEnableParam();
    }

    /**
     * Staging array for the sixteen extended option words. deserialize creates a new instance in
     * every slot before the join.
     */
    private WirelessInputOptions[] wirelessInputOptions17To32 = new WirelessInputOptions[16];

    public KeyswitchButtons getKeyswitchButtonsInstance() {
        return new KeyswitchButtons();
    }
    
    public WirelessInputOptions getWirelessInputOptionsInstance(){
        return new WirelessInputOptions();
    }
    
    public SchedParam getSchedParamInstance(){
        return new SchedParam();
    }

    /**
     * Creates each array slot that deserialize and serialize call split or merge on: seven input
     * options, three outputs, two partitions, the nine base keyswitch entries, nine wireless
     * options and two of each schedule. The schedule entries start with a null time until
     * deserialize or setTime gives them one.
     */
    public DWordParamsContainer() {
        for (int i = 0; i < inputOptions.length; i++) {
            inputOptions[i] = new InputOptions();
        }

        for (int i = 0; i < outputOptions.length; i++) {
            outputOptions[i] = new OutputOptions();
        }

        for (int i = 0; i < partitionsOptions.length; i++) {
            partitionsOptions[i] = new PartitionsOptions();
        }

        for (int i = 0; i < keyswitchButtonsFirstChunkSize; i++) {
            keyswitchButtons[i] = new KeyswitchButtons();
        }

        for (int i = 0; i < wirelessInputOptions.length; i++) {
            wirelessInputOptions[i] = new WirelessInputOptions();
        }

        for (int i = 0; i < autoarmSched.length; i++) {
            autoarmSched[i] = new SchedParam();
        }

        for (int i = 0; i < autodisarmSched.length; i++) {
            autodisarmSched[i] = new SchedParam();
        }
    }
}
