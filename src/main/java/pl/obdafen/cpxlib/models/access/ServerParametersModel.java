/*
 * Holds connection settings for one server, and AccessModel keeps two instances, one for the
 * primary server and one for the backup server. Besides address and port it stores a disconnect
 * time with a separate on/off flag, the pause between connection attempts, the attempt count
 * before switching to the backup, and whether the primary is tried first. Setters store values as
 * given, without range checks.
 */
package pl.obdafen.cpxlib.models.access;

public class ServerParametersModel {

    /**
     * Starts false, and this class only carries the value without acting on it.
     */
    private boolean alwaysTryToConnectToPrimaryServerAtFirst;

    private long disconnectAfter;
    /**
     * Flag paired with disconnectAfter; the two are set independently and nothing here makes one
     * depend on the other.
     */
    private boolean disconnectAfterCheckBox;

    private String serverAdress = "";
    /**
     * The port is text, so an empty string is the unset value and no numeric parsing happens here.
     */
    private String serverPort = "";
    private long intervalBetweenSubsequentConnectionAttempts;
    private long numberOfConnectionAttemptsBeforeSwitchingToBackupServer;

    public ServerParametersModel() {
    }

    public boolean getAlwaysTryToConnectToPrimaryServerAtFirst() {
        return alwaysTryToConnectToPrimaryServerAtFirst;
    }

    public void setAlwaysTryToConnectToPrimaryServerAtFirst(boolean alwaysTryToConnectToPrimaryServerAtFirst) {
        this.alwaysTryToConnectToPrimaryServerAtFirst = alwaysTryToConnectToPrimaryServerAtFirst;
    }

    public long getDisconnectAfter() {
        return disconnectAfter;
    }

    public void setDisconnectAfter(long disconnectAfter) {
        this.disconnectAfter = disconnectAfter;
    }

    public boolean getDisconnectAfterCheckBox() {
        return disconnectAfterCheckBox;
    }

    public void setDisconnectAfterCheckBox(boolean value) {
        this.disconnectAfterCheckBox = value;
    }

    public String getServerAdress() {
        return serverAdress;
    }

    public void setServerAdress(String serverAdress) {
        this.serverAdress = serverAdress;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public long getIntervalBetweenSubsequentConnectionAttempts() {
        return intervalBetweenSubsequentConnectionAttempts;
    }

    public void setIntervalBetweenSubsequentConnectionAttempts(
            long intervalBetweenSubsequentConnectionAttempts) {
        this.intervalBetweenSubsequentConnectionAttempts = intervalBetweenSubsequentConnectionAttempts;
    }

    public long getNumberOfConnectionAttemptsBeforeSwitchingToBackupServer() {
        return numberOfConnectionAttemptsBeforeSwitchingToBackupServer;
    }

    public void setNumberOfConnectionAttemptsBeforeSwitchingToBackupServer(
            long numberOfConnectionAttemptsBeforeSwitchingToBackupServer) {
        this.numberOfConnectionAttemptsBeforeSwitchingToBackupServer = numberOfConnectionAttemptsBeforeSwitchingToBackupServer;
    }

}
