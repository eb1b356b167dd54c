/*
 * Holds the restriction settings as one object: a remote-management flag plus four sub-models for
 * SMS authorization, GSM authorization, SMS limits and SMS validity periods.
 */
package pl.obdafen.cpxlib.models.restriction;

public class RestrictionModel {

    private boolean usersRemoteManagementEnable;

    /**
     * Each sub-model is created here and has a getter but no setter, so callers edit the returned
     * instance in place, and these getters do not return null.
     */
    private SMSAuthorizedModel smsAuthorized = new SMSAuthorizedModel();

    private GSMAuthorizedModel gsmAuthorized = new GSMAuthorizedModel();

    private SMSLimitsModel smsLimits = new SMSLimitsModel();

    private SMSValidityPeriodModel smsValidityPeriod = new SMSValidityPeriodModel();

    public boolean getUsersRemoteManagementEnable() {
        return usersRemoteManagementEnable;
    }

    public void setUsersRemoteManagementEnable(boolean usersRemoteManagementEnable) {
        this.usersRemoteManagementEnable = usersRemoteManagementEnable;
    }

    public SMSAuthorizedModel getSmsAuthorized() {
        return smsAuthorized;
    }

    public GSMAuthorizedModel getGsmAuthorized() {
        return gsmAuthorized;
    }

    public SMSLimitsModel getSmsLimits() {
        return smsLimits;
    }

    public SMSValidityPeriodModel getSmsValidityPeriod() {
        return smsValidityPeriod;
    }
}
