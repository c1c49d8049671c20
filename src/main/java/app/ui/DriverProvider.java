/*
 * Contract for a database driver: it reports its name and default URL, and builds an
 * ObjectNodeProvider from connection settings.
 */
package app.ui;

public abstract interface DriverProvider
{
  public abstract ObjectNodeProvider createConnection(ConnectionSettings3 settings);

  public abstract String getDriverName();

  public abstract String getDefaultDriverUrl();
}
