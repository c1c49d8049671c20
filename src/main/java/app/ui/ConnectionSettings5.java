/*
 * Holds connection settings in memory and can fill them from another ConnectionConfig. Getters and
 * setters read and write plain fields. getProperties returns null and both save methods are empty,
 * so nothing is persisted.
 */
package app.ui;

import java.io.File;
import java.util.Properties;

public class ConnectionSettings5 implements ConnectionConfig
{
  String username;
  String password;
  String module;
  String provider;
  String root;
  File file;
  
  /**
   * A null source leaves every field null.
   */
  public ConnectionSettings5(ConnectionConfig info)
  {
    if (info != null)
      copyFrom(info);
  }
  
  @Override
  public Object getLock()
  {
    // The instance itself serves as the lock object.
    return this;
  }
  
  @Override
  public String getModule()
  {
    return module;
  }
  
  @Override
  public String getPassword()
  {
    return password;
  }
  
  @Override
  public String getName()
  {
    // The name is stored in the root field, which setName writes.
    return root;
  }
  
  @Override
  public String getUsername()
  {
    return username;
  }
  
  @Override
  public String getProvider()
  {
    return provider;
  }
  
  @Override
  public File getFile()
  {
    return file;
  }
  
  @Override
  public Properties getProperties()
  {
    return null;
  }
  

  @Override
  public void save(Properties props) {}
  

  @Override
  public void setModule(String module)
  {
    this.module = module;
  }
  
  @Override
  public void setPassword(String password)
  {
    this.password = password;
  }
  
  @Override
  public void setProvider(String providerName)
  {
    provider = providerName;
  }
  
  @Override
  public void setName(String root)
  {
    this.root = root;
  }
  
  @Override
  public void setUsername(String username)
  {
    this.username = username;
  }
  

  @Override
  public void save() {}
  
  /**
   * Copies through the setters, so a subclass overriding a setter sees each copied value.
   */
  public void copyFrom(ConnectionConfig info)
  {
    setProvider(info.getProvider());
    setUsername(info.getUsername());
    setPassword(info.getPassword());
    setName(info.getName());
    setModule(info.getModule());
    
    // No setter exists for the file, so the File reference returned by the source is assigned
    // directly.
    file = info.getFile();
  }
}
