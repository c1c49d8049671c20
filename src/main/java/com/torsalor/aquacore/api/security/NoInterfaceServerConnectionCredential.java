/*
 * Gives the same credential behaviour as DefaultServerConnectionCredential, a fixed user name and
 * password plus a private Properties map, but does not implement ServerConnectionCredential, so it
 * cannot be passed where that interface is expected.
 */
package com.torsalor.aquacore.api.security;

import java.util.Properties;

public class NoInterfaceServerConnectionCredential
{
	private Properties properties;
	
	public NoInterfaceServerConnectionCredential()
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
