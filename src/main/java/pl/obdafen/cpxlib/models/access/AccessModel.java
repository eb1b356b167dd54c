/*
 * Groups the access settings of one device into one object: general parameters, APN settings,
 * primary and backup server settings, and service codes with the SIM PIN. Each part starts as a
 * fresh default instance, so the getters return non-null values unless a setter was given null.
 * The getters hand back the held object itself, so callers edit settings in place.
 */
package pl.obdafen.cpxlib.models.access;

public class AccessModel {

    private Parameters parameters = new Parameters();
    private APNParametersModel APNParameters= new APNParametersModel();
    private ServerParametersModel primaryServerParameters = new ServerParametersModel();
    private ServerParametersModel backupServerParameters = new  ServerParametersModel();
    private ServiceCodeAndPINModel serviceCodeAndPIN = new ServiceCodeAndPINModel();

    public Parameters getParameters() {return parameters;}

    public APNParametersModel getAPNParameters(){
        return APNParameters;
    }

    public ServerParametersModel getPrimaryServerParameters(){
        return primaryServerParameters;
    }

    public  ServerParametersModel getBackupServerParameters(){
        return backupServerParameters;
    }

    public ServiceCodeAndPINModel getServiceCodeAndPIN(){
        return serviceCodeAndPIN;
    }

    /**
     * Replaces the stored reference, so the model then shares the passed object with the caller,
     * and later edits on either side are seen by both.
     */
    public void setAPNParameters(APNParametersModel parameters){
        this.APNParameters = parameters;
    }

    public void setPrimaryServerParameters(ServerParametersModel parameters){
        this.primaryServerParameters = parameters;
    }

    public void setBackupServerParameters(ServerParametersModel parameters){
        this.backupServerParameters = parameters;
    }

    public void setServiceCodeAndPIN(ServiceCodeAndPINModel model){
        this.serviceCodeAndPIN = model;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }
}
