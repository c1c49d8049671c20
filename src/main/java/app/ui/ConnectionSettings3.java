/*
 * Holds one set of connection settings (service name, driver class, URL, user name and password),
 * reads and writes them as a properties file, and builds a connector by loading the driver class
 * reflectively. load gives every field a non-null value, using an empty string for any missing
 * key, so a later save does not fail on absent keys. save needs all five fields to be non-null,
 * because Properties.setProperty rejects null values.
 */
package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class ConnectionSettings3 {
  /**
   * These five key constants are the property names used by both load and save. Renaming one makes
   * files written under the old name load that field as an empty string.
   */
  public static final String SERVICE_NAME = "SERVICE_NAME";
  public static final String DRIVER_NAME_KEY = "DRIVER_NAME";
  public static final String SERVICE_URL_KEY = "SERVICE_URL";
  public static final String USER_NAME = "USER_NAME";
  public static final String PASSWORD = "PASSWORD";
  public String _name;
  public String driverClass;
  public String _url;
  public String userName;
  public String _password;

  /**
   * Loads driverClass by name, creates an instance with its no-argument constructor, casts it to
   * DriverProvider and passes this object to createConnection. Any exception along the way returns
   * null, so callers must check the result. This covers an unknown class, a class of the wrong
   * type, a failed construction, or a failure inside createConnection.
   */
  public ObjectNodeProvider createConnector() {
    ObjectNodeProvider connector = null;

    try {
      Class providerClass = Class.forName(this.driverClass);
      if (providerClass != null) {
        DriverProvider provider = (DriverProvider) providerClass
            .newInstance();
        connector = provider.createConnection(this);
      }
    } catch (Exception e) {
      connector = null;
    }
    return connector;
  }

  public Properties getProperties() {
    Properties properties = new Properties();
    return properties;
  }

  public void setProperties(Properties properties) {
  }

  /**
   * If the file cannot be opened or read, the stack trace is printed and properties stays empty.
   * Every field then ends up as an empty string.
   */
  public void load(File file) {
    Properties properties = new Properties();
    try {
      FileInputStream in = new FileInputStream(
          file);
      properties.load(in);
      in.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    this._name = properties.getProperty(SERVICE_NAME);
    this.driverClass = properties.getProperty(DRIVER_NAME_KEY);
    this._url = properties.getProperty(SERVICE_URL_KEY);
    this.userName = properties.getProperty(USER_NAME);
    this._password = properties.getProperty(PASSWORD);
    if (this._name == null)
      this._name = "";
    if (this.driverClass == null)
      this.driverClass = "";
    if (this._url == null)
      this._url = "";
    if (this.userName == null)
      this.userName = "";
    if (this._password == null)
      this._password = "";
  }

  /**
   * createNewFile has no effect when the file already exists, and FileOutputStream then truncates
   * it. If any field is still null, setProperty throws a NullPointerException before store runs.
   * That exception is caught and printed, and the file is left empty.
   */
  public void save(File file) {
    try {
      file.createNewFile();
      FileOutputStream out = new FileOutputStream(
          file);
      Properties properties = new Properties();
      properties.setProperty(SERVICE_NAME, this._name);
      properties.setProperty(DRIVER_NAME_KEY,
          this.driverClass);
      properties.setProperty(SERVICE_URL_KEY, this._url);
      properties.setProperty(USER_NAME, this.userName);
      properties.setProperty(PASSWORD, this._password);
      properties.store(out, "");
      out.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Deletes the file only if it exists; the boolean result of delete is ignored.
   */
  public void deleteFile(File file) {
    if (file.exists())
      file.delete();
  }
}
