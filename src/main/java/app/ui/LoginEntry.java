/*
 * Editable view of a saved login, built from a FormField record. Priority comes from maxLength,
 * auto-connect from a position equal to 1, and the default flag from _isDefault. toRecord writes
 * these back, copy clones the entry along with its own copy of the record, and differs compares
 * only the three editable fields.
 */
package app.ui;

import javax.swing.Icon;

public class LoginEntry implements Cloneable
{
	public String name = "";
	public String url = "";
	public int priority = 0;
	public boolean autoConnect = false;
	public boolean isDefault = false;
	
	private FormField settings = null;
	
	public LoginEntry(String name, String url, FormField settings)
	{
		this.name = name;
		this.url = url;
		this.settings = settings;
		
		if(this.settings != null)
		{
			this.priority = this.settings.maxLength;
			this.autoConnect = this.settings.position == 1;
			this.isDefault = this.settings._isDefault;
		}
	}
	
	/**
	 * With settings, only priority, auto-connect and the default flag are written back, and that same object is
	 * returned. Without settings, a new record is built.
	 */
	public FormField toRecord()
	{
		if(settings != null)
		{
			settings.maxLength = priority;
			settings._isDefault = isDefault;
			// Position is rewritten only when the auto-connect flag actually changed, so a
			// position other than 0 or 1 survives when the flag was left alone.
			if(autoConnect != (settings.position == 1))
				settings.position = autoConnect ? 1 : 0;
			
			return settings;
		}
		else
		{
			return new FormField(name, url, priority, false, 
				isDefault, autoConnect ? 1 : 0);
		}
	}
	
	public static Icon loginIcon()
	{
		Icon icon = EditorResources.getIcon("TABLE_LOGINS");
		return icon;
	}

	public LoginEntry copy()
	{
		LoginEntry entry = null;
		
		try
		{
			// Object.clone copies fields shallowly, so the record is copied separately; otherwise
			// edits to the copy would reach the original's record.
			entry = (LoginEntry)super.clone();
			if(settings != null)
			{
				entry.settings = settings.copy();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return entry;
	}
	
	/**
	 * Names and URLs are not compared, so entries for different logins with equal flags count as
	 * not differing.
	 */
	public static boolean differs(LoginEntry a, LoginEntry b)
	{
		if(a.priority != b.priority)
			return true;
		
		if(a.autoConnect != b.autoConnect)
			return true;
			
		if(a.isDefault != b.isDefault)
			return true;
		
		return false;
	}
}
