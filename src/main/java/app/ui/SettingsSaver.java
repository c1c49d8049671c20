/*
 * Rewrites the mount point's properties file while holding a lock on MountPoint.class. Existing
 * entries are loaded, every defaults entry is copied over them, then the script mount, version
 * control and file filter values are set or removed before saving.
 */
package app.ui;

import java.util.Enumeration;
import java.util.Properties;

class SettingsSaver implements Runnable 
{
	final Properties defaults;
	final MountPoint config;
	
	SettingsSaver(MountPoint config, Properties defaults)
	{
		this.config = config;
		this.defaults = defaults;
	}
	
	@Override
	public void run()
	{
		synchronized(MountPoint.class)
		{
			Properties prop = new Properties();
			if(config.file.exists()) GuiUtils.loadProperties(prop, config.file);
			
			if(defaults != null)
			{
				Enumeration enumeration = defaults.keys();
				while(enumeration.hasMoreElements())
				{
					try
					{
						String name = enumeration.nextElement().toString();
						// A failure on one key is ignored and the loop moves on.
						prop.setProperty(name, defaults.get(name).toString());
					}catch(Exception e) {}
				}
			}
			MountPoint.setOrRemove(prop, "connection.scriptmount", config.scriptMount);
			MountPoint.setOrRemove(prop, "vcontrol.provider", config.provider);
			MountPoint.setOrRemove(prop, "vcontrol.username", config.username);
			MountPoint.setOrRemove(prop, "vcontrol.password", config.encryptedPassword);
			MountPoint.setOrRemove(prop, "vcontrol.module", config.module);
			MountPoint.setOrRemove(prop, "file.filter", config.fileFilterPattern);
			GuiUtils.saveProperties(prop, config.file);
		}
	}
}
