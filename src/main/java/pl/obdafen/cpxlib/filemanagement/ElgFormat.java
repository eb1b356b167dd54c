package pl.obdafen.cpxlib.filemanagement;

import android.util.Base64;

import java.security.GeneralSecurityException;

import pl.obdafen.cpxlib.memory.EmiFormat;

public class ElgFormat {
    private String logsDataBase64="";
    private byte[] logsData;
    private String deviceTypeAndSN="";
    private String firmawareAndHardware="";
    private String deviceTypeNamae="";
    private int fifotype =2;
    private String info;

    private  String rtfString="";

    public String getRtfString() {
        return rtfString;
    }

    public void setRtfString(String rtfString) {
        this.rtfString = rtfString;
    }

    public String getDeviceTypeAndSN() {
        return deviceTypeAndSN;
    }

    public void setDeviceTypeAndSN(String deviceTypeAndSN) {
        this.deviceTypeAndSN = deviceTypeAndSN;
    }

    public String getFirmawareAndHardware() {
        return firmawareAndHardware;
    }

    public void setFirmawareAndHardware(String firmawareAndHardware) {
        this.firmawareAndHardware = firmawareAndHardware;
    }

    public String getDeviceTypeNamae() {
        return deviceTypeNamae;
    }

    public void setDeviceTypeNamae(String deviceTypeNamae) {
        this.deviceTypeNamae = deviceTypeNamae;
    }

    public int getFifotype() {
        return fifotype;
    }

    public void setFifotype(int fifotype) {
        this.fifotype = fifotype;
    }

    public byte[] getLogsData() {
        return logsData;
    }

    public void setLogsData(byte[] logsData) {
        this.logsData = logsData;
    }

    private String logRtfText;

    public void load(byte[] fileData) throws GeneralSecurityException {

        byte[] decodedData = EmiFormat.decrypt(fileData,0,fileData.length);
        String cc = new String(decodedData);
        int endinfoindex = cc.indexOf(';');
        info = cc.substring(0,endinfoindex);
        String rtf = cc.substring(endinfoindex + 1);
        int rtfEnd = rtf.length();
        while (rtfEnd > 0 && rtf.charAt(rtfEnd - 1) == '\u0000') rtfEnd--;
        logRtfText = rtf.substring(0, rtfEnd);


        System.out.println("info" +  info);
        String[] split = info.split("#");
        this.deviceTypeAndSN = split[0];
        this.firmawareAndHardware = split[1];
        this.deviceTypeNamae = split[2];
        String fifot = split[3];
        try {
            this.fifotype = Integer.parseInt(fifot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.logsDataBase64 = split[4];

        this.logsData = Base64.decode(split[4], Base64.DEFAULT);
    }

    public byte[] save() throws GeneralSecurityException {
        info = "";

        String deviceType = this.deviceTypeAndSN;
        String firmware = this.firmawareAndHardware;
        String deviceTypeName = this.deviceTypeNamae;
        int fifo = this.fifotype;
        this.logsDataBase64 = Base64.encodeToString(this.logsData,Base64.DEFAULT);

        String deviceInfoAndLogs = deviceType + "#" + firmware + "#" + deviceTypeName + "#" + fifo + "#" + logsDataBase64 + ";" + rtfString;
        byte[] info =  deviceInfoAndLogs.getBytes();
        byte[] data;
        if (info.length%16 != 0) {
            data = new byte[info.length + (16 - info.length%16)];
            System.arraycopy(info,0,data,0,info.length);
        } else {
            data = info;
        }

        return EmiFormat.encrypt(data, 0, data.length);
    }


    public String getLogRtfText() {
        return logRtfText;
    }

    private String formatVersion(long value) {
        int majorVersion = (int) ( (0xFF0000 & value) >> 16);
        int minorVersion = (int) ( (0x00FF00 & value) >> 8);
        int patchVersion = (int)  (0x0000FF & value);


        String version = majorVersion+"."+minorVersion+".";
        if (patchVersion>=0x80) version+= patchVersion-0x80;
        else version+= "RC"+patchVersion;

        return version;
    }

    public void setFirmawareAndHardware(int firmwareVersion,int hardwareVersion) {

        String firmware = formatVersion(firmwareVersion);
        String hardware = formatVersion(hardwareVersion);
        firmawareAndHardware = firmware+"/"+hardware;

    }
}
