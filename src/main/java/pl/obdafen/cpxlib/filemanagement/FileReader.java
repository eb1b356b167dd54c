/*
 * Splits a file into its header and the data after it. readFileData has FileHeader parse and
 * decrypt the header, then copies every byte from headerDataLength to the end into memoryData.
 */
package pl.obdafen.cpxlib.filemanagement;

import java.util.Arrays;

public class FileReader {
    private FileHeader fileHeader = new FileHeader();
    private byte[] userData;
    private byte[] wirelessData;
    private byte[] remoteData;
    private byte[] memoryData;

    public FileHeader getFileHeader() {
        return fileHeader;
    }

    public byte[] getUserData() {
        return userData;
    }

    public byte[] getWirelessData() {
        return wirelessData;
    }

    public byte[] getRemoteData() {
        return remoteData;
    }

    public byte[] getMemoryData() {
        return memoryData;
    }

    public void readFileData(byte[] byteArray) {
        fileHeader.deserialize(byteArray);
        // Throws when headerDataLength is larger than byteArray.
        this.memoryData = Arrays.copyOfRange(byteArray,fileHeader.getHeaderDataLength(),byteArray.length);
        byte[] extradata = fileHeader.getExtraData();
    }

    private void decryptMemoryData() {

    }
    private void splitExtraData() {

    }
}
