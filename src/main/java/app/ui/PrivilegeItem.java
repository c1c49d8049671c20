/*
 * Holds one column's privilege levels (revoke, grant or deny) for a fixed list of privilege names.
 * It also carries grantable and enabled flags and has helpers to compare and copy items.
 */
package app.ui;

import javax.swing.Icon;

public class PrivilegeItem implements Cloneable
{
	//privilege levels
	static public final int REVOKE = 0;
	static public final int GRANT = 1;
	static public final int DENY = 2;

	//privilege names
	protected static final String SELECT_NAME = "Select";
	protected static final String UPDATE_NAME = "Update";
	protected static final String INSERT_NAME = "Insert";
	protected static final String REFERENCES_NAME = "References";

	/**
	 * Position i in this array names the privilege whose level is stored at levels[i].
	 */
	protected String [] privileges =
	{SELECT_NAME, UPDATE_NAME, REFERENCES_NAME};
	/**
	 * The levels array is sized from the names array, and Java zero-fills it, so every privilege
	 * starts at REVOKE.
	 */
	protected int [] levels = new int [privileges.length];
	private boolean grantable = false;
	private boolean enabled = true;
	protected String _columnName;

	//constructor
	public PrivilegeItem( boolean grantable )
	{
		this._columnName = "Empty";
		this.grantable = grantable;
	}

	//constructor
	public PrivilegeItem( String columnName,boolean grantable )
	{
		this._columnName = columnName;
		this.grantable = grantable;
	}

	//getters
	public boolean isGrantable()
	{
		return this.grantable;
	}

	public String getObjectName()
	{
		return this._columnName;
	}

	public Icon getIcon()
	{
		return EditorResources.getIcon( "TREE_CONN_COLUMN" );
	}

	public String getPrivilegeName( int index )
	{
		return privileges[index];
	}

	/**
	 * The count comes from levels, which has the same length as the names array.
	 */
	public int getPrivilegeCount()
	{
		return levels.length;
	}

	public int getPrivilegeLevel( int index )
	{
		return levels[index];
	}

	//setters
	public void setPrivilegeLevel( int index, int newLevel )
	{
		levels[index] = newLevel;
	}

	//get a suitable icon index
	public int getIconIndex( int index )
	{
		// The index argument is ignored; the result is 2 when disabled and 3 when enabled.
		if ( !this.enabled )
		{
			return 2;
		}
		else
		{
			return 3;
		}
	}

	public void setEnabled( boolean enabled )
	{
		this.enabled = enabled;
	}

	/**
	 * Returns true as soon as any level is not REVOKE. For example, levels {0, 1, 0} returns true
	 * at index 1.
	 */
	public boolean hasAnyPrivilege()
	{
		int count = getPrivilegeCount();
		for (int i=0;i<count;i++)
		{
			if ( getPrivilegeLevel(i) != REVOKE )
				return true;
		}
		return false;
	}

	public ColumnMetadata getDescriptor()
	{
		return null;
	}
	
	/**
	 * Compares levels position by position over o1's count, so o2 must have at least that many
	 * entries.
	 */
	public static boolean differs( PrivilegeItem o1, PrivilegeItem o2 )
	{
		int count = o1.getPrivilegeCount();
		for ( int i = 0; i < count; i++ )
		{
			if ( o1.getPrivilegeLevel( i ) != o2.getPrivilegeLevel( i ) )
				return true;
		}
		return false;
	}
	
	/**
	 * Gives the copy its own arrays, so changing the copy's levels leaves the original untouched.
	 * If cloning throws, the error is printed and null is returned.
	 */
	public PrivilegeItem copy()
	{
		PrivilegeItem privileges = null;
		try
		{
			privileges = (PrivilegeItem) super.clone();
			privileges.privileges = new String[this.privileges.length];
			System.arraycopy( this.privileges, 0, privileges.privileges, 0, this.privileges.length );
			privileges.levels = new int[this.levels.length];
			System.arraycopy( this.levels, 0, privileges.levels, 0, this.levels.length );
		}
		catch( Exception e )
		{
			System.out.println( e.toString() );
		}
		return privileges;
	}
}
