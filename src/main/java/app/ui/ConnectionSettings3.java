package app.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Connection settings stored as a flat properties file under the key constants below.
 */
public class ConnectionSettings3 {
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
   * driverClass must name a DriverProvider with a public no-arg constructor. Any failure,
   * including an empty or unknown class name, returns null rather than throwing.
   */
  public ObjectNodeProvider createConnector() {
    ObjectNodeProvider connector = null;

    try {
      Class localClass = Class.forName(this.driverClass);
      if (localClass != null) {
        DriverProvider provider = (DriverProvider) localClass
            .newInstance();
        connector = provider.createConnection(this);
      }
    } catch (Exception localException) {
      connector = null;
    }
    return connector;
  }

  public Properties getProperties() {
    Properties localProperties = new Properties();
    return localProperties;
  }

  public void setProperties(Properties paramProperties) {
  }

  /**
   * A missing or unreadable file is logged and leaves every field empty. Absent keys also become
   * empty strings, so no field is null after load.
   */
  public void load(File paramFile) {
    Properties properties = new Properties();
    try {
      FileInputStream localFileInputStream = new FileInputStream(
          paramFile);
      properties.load(localFileInputStream);
      localFileInputStream.close();
    } catch (Exception localException1) {
      localException1.printStackTrace();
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
   * Properties rejects null values, so all five fields must be set, as load() ensures. Otherwise
   * the exception is printed, and because the stream is already open the file is left empty.
   */
  public void save(File paramFile) {
    try {
      paramFile.createNewFile();
      FileOutputStream localFileOutputStream = new FileOutputStream(
          paramFile);
      Properties localProperties = new Properties();
      localProperties.setProperty(SERVICE_NAME, this._name);
      localProperties.setProperty(DRIVER_NAME_KEY,
          this.driverClass);
      localProperties.setProperty(SERVICE_URL_KEY, this._url);
      localProperties.setProperty(USER_NAME, this.userName);
      localProperties.setProperty(PASSWORD, this._password);
      localProperties.store(localFileOutputStream, "");
      localFileOutputStream.close();
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }

  /**
   * Does nothing when the file does not exist.
   */
  public void deleteFile(File paramFile) {
    if (paramFile.exists())
      paramFile.delete();
  }
}
