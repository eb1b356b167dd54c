/*
 * Pairs each of the two formats, CRC and NOCRC, with its block size, 20 and 16.
 */
package pl.obdafen.cpxlib.devices;

public enum UsersFormatType {
    CRC(20),
    NOCRC(16);

    private int blockSize;
    public int getBlockSize (){
        return blockSize;
    }

    private UsersFormatType (int val) {
        this.blockSize = val;
    }
}
