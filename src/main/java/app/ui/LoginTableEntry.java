/*
 * Editable form of a login: a name, a password and a version, optionally backed by a PriorityLabel
 * whose priority seeds the version. toLoginRecord writes the version back into that label, or
 * builds a new label if there is none. copy clones the entry and gives the clone its own copy of
 * the label.
 */
package app.ui;

import javax.swing.Icon;

public class LoginTableEntry implements Cloneable
{
	public String name = "", password = "";
	public int	version = 0;
	
	private PriorityLabel record;
	
	public LoginTableEntry(String newName, String newPassword, PriorityLabel rec)
	{
		name = newName;
		password = newPassword;
		record = rec;
		
		if (record != null) {
			version = record.priority; }
	}
	
	public PriorityLabel toLoginRecord()
	{
		PriorityLabel result = null;
		
		if (record != null)
		{
			// The label returned is the same object this entry holds, so the priority change is
			// visible to anyone else sharing that label.
			record.priority = version;
			result = record;
		}
		else
		{
			result = new PriorityLabel( name, password, version, false, false );
		}
		
		return result;
	}
	  
	public static Icon getIcon() { return EditorResources.getIcon( "TABLE_LOGINS" ); }

	/** Returns true if the two <code>LoginTableEntry</code> objects
	 * have different versions */
	public static boolean isVersionDifferent
		( LoginTableEntry a, LoginTableEntry b )
	{
		boolean	result = false;
		if ( a.version != b.version )
		{ result = true; }
		return result;
	}

	/** Copies this object */
	public	LoginTableEntry	copy()
	{
		LoginTableEntry	clone = null;

		try {
			clone = (LoginTableEntry) super.clone();
			// deep-copy the login record
			if (record != null)
			{ clone.record = record.copy(); }
		    }
		catch (Exception e) { e.printStackTrace(); }
		
		return clone;
	}
}
