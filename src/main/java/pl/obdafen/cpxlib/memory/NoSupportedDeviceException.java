/*
 * Checked exception whose message is always the fixed configuration text; the one-argument
 * constructor also stores a device type string, which is otherwise null.
 */
package pl.obdafen.cpxlib.memory;

public class NoSupportedDeviceException extends Exception
{
    private String m_sDeviceType;

    public NoSupportedDeviceException()
    {
        super("wrong configuration type");
    }

    public NoSupportedDeviceException(String sType)
    {
        this();
        m_sDeviceType = sType;
    }

    public String getDeviceTypeString()
    {
        return m_sDeviceType;
    }
}
