/*
 * A JDBC Driver that passes every Driver call straight to the driver given at construction, and
 * adds a way to read that driver's class name.
 */
package app.ui;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;

public class DriverWrapper implements Driver
{
	/**
	 * Never checked for null, so it must be set: each method dereferences it.
	 */
	private Driver _driver;
	
	public DriverWrapper (Driver d)
	{
		this._driver = d;
	}

	@Override
	public boolean acceptsURL(String url) throws SQLException 
	{
		return _driver.acceptsURL(url);
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException
	{
		return _driver.connect(url, info);
	}

	@Override
	public int getMajorVersion() 
	{
		return _driver.getMajorVersion();
	}

	@Override
	public int getMinorVersion() 
	{
		return _driver.getMinorVersion();
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException 
	{
		return _driver.getPropertyInfo(url, info);
	}

	@Override
	public boolean jdbcCompliant() 
	{
		return _driver.jdbcCompliant();
	}

	@Override
	public java.util.logging.Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		return _driver.getParentLogger();
	}

    public String getDriverClassName()
    {
        // Returns the wrapped driver's runtime class name, not DriverWrapper's own.
        return(_driver.getClass().getName());
    }
}
