package app.ui;

import java.net.InetAddress;

/**
 * Mutable holder with public fields. Nothing here checks the port range or a null address.
 */
public class ServerEndpoint {
	/** The name of the server. */
	public String _name;

	/** The internet address of the server. */
	public InetAddress address;

	/** The port number of the server. */
	public int _port;
}
