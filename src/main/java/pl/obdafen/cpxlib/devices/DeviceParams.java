/*
 * Holds eleven integer parameters for each controller model, copied into a per-constant array in
 * constructor order. getParamCount(n) returns the nth, so n must be 0 to 10 or an
 * ArrayIndexOutOfBoundsException is thrown.
 */
package pl.obdafen.cpxlib.devices;

public enum DeviceParams {


    CPX200N(0x40,6,0x97,0x11,0x20,0x25,2,0,0,1,0),
    CPX200NW(0x40,6,0x97,0x11,0x20,0x25,2,0,0,1,0),
    CPX200NB(0x40,6,0x97,0x11,0x20,0x25,2,0,0,1,0),
    /**
     * Same values as the other CPX200 variants except the third, 0xf4.
     */
    CPX200NWB(0x40,6,0xf4,0x11,0x20,0x25,2,0,0,1,0),
    CPX220NWB(0x46,6,0xf4,0x14,0x24,0x54,3,0,0,1,0),
    CPX230NWB(0x8a,6,0xf4,0x14,0x24,0x55,3,0,0,1,0)
    ;


    private final int[] paramsCount = new int[11];

    DeviceParams(int p1, int p2, int p3, int p4, int p5, int p6, int p7, int p8,int p9,int p10,int p11) {
        paramsCount[0] = p1;
        paramsCount[1] = p2;
        paramsCount[2] = p3;
        paramsCount[3] = p4;
        paramsCount[4] = p5;
        paramsCount[5] = p6;
        paramsCount[6] = p7;
        paramsCount[7] = p8;
        paramsCount[8] = p9;
        paramsCount[9] = p10;
        paramsCount[10] = p11;

    }

    public int getParamCount(int n) {
        return paramsCount[n];
    }

}
