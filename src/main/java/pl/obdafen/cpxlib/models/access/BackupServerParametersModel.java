/*
 * Holds one server's connection settings: address, port as text, disconnect time, retry interval
 * and the attempt count before switching servers. Each getter and setter reads or writes one field
 * with no checks.
 */
package pl.obdafen.cpxlib.models.access;

public class BackupServerParametersModel {

	private long disconnectAfter;
	/**
	 * Address and port start as empty strings rather than null, while the numeric fields start at
	 * zero.
	 */
	private String serverAdress = "";
	/**
	 * Kept as a String, so this class applies no numeric range check or parsing to the port.
	 */
	private String serverPort = "";
	private long intervalBetweenSubsequentConnectionAttempts;
	/**
	 * Stored as given, so a zero or negative count is not rejected here.
	 */
	private long numberOfConnectionAttemptsBeforeSwitchingToBackupServer;
	
	public BackupServerParametersModel()
	{
	}

	public long getDisconnectAfter() {
		return disconnectAfter;
	}

	public void setDisconnectAfter(long disconnectAfter) {
		this.disconnectAfter = disconnectAfter;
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
