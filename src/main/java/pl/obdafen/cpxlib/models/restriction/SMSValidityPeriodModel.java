/*
 * Holds one validity-period value per SMS kind as a raw string. Nothing here parses or checks the
 * strings, and each stays null until its setter is called.
 */
package pl.obdafen.cpxlib.models.restriction;

public class SMSValidityPeriodModel {

    private String cyclicSMSTestsSendToServer;

    /**
     * The accessor casing is the opposite of SMSLimitsModel (Server here versus server there, and
     * the reverse for the cyclic-test pair), so code copying between the two models must use each
     * class's exact names.
     */
    private String SMSEventsSentToserver;

    private String SMSEventsSentToUser;

    private String CommandAnswers;

    public String getCyclicSMSTestsSendToServer() {
        return cyclicSMSTestsSendToServer;
    }

    public void setCyclicSMSTestsSendToServer(String cyclicSMSTestsSendToServer) {
        this.cyclicSMSTestsSendToServer = cyclicSMSTestsSendToServer;
    }

    public String getSMSEventsSentToserver() {
        return SMSEventsSentToserver;
    }

    public void setSMSEventsSentToserver(String SMSEventsSentToserver) {
        this.SMSEventsSentToserver = SMSEventsSentToserver;
    }

    public String getSMSEventsSentToUser() {
        return SMSEventsSentToUser;
    }

    public void setSMSEventsSentToUser(String SMSEventsSentToUser) {
        this.SMSEventsSentToUser = SMSEventsSentToUser;
    }

    public String getCommandAnswers() {
        return CommandAnswers;
    }

    public void setCommandAnswers(String commandAnswers) {
        CommandAnswers = commandAnswers;
    }
}
