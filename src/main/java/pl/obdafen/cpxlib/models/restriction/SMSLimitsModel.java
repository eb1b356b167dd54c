/*
 * Plain settings holder for SMS limits: a master switch, four booleans named after message kinds,
 * and two long values. Every setter stores its argument as given, with no validation and no check
 * against the other fields.
 */
package pl.obdafen.cpxlib.models.restriction;

public class SMSLimitsModel {

    /**
     * Defaults to false like the other booleans here, and the per-kind flags keep their own values
     * whether or not this is on.
     */
    private boolean turnOnSMSLimits;

    private boolean cyclicSMSTestsSendToserver;

    private boolean SMSEventsSentToServer;

    private boolean SMSEventsSentToUser;

    private boolean CommandAnswers;

    /**
     * Starts at 0 and accepts any long, including 0 or negative values, since the setter does no
     * range check.
     */
    private long maxSMSQuantity;

    /**
     * Kept as a raw long with no unit or range enforced in this class.
     */
    private long SMSCounterReset;

    public boolean getTurnOnSMSLimits() {
        return turnOnSMSLimits;
    }

    public void setTurnOnSMSLimits(boolean turnOnSMSLimits) {
        this.turnOnSMSLimits = turnOnSMSLimits;
    }

    public boolean getCyclicSMSTestsSendToserver() {
        return cyclicSMSTestsSendToserver;
    }

    public void setCyclicSMSTestsSendToserver(boolean cyclicSMSTestsSendToserver) {
        this.cyclicSMSTestsSendToserver = cyclicSMSTestsSendToserver;
    }

    public boolean getSMSEventsSentToServer() {
        return SMSEventsSentToServer;
    }

    public void setSMSEventsSentToServer(boolean SMSEventsSentToServer) {
        this.SMSEventsSentToServer = SMSEventsSentToServer;
    }

    public boolean getSMSEventsSentToUser() {
        return SMSEventsSentToUser;
    }

    public void setSMSEventsSentToUser(boolean SMSEventsSentToUser) {
        this.SMSEventsSentToUser = SMSEventsSentToUser;
    }

    public boolean getCommandAnswers() {
        return CommandAnswers;
    }

    /**
     * The parameter differs from the capitalised field only in case, so the plain assignment
     * reaches the field without needing this.
     */
    public void setCommandAnswers(boolean commandAnswers) {
        CommandAnswers = commandAnswers;
    }

    public long getMaxSMSQuantity() {
        return maxSMSQuantity;
    }

    public void setMaxSMSQuantity(long maxSMSQuantity) {
        this.maxSMSQuantity = maxSMSQuantity;
    }

    public long getSMSCounterReset() {
        return SMSCounterReset;
    }

    public void setSMSCounterReset(long SMSCounterReset) {
        this.SMSCounterReset = SMSCounterReset;
    }
}
