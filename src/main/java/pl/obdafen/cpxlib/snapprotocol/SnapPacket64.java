/*
 * Mutable holder for one packet: a request-type byte, a payload array and the count of payload
 * bytes in use.
 */
package pl.obdafen.cpxlib.snapprotocol;

public class SnapPacket64
{
    public byte request_type = 0;
    public int dta_len = 0;
    public byte[] dta;

    /**
     * Allocates 512 bytes, the largest SnapDataSize byte count, with dta_len left at 0.
     */
    public SnapPacket64()
    {
        super();
        this.dta = new byte[512];
    }

    /**
     * Keeps the given array itself and sets dta_len to its full length. A null array throws
     * NullPointerException.
     */
    public SnapPacket64(byte[] dta)
    {
        super();
        this.dta = dta;
        this.dta_len = dta.length;
    }
}
