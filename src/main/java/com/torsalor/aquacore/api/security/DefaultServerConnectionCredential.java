/*
 * Holds server connection credentials: the user name and password are fixed values that ignore
 * stored properties, while named settings live in a private Properties map that callers write and
 * read by name.
 */
package com.torsalor.aquacore.api.security;

import java.util.Properties;

public class DefaultServerConnectionCredential implements ServerConnectionCredential
{
	private Properties properties;
	
	public DefaultServerConnectionCredential()
	{
		properties = new Properties();
	}

	public String getUserName()
	{
		return "sa";
	}
	
	public String getPassword()
	{
		return "";
	}
	
	/**
	 * Returns defaultValue when no property of that name has been set.
	 */
	public String getProperty(String propName,
		                        String defaultValue)
	{
		return this.properties.getProperty(propName, defaultValue);
	}
	
	public void setProperty(String propName,
                          String propValue)
	{
		this.properties.setProperty(propName, propValue);
	}
	
}
