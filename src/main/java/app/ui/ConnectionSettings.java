/*
 * Holds one set of connection parameters; the constructor fills the private fields, and the
 * getters return them unchanged.
 */
package app.ui;

/**
 * Class that stores connection settings
 */
public class ConnectionSettings
{

	private String host;
	private int port;
	private String userName;
	private String _password;
	private boolean useWindowsAuth;
	private boolean useSSL;

	/**
	 * These public fields are not set by the constructor and stay null until a caller assigns
	 * them.
	 */
	public String name;
	public String url;
	public String user;
	public String password;

	/**
	 * Ctor.
	 */
	public ConnectionSettings(String host, int port, String userName, String password, boolean windowsAuth, boolean ssl)
	{
		this.host = host;
		this.port = port;
		this.userName = userName;
		this._password = password;
		this.useWindowsAuth = windowsAuth;
		this.useSSL = ssl;
	}

	public String getHost()
	{
		return host;
	}

	public int getPort()
	{
		return port;
	}

	public String getUserName()
	{
		return userName;
	}

	/**
	 * Returns the password given to the constructor, not the public password field.
	 */
	public String getPassword()
	{
		return _password;
	}

	public boolean isWindowsAuth()
	{
		return useWindowsAuth;
	}

	public boolean getUseSSL()
	{
		return useSSL;
	}

}
