/*
 * Plain holder of monitoring settings, with no logic between its fields. There are enable flags
 * and three short values for the cid settings, and a group of "test" flags paired one-to-one with
 * "other" flags. Each group covers battery voltage, GSM signal level and quality, GSM status and
 * power supply voltage. There is also a long powerLoss value and a cidSysEventsLogic flag. Setters
 * store any value as given, without range or consistency checks. All fields start at Java
 * defaults: false and zero.
 */
package pl.obdafen.cpxlib.models.monitroring;

public class MonitoringModel  {

    /**
     * Protected, so subclasses in other packages can read and write these fields directly,
     * bypassing the setters.
     */
    protected boolean cid0Enable;
    protected boolean cid12Enable;
    /**
     * The three short values are stored as given; nothing ties them to the enable flags above.
     */
    protected short cid0;
    protected short cid1;
    protected short cid2;
    /**
     * Each test flag has a matching other flag further down, and the two are set independently.
     */
    protected boolean testBatteryVoltage;
    protected boolean testGsmSignalLevelQuality;
    protected boolean testGsmStatus;
    protected boolean testPowerSupplyVoltage;
    protected boolean otherBatteryVoltage;
    protected boolean otherGsmSignalLevelQuality;
    protected boolean otherGsmStatus;
    protected boolean otherPowerSupplyVoltage;
    /**
     * Long value with no unit or limit enforced here.
     */
    protected long powerLoss;

    public boolean isCid0Enable() {
        return cid0Enable;
    }

    public void setCid0Enable(boolean cid0Enable) {
        this.cid0Enable = cid0Enable;
    }

    public boolean isCid12Enable() {
        return cid12Enable;
    }

    public void setCid12Enable(boolean cid12Enable) {
        this.cid12Enable = cid12Enable;
    }

    public short getCid0() {
        return cid0;
    }

    public void setCid0(short cid0) {
        this.cid0 = cid0;
    }

    public short getCid1() {
        return cid1;
    }

    public void setCid1(short cid1) {
        this.cid1 = cid1;
    }

    public short getCid2() {
        return cid2;
    }

    public void setCid2(short cid2) {
        this.cid2 = cid2;
    }

    public boolean isTestBatteryVoltage() {
        return testBatteryVoltage;
    }

    public void setTestBatteryVoltage(boolean testBatteryVoltage) {
        this.testBatteryVoltage = testBatteryVoltage;
    }

    public boolean isTestGsmSignalLevelQuality() {
        return testGsmSignalLevelQuality;
    }

    public void setTestGsmSignalLevelQuality(boolean testGsmSignalLevelQuality) {
        this.testGsmSignalLevelQuality = testGsmSignalLevelQuality;
    }

    public boolean isTestGsmStatus() {
        return testGsmStatus;
    }

    public void setTestGsmStatus(boolean testGsmStatus) {
        this.testGsmStatus = testGsmStatus;
    }

    public boolean isTestPowerSupplyVoltage() {
        return testPowerSupplyVoltage;
    }

    public void setTestPowerSupplyVoltage(boolean testPowerSupplyVoltage) {
        this.testPowerSupplyVoltage = testPowerSupplyVoltage;
    }

    public boolean isOtherBatteryVoltage() {
        return otherBatteryVoltage;
    }

    public void setOtherBatteryVoltage(boolean otherBatteryVoltage) {
        this.otherBatteryVoltage = otherBatteryVoltage;
    }

    public boolean isOtherGsmSignalLevelQuality() {
        return otherGsmSignalLevelQuality;
    }

    public void setOtherGsmSignalLevelQuality(boolean otherGsmSignalLevelQuality) {
        this.otherGsmSignalLevelQuality = otherGsmSignalLevelQuality;
    }

    public boolean isOtherGsmStatus() {
        return otherGsmStatus;
    }

    public void setOtherGsmStatus(boolean otherGsmStatus) {
        this.otherGsmStatus = otherGsmStatus;
    }

    public boolean isOtherPowerSupplyVoltage() {
        return otherPowerSupplyVoltage;
    }

    public void setOtherPowerSupplyVoltage(boolean otherPowerSupplyVoltage) {
        this.otherPowerSupplyVoltage = otherPowerSupplyVoltage;
    }


    public long getPowerLoss() {
        return powerLoss;
    }

    public void setPowerLoss(long powerLoss) {
        this.powerLoss = powerLoss;
    }

    /**
     * Returns the same field as isCidSysEventsLogic, so both accessor names give one value.
     */
    public boolean getCidSysEventsLogic() {
        return cidSysEventsLogic;
    }

    public boolean isCidSysEventsLogic() {
        return cidSysEventsLogic;
    }

    public void setCidSysEventsLogic(boolean cidSysEventsLogic) {
        this.cidSysEventsLogic = cidSysEventsLogic;
    }

    /**
     * Unlike the other fields this one is private, so subclasses must go through its accessors.
     */
    private boolean cidSysEventsLogic;

}
