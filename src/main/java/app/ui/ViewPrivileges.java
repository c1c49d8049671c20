package app.ui;

import javax.swing.Icon;

/**
 * Privilege entry for a view. Flags live in the attached DbRole data when present,
 * otherwise in the inherited internal array.
 */
public class ViewPrivileges extends ObjectPrivilege {

  private static final String[] viewPrivilegeNames = new String[] {"Select", "Insert", "Update", "Delete"};
  private static final String[] tablePrivilegeNames = new String[] {"Select", "Insert", "Update", "Delete", "References"};
  private static final String[] defaultPrivilegeNames = new String[] {"Select", "Insert", "Update", "Delete"};
  
  private int _version;
  private ViewEntry table;
  private DbRole data;
  

  /**
	 * Constructor
	 */
	public ViewPrivileges(int defaultGrantee, int version) {
    _version = version;
    granteeType = defaultGrantee;
    // Version 8 always gets the four view privileges. Otherwise grantee type 0 adds References at
    // index 4. The flag array length always follows the chosen name list.
    if (version == 8) {
			privilegeNames = viewPrivilegeNames;
			privilegeFlags = new int[viewPrivilegeNames.length];
	  } else if (defaultGrantee == 0) {
		  privilegeNames = tablePrivilegeNames;
		  privilegeFlags = new int[tablePrivilegeNames.length];
		} else {
			privilegeNames = defaultPrivilegeNames;
			privilegeFlags = new int[defaultPrivilegeNames.length];
		}
		setObjectNameCaption(ViewEntry.VIEW_LABEL);
		
		// Default and maximum width are equal, so the column cannot be widened past 150.
		int width = 150;
		setDefaultWidth(width);
		setMaxWidth(width);
	}


	/**
	 * Constructor
	 */
	public ViewPrivileges(ViewEntry table, DbRole data,
			String labelKey, int defaultGrantee, int version) {
		// table must be non-null, because its schema and name are read at once.
		super(table._schema, table._name);

    _version = version;
    granteeType = defaultGrantee;
    if (version == 8) {
			privilegeNames = viewPrivilegeNames;
			privilegeFlags = new int[viewPrivilegeNames.length];
		} else	if (defaultGrantee == 0) {
			privilegeNames = tablePrivilegeNames;
			privilegeFlags = new int[tablePrivilegeNames.length];
		} else {
			privilegeNames = defaultPrivilegeNames;
			privilegeFlags = new int[defaultPrivilegeNames.length];
		}
		setObjectNameCaption(ViewEntry.VIEW_LABEL);

		objectType = labelKey;
    this.table = table;
		this.data = data;
	}


	/**
	 * Returns icon of the object
	 */
	@Override
	public Icon getIcon() {
		return EditorResources.getIcon("TREE_CONN_VIEWS");
	}


	/**
	 * Returns privilege flag. If data object exists its
	 * values are used instead
	 */
	@Override
	public int getPrivilegeFlag(int index) {
		// With data attached, its fields are used and the internal array is ignored.
		if (data == null)
			return super.getPrivilegeFlag(index);
		else {
			switch (index) {
				case 0:
					return data.selectPriv;
				case 1:
					return data.insertPriv;
				case 2:
					return data.updatePriv;
				case 3:
					return data.deletePriv;
				case 4:
          // Index 4 exists only when References was offered, that is not version 8 and grantee
          // type 0. Any other case returns 0.
          if (_version != 8 && granteeType == 0)
            return data.referencesPriv;
			}
		}
		return 0;
	}


	/**
	 * Changes the value of the privilege. If data object exists
	 * then the value is set to it instead of internal value
	 */
	@Override
	public void setPrivilegeFlag(int index, int value) {
		if (data == null)
			super.setPrivilegeFlag(index, value);
		else {
			switch (index) {
				case 0:
					data.selectPriv = value;
					break;
				case 1:
					data.insertPriv = value;
					break;
				case 2:
					data.updatePriv = value;
					break;
				case 3:
					data.deletePriv = value;
					break;
				case 4:
          // Same condition as getPrivilegeFlag. Otherwise writes to index 4 are dropped, as are
          // writes to other unknown indexes.
          if (_version != 8 && granteeType == 0)
            data.referencesPriv = value;
			}
		}
	}


	/**
	 * Returns the data object, or a new one built from the internal flags
	 */
	@Override
	public DbRole getOwner() {
    // The attached data is re-linked to the current view and returned as is.
    if (data != null) {
      data.setOwner(table);
      return data;
    }

		// Without data, a new object is built from the internal flags. table must be non-null
		// here.
		DbRole privileges = new DbRole(table._name,
				table._schema, "Views", objectType, granteeType);
		
		privileges.selectPriv = super.getPrivilegeFlag(0);
		privileges.insertPriv = super.getPrivilegeFlag(1);
		privileges.updatePriv = super.getPrivilegeFlag(2);
		privileges.deletePriv = super.getPrivilegeFlag(3);
    if (_version != 8 && granteeType == 0)
      privileges.referencesPriv = super.getPrivilegeFlag(4);
    privileges.setOwner(table);

		return privileges;
	}

	
	/**
	 * Returns copy of the ObjectPrivilege object
	 */
	@Override
	public ObjectPrivilege copy() {
		ViewPrivileges copy = null;
		
		try {
			// data and table are replaced by the results of duplicate() and copy(). On any
			// failure the stack trace is printed, and the result may be null or only partly set.
			copy = (ViewPrivileges)super.copy();
			if (data != null) {
				copy.data = data.duplicate();
			}
			if (table != null) {
        copy.table = (ViewEntry) table.copy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return copy;
	}

}
