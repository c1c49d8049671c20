/*
 * Declares one stored connection: paired getters and setters for name, provider, username,
 * password and module, plus its Properties, its backing File, a lock object, and two save calls,
 * one of which takes preset Properties. The contract fixes no mapping from the setters to the
 * Properties or File, and no required order of setting and saving, so each implementation decides
 * both.
 */
package app.ui;

import java.io.File;
import java.util.Properties;

/**
 * Connection configuration: name, provider, credentials and module of a
 * connection, with saving and access to its properties.
 */
public interface ConnectionConfig {

	/**
	 * Sets the connection properties element name
	 * 
	 * @param name
	 */
	public void setName(String name);

	/**
	 * Returns the element name
	 * 
	 * @return String
	 */
	public String getName();

	/**
	 * Sets the element provider String
	 * 
	 * @param provider
	 */
	public void setProvider(String provider);

	/**
	 * Returns the provider String
	 * 
	 * @return String
	 */
	public String getProvider();

	/**
	 * Sets the element user name
	 * 
	 * @param username
	 */
	public void setUsername(String username);

	/**
	 * Returns the element user name
	 * 
	 * @return String
	 */
	public String getUsername();

	/**
	 * Sets the element password property
	 * 
	 * @param pw
	 */
	public void setPassword(String pw);

	/**
	 * Returns the element password property
	 * 
	 * @return String
	 */
	public String getPassword();

	/**
	 * Module is read and written as a plain String, like the provider, with no documented format.
	 */
	public String getModule();

	public void setModule(String module);

	public Object getLock();

	/**
	 * Saves the current connection
	 * 
	 */
	public void save();

	/**
	 * Saves the current connection element with a given properties element
	 * 
	 * @param presetProps Properties
	 */
	public void save(Properties presetProps);

	/**
	 * Returns the Properties element of the connection
	 * 
	 * @return Properties
	 */
	public Properties getProperties();

	/**
	 * Returns the base connection element File.
	 * 
	 * @return File
	 */
	public File getFile();
}
