/*
 * Contract only: an implementation takes settings one at a time through setProperty and then
 * reports the user name and password.
 */
package com.torsalor.aquacore.api.security;

/**
 * A credential class named in the settings: DbSupport loads it by name, hands it the connection
 * profile's settings as properties, and asks it for the user name and password of the connection.
 */
public interface ServerConnectionCredential
{
	public String getUserName();

	public String getPassword();

	public void setProperty(String propName, String propValue);
}
