/*
 * A column privilege item with three fixed privileges, select, insert and update, at indices 0, 1
 * and 2. When built with a ColumnMetadata, the levels are read from and written to that object.
 * Otherwise they live in the superclass's levels array, and getDescriptor assembles a new
 * ColumnMetadata from them on each call. copy also copies the metadata and source column, so a
 * copy does not share them with the original.
 */
package app.ui;

/**
 * Very basic interactive privilege item.
 * SELECT, INSERT, UPDATE
 */
public class PrivilegeNode2 extends PrivilegeItem
{
	private static final String privs[] = {
		"Select", "Insert", "Update"
	};

	private String grantee;
	private TableColumn2 source;
	private ColumnMetadata privilegeData;

	public PrivilegeNode2(String name, boolean enabled)
	{
		super(name, enabled);
		// levels is sized to the privilege list, so indices 0..2 match privs.
		privileges = privs;
		levels = new int[privs.length];
		_columnName = name;

		// Both constructors leave the node disabled, whatever enabled value was passed to super.
		setEnabled(false);
	}
	
	public PrivilegeNode2(TableColumn2 col, ColumnMetadata t, String grantee, boolean enabled)
	{
		super(col._name, enabled);
		privileges = privs;
		levels = new int[privs.length];

		setEnabled(false);

		this.grantee = grantee;
		this.source = col;
		this.privilegeData = t;
	}

	@Override
	public ColumnMetadata getDescriptor()
	{
		// The stored metadata is returned itself, so changes made through it change this node's
		// levels.
		if (this.privilegeData != null)
			return this.privilegeData;
		
		// Built from the levels kept in the superclass, under the node's column name.
		ColumnMetadata fresh = new ColumnMetadata("", "", _columnName, grantee);
		fresh.selectPrivilege = super.getPrivilegeLevel(0);
		fresh.insertPrivilege = super.getPrivilegeLevel(1);
		fresh.updatePrivilege = super.getPrivilegeLevel(2);
		return fresh;
	}

	@Override
	public int getPrivilegeLevel(int privilegeIndex)
	{
		if (this.privilegeData == null)
			return super.getPrivilegeLevel(privilegeIndex);
		switch (privilegeIndex)
		{
			case 0:
				return privilegeData.selectPrivilege;
			case 1:
				return privilegeData.insertPrivilege;
			case 2:
				return privilegeData.updatePrivilege;
		}
		// Indices other than 0..2 give level 0 when metadata is present; without metadata they go
		// to the superclass.
		return 0;
	}
	
	@Override
	public void setPrivilegeLevel(int privilegeIndex, int level)
	{
		if (this.privilegeData == null)
			super.setPrivilegeLevel(privilegeIndex, level);
		else
		{
			// With metadata present, an index outside 0..2 is silently ignored.
			switch (privilegeIndex)
			{
				case 0:
					privilegeData.selectPrivilege = level;
					break;
				case 1:
					privilegeData.insertPrivilege = level;
					break;
				case 2:
					privilegeData.updatePrivilege = level;
					break;
			}
		}
	}

	@Override
	public PrivilegeItem copy()
	{
		PrivilegeNode2 copy = null;
		try
		{
			copy = (PrivilegeNode2)super.copy();
			if (this.privilegeData != null)
				copy.privilegeData = this.privilegeData.copy();
			if (this.source != null)
				copy.source = this.source.copyColumn();
		} catch (Exception ursa)
		{
			ursa.printStackTrace();
		}
		return copy;
	}
}
