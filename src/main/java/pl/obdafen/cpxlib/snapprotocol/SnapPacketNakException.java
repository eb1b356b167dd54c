/*
 * Checked exception that carries only a message string.
 */
package pl.obdafen.cpxlib.snapprotocol;

public class SnapPacketNakException extends Exception {
	private static final long serialVersionUID = 1L;

	public SnapPacketNakException( String name )
    {
        super( name );
    }
}
