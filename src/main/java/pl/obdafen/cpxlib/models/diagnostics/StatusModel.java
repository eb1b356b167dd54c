/*
 * Holds a snapshot of device status: power and battery levels, GSM signal and server link, armed
 * flags and states for two partitions, and device type and serial. PartitionState maps each state
 * to an integer code and back. Values are stored as given, and the class does no conversion
 * between its fields.
 */
package pl.obdafen.cpxlib.models.diagnostics;

public class StatusModel {
	public enum PartitionState{
		/**
		 * The codes are 0, 1, 2 and 4, so no constant uses 3.
		 */
		DISARMED(0),
		PERIPHER_ALARMED(1),
		FULLARMED(2),
		SLEEPARMED(4);

		private int byteVaule;

		public int getByteVaule() {
			return byteVaule;
		}

		private PartitionState(int val)
		{
			this.byteVaule=val;
		}


		/**
		 * Scans every constant and returns the one whose code equals val, or null when none
		 * matches: getState(4) gives SLEEPARMED and getState(3) gives null, so callers must check
		 * for null.
		 */
		public static PartitionState getState(int val)
		{
			PartitionState state=null;
			PartitionState[] values=PartitionState.values();

			for (PartitionState s: values
			) {
				if(s.getByteVaule()==val)
				{
					state=s;
				}
			}
			return state;
		}

	}
	private float acLevel;
	private float batteryLevel;
	private int gsmSignalLevel;
	private boolean isGsmServerConnected;
	/**
	 * The armed flags are kept apart from the PartitionState fields, so setting one does not
	 * update the other.
	 */
	private boolean isPartition1Armed;
	private boolean isPartition2Armed;
	private String deviceType="";
	private String deviceSerial="";
	/**
	 * Both partition states are null until set.
	 */
	private PartitionState partition1State;
	private PartitionState Partition2State;

	/**
	 * Numeric device type kept alongside the text deviceType; nothing here keeps the two in step.
	 */
	private int deviceTypeInt;

	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getDeviceSerial() {
		return deviceSerial;
	}
	public void setDeviceSerial(String deviceSerial) {
		this.deviceSerial = deviceSerial;
	}
	public float getAcLevel() {
		return acLevel;
	}
	public void setAcLevel(float acLevel) {
		this.acLevel = acLevel;
	}
	public float getBatteryLevel() {
		return batteryLevel;
	}
	public void setBatteryLevel(float batteryLevel) {
		this.batteryLevel = batteryLevel;
	}
	public int getGsmSignalLevel() {
		return gsmSignalLevel;
	}
	public void setGsmSignalLevel(int gsmSignalLevel) {
		this.gsmSignalLevel = gsmSignalLevel;
	}
	public boolean isGsmServerConnected() {
		return isGsmServerConnected;
	}
	public void setGsmServerConnected(boolean isGsmServerConnected) {
		this.isGsmServerConnected = isGsmServerConnected;
	}
	public boolean isPartition1Armed() {
		return isPartition1Armed;
	}
	public void setPartition1Armed(boolean isPartition1Armed) {
		this.isPartition1Armed = isPartition1Armed;
	}
	public boolean isPartition2Armed() {
		return isPartition2Armed;
	}
	public void setPartition2Armed(boolean isPartition2Armed) {
		this.isPartition2Armed = isPartition2Armed;
	}
	public PartitionState getPartition1State() {return partition1State;}
	public void setPartition1State(PartitionState partition1State) {this.partition1State = partition1State;}
	public PartitionState getPartition2State() {return Partition2State;}
	public void setPartition2State(PartitionState partition2State) {Partition2State = partition2State;}

	public void setDeviceTypeInt(int deviceType) {deviceTypeInt=deviceType;}
	public int getDeviceTypeInt(){return deviceTypeInt;}
}
