/*
 * Holds the global system options as one mutable bean, with preset defaults for timing, code
 * length and arming behaviour, and public constants giving allowed ranges for two numeric
 * settings. Every setter stores its argument as given; none clamps against those constants or
 * keeps related fields in step, so range checks and unit conversion belong to callers. The
 * wireless timeout is the one value held in converted units, set at construction to its default
 * times TIMEOUTC_TO_Hour.
 */
package pl.obdafen.cpxlib.models.systemoption;

public class SystemOptionModel {

    /**
     * Booleans without an initializer start false; communicationLock and repeatEveryOn are set to
     * false explicitly, which gives the same result.
     */
    private boolean alarmHistoryClearing;
    private boolean alarmsAndInputsInterlockingStatesAreNotDisplayed;
    private boolean useDuressCode;
    private boolean accessToAlarmAndFaultMemoryRequiresAuthorization;
    private boolean turnAutomaticPreventionOverrideForFailureOff;
    private boolean temporaryKeyboardLockAfterThreeAccessFailures;
    private boolean ignoreATSFailure;
    private boolean showFailuresHistoryWithSystemDiode;
    private boolean showPartitionArmingModeInsteadOfInputsInterlockingStates;
    private boolean armSystemOptionsArmImpossibleOnFailure;
    private boolean premisesLocked;
    private boolean globalOptionsQuickArming;
    private boolean authorizationOptionsDefaultsRestoralLock;
    private boolean communicationLock = false;
    private boolean repeatEveryOn = false;
    /**
     * Defaults to 6; the setter accepts any int, including 0 or negative.
     */
    private int repeatEveryH = 6;

    /**
     * Defaults to 4 and is not checked against any limit when set.
     */
    private int userCodeLength = 4;
    /**
     * Can use the constant declared further down because it is a static compile-time constant,
     * fixed before any instance field initializer runs.
     */
    private int alarmHistoryClearingDelay = ALARM_HISTORY_CLEARING_DELAY_DEFAULT;
    /**
     * Starts at ARM_WITHOUT_CONFIRMATION, whose two failure flags are both false; the separate
     * armSystemOptionsArmImpossibleOnFailure boolean is stored on its own and is not derived from
     * this value.
     */
    private WhenPartitionsSystemAreNotReady whenPartitionsSystemAreNotReady = WhenPartitionsSystemAreNotReady.ARM_WITHOUT_CONFIRMATION;
    /**
     * Holds the timeout in converted units: 6 * 360000 = 2160000 by default. The cast to long
     * turns the float factor back into 360000, so the product is computed in long arithmetic.
     */
    private long wirelessInputLossTimeout = WIRELESS_INPUT_LOSS_TIMEOUT_DEFAULT * (long) TIMEOUTC_TO_Hour;

    /**
     * Evaluated as the int 360000 and widened to float; since it is below 2^24 the float holds it
     * exactly, so the long cast above recovers 360000.
     */
    public static final float TIMEOUTC_TO_Hour = 100 * 3600;

    /**
     * Bounds for alarmHistoryClearingDelay that its setter does not enforce; a value such as
     * 10000000 would be stored unchanged, so callers must clamp.
     */
    public static final int ALARM_HISTORY_CLEARING_DELAY_MIN = 0;
    public static final int ALARM_HISTORY_CLEARING_DELAY_MAX = 9999999;
    public static final int ALARM_HISTORY_CLEARING_DELAY_DEFAULT = 60;

    /**
     * Bounds and default for the wireless input loss timeout before multiplying by
     * TIMEOUTC_TO_Hour; the maximum of 24 becomes 8640000 after conversion.
     */
    public static final int WIRELESS_INPUT_LOSS_TIMEOUT_MIN = 2;
    public static final int WIRELESS_INPUT_LOSS_TIMEOUT_MAX = 24;
    public static final int WIRELESS_INPUT_LOSS_TIMEOUT_DEFAULT = 6;

    public boolean isRepeatEveryOn() {
        return repeatEveryOn;
    }

    public void setRepeatEveryOn(boolean repeatEveryOn) {
        this.repeatEveryOn = repeatEveryOn;
    }

    public int getRepeatEveryH() {
        return repeatEveryH;
    }

    /**
     * No range check, and repeatEveryOn is a separate switch that this setter does not turn on.
     */
    public void setRepeatEveryH(int repeatEveryH) {
        this.repeatEveryH = repeatEveryH;
    }

    public boolean getShowFailuresHistoryWithSystemDiode() {
        return showFailuresHistoryWithSystemDiode;
    }

    public void setShowFailuresHistoryWithSystemDiode(boolean showFailuresHistoryWithSystemDiode) {
        this.showFailuresHistoryWithSystemDiode = showFailuresHistoryWithSystemDiode;
    }

    public boolean getIgnoreATSFailure() {
        return ignoreATSFailure;
    }

    public void setIgnoreATSFailure(boolean ignoreATSFailure) {
        this.ignoreATSFailure = ignoreATSFailure;
    }

    public boolean getTurnAutomaticPreventionOverrideForFailureOff() {
        return turnAutomaticPreventionOverrideForFailureOff;
    }

    public void setTurnAutomaticPreventionOverrideForFailureOff(boolean turnAutomaticPreventionOverrideForFailureOff) {
        this.turnAutomaticPreventionOverrideForFailureOff = turnAutomaticPreventionOverrideForFailureOff;
    }

