/*
 * Models one column's row in a privilege grid with three privileges, Select, Update and
 * References, at indexes 0, 1 and 2. When built with a ColumnMetadata record, levels are read and
 * written straight through that record; otherwise they live in the levels array inherited from
 * PrivilegeItem. getDescriptor returns the record when present, or else packs the inherited levels
 * into a new one.
 */
package app.ui;

public class ColumnPrivilegeRow extends PrivilegeItem {
    /**
     * This order fixes what each index means in every switch below and in getDescriptor.
     */
    private static String[] privilegeNames = new String[] {"Select", "Update", "References" };
    private String	tableName;
    private TableColumn2	sourceObject;
    private ColumnMetadata	privilegeRecord;
    
    public ColumnPrivilegeRow(String columnName, boolean isEnabled) {
        super(columnName, isEnabled);
        privileges = privilegeNames;
        // One slot per privilege, used only while no record is attached.
        levels = new int[privileges.length];
        _columnName = columnName;
    }   
    
    public ColumnPrivilegeRow(TableColumn2 columnObject, ColumnMetadata rec, String tableName, boolean isEnabled) {
        super(columnObject._name, isEnabled);
        privileges = privilegeNames;
        levels = new int[privileges.length];
        this.tableName = tableName;
        sourceObject = columnObject;
        privilegeRecord = rec;
    }
    
    public ColumnMetadata getDescriptor() {
    	if ( privilegeRecord != null ) return privilegeRecord;
    	
		// A new record is built on each call, so edits to the returned record do not reach this
		// row's levels.
		ColumnMetadata rec = new ColumnMetadata("", "", sourceObject != null ? sourceObject._name : _columnName, tableName ); //$NON-NLS-2$
		rec.selectPrivilege = super.getPrivilegeLevel(0);
		rec.updatePrivilege = super.getPrivilegeLevel(1);
		rec.referencesPrivilege = super.getPrivilegeLevel(2);
    	return rec;
    }

	public int getPrivilegeLevel(int priv) {
		if ( privilegeRecord == null ) return super.getPrivilegeLevel( priv );

		// Indexes outside 0 to 2 fall through and read as 0.
		switch( priv ) {
		case 0:
			return privilegeRecord.selectPrivilege;
		case 1:
			return privilegeRecord.updatePrivilege;
		case 2:
			return privilegeRecord.referencesPrivilege;
		}
		
		return 0;
	}
	
	public void setPrivilegeLevel(int priv, int value) {
		if ( privilegeRecord == null ) {
			super.setPrivilegeLevel( priv, value );
			return;
		}
		
		// Indexes outside 0 to 2 are ignored.
		switch( priv ) {
		case 0:
			privilegeRecord.selectPrivilege = value;
			break;
		case 1:
			privilegeRecord.updatePrivilege = value;
			break;
		case 2:
			privilegeRecord.referencesPrivilege = value;
			break;
		}
	}

	public PrivilegeItem copy() {
		ColumnPrivilegeRow item = null;
		try	{
			// If anything here throws, the exception is printed and whatever item holds, possibly
			// null, is returned; the record and column are replaced by the results of their own
			// copy methods.
			item = (ColumnPrivilegeRow) super.copy();
			if ( privilegeRecord != null ) 
				item.privilegeRecord = privilegeRecord.copy();
			if ( sourceObject != null ) 
				item.sourceObject = sourceObject.copyColumn();
		} catch ( Exception ex ) {	ex.printStackTrace(); }
		
		return item;
	}

}