    public boolean getAccessToAlarmAndFaultMemoryRequiresAuthorization() {
        return accessToAlarmAndFaultMemoryRequiresAuthorization;
    }

    public void setAccessToAlarmAndFaultMemoryRequiresAuthorization(boolean accessToAlarmAndFaultMemoryRequiresAuthorization) {
        this.accessToAlarmAndFaultMemoryRequiresAuthorization = accessToAlarmAndFaultMemoryRequiresAuthorization;
    }

    public boolean getAlarmsAndInputsInterlockingStatesAreNotDisplayed() {
        return alarmsAndInputsInterlockingStatesAreNotDisplayed;
    }

    public void setAlarmsAndInputsInterlockingStatesAreNotDisplayed(boolean alarmsAndInputsInterlockingStatesAreNotDisplayed) {
        this.alarmsAndInputsInterlockingStatesAreNotDisplayed = alarmsAndInputsInterlockingStatesAreNotDisplayed;
    }

    public boolean getTemporaryKeyboardLockAfterThreeAccessFailures() {
        return temporaryKeyboardLockAfterThreeAccessFailures;
    }

    public void setTemporaryKeyboardLockAfterThreeAccessFailures(boolean temporaryKeyboardLockAfterThreeAccessFailures) {
        this.temporaryKeyboardLockAfterThreeAccessFailures = temporaryKeyboardLockAfterThreeAccessFailures;
    }

    public boolean getUseDuressCode() {
        return useDuressCode;
    }

    public void setUseDuressCode(boolean useDuressCode) {
        this.useDuressCode = useDuressCode;
    }

    public boolean getShowPartitionArmingModeInsteadOfInputsInterlockingStates() {
        return showPartitionArmingModeInsteadOfInputsInterlockingStates;
    }

    public void setShowPartitionArmingModeInsteadOfInputsInterlockingStates(boolean showPartitionArmingModeInsteadOfInputsInterlockingStates) {
        this.showPartitionArmingModeInsteadOfInputsInterlockingStates = showPartitionArmingModeInsteadOfInputsInterlockingStates;
    }

    public void setPremisesLocked(boolean premisesLocked) {
        this.premisesLocked = premisesLocked;
    }

    public boolean getPremisesLocked() {
        return premisesLocked;
    }

    public void setGlobalOptionsQuickArming(boolean globalOptionsQuickArming) {
        this.globalOptionsQuickArming = globalOptionsQuickArming;
    }

    public boolean getGlobalOptionsQuickArming() {
        return globalOptionsQuickArming;
    }

    public boolean getAuthorizationOptionsDefaultsRestoralLock() {
        return authorizationOptionsDefaultsRestoralLock;
    }

    public void setAuthorizationOptionsDefaultsRestoralLock(boolean authorizationOptionsDefaultsRestoralLock) {
        this.authorizationOptionsDefaultsRestoralLock = authorizationOptionsDefaultsRestoralLock;
    }

    public void setUserCodeLength(int userCodeLength) {
        this.userCodeLength = userCodeLength;
    }

    public int getUserCodeLength() {
        return userCodeLength;
    }

    public boolean getCommunicationLock() {
        return communicationLock;
    }

    public void setCommunicationLock(boolean communicationLock) {
        this.communicationLock = communicationLock;
    }

    /**
     * This getter and isAlarmHistoryClearing below both read the same flag, so either name gives
     * the same value.
     */
    public boolean getAlarmHistoryClearing() {
        return alarmHistoryClearing;
    }

    public boolean isAlarmHistoryClearing() {
        return alarmHistoryClearing;
    }

    public void setAlarmHistoryClearing(boolean alarmHistoryClearing) {
        this.alarmHistoryClearing = alarmHistoryClearing;
    }

    public void setAlarmHistoryClearingDelay(int alarmHistoryClearingDelay) {
        this.alarmHistoryClearingDelay = alarmHistoryClearingDelay;
    }

    public int getAlarmHistoryClearingDelay() {
        return alarmHistoryClearingDelay;
    }

    /**
     * Returns the converted value, 2160000 by default, not the count in
     * WIRELESS_INPUT_LOSS_TIMEOUT_DEFAULT's unit; dividing by TIMEOUTC_TO_Hour gives back 6.
     */
    public long getWirelessInputLossTimeout() {
        return wirelessInputLossTimeout;
    }

    /**
     * Stores the argument unscaled, so to match the default's units callers must pass a value
     * already multiplied by TIMEOUTC_TO_Hour, e.g. 12 * 360000 = 4320000.
     */
    public void setWirelessInputLossTimeout(long wirelessInputLossTimeout) {
        this.wirelessInputLossTimeout = wirelessInputLossTimeout;
    }

    /**
     * Set independently of whenPartitionsSystemAreNotReady; changing one leaves the other
     * unchanged.
     */
    public void setArmSystemOptionsArmImpossibleOnFailure(boolean armSystemOptionsArmImpossibleOnFailure) {
        this.armSystemOptionsArmImpossibleOnFailure = armSystemOptionsArmImpossibleOnFailure;
    }

    public boolean isArmSystemOptionsArmImpossibleOnFailure() {
        return armSystemOptionsArmImpossibleOnFailure;
    }
}
