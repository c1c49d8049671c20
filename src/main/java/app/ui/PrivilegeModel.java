/*
 * Privilege row for a table or column holding select, update and references levels. The levels
 * live either in the inherited level array or in an attached column descriptor. With a descriptor
 * attached, reads and writes go to its fields; without one they fall back to the base class, and
 * getDescriptor builds a new descriptor from the base levels. copy also duplicates the attached
 * descriptor and column through their own copy methods.
 */
package app.ui;

public class PrivilegeModel extends PrivilegeItem {
	public PrivilegeModel(String _name, boolean columnMode) {
		super(_name, columnMode);
		if (columnMode) {
			// Column mode offers two rights and table mode three, and levels gets one slot per
			// right name.
			privileges = columnRightNames;
			levels = new int[columnRightNames.length];
		} else {
			privileges = tableRightNames;
			levels = new int[tableRightNames.length];
		}
		_columnName = _name;
	}

	public PrivilegeModel(TableColumn2 dbObj, ColumnMetadata privDesc, String owner, boolean columnMode) {
		super(dbObj._name, columnMode);
		if (columnMode) {
			privileges = columnRightNames;
			levels = new int[columnRightNames.length];
		} else {
			privileges = tableRightNames;
			levels = new int[tableRightNames.length];
		}
		ownerName = owner;
		dbObject = dbObj;
		privileges2 = privDesc;
	}

	@Override
	public ColumnMetadata getDescriptor() {
		if (privileges2 != null) {
			return privileges2;
		}
		// Index 0 fills select and index 1 fills update; index 2 fills references only when
		// isGrantable is false.
		ColumnMetadata desc = new ColumnMetadata("", "", dbObject._name, ownerName);
		desc.selectPrivilege = super.getPrivilegeLevel(0);
		desc.updatePrivilege = super.getPrivilegeLevel(1);
		if (!isGrantable()) {
			desc.referencesPrivilege = super.getPrivilegeLevel(2);
		}
		return desc;
	}

	@Override
	public int getPrivilegeLevel(int col) {
		if (privileges2 == null) {
			return super.getPrivilegeLevel(col);
		}
		// Column 2 returns the references level only when isGrantable is false; otherwise it falls
		// through to 0, as does any index above 2.
		switch (col) {
		case 0:
			return privileges2.selectPrivilege;
		case 1:
			return privileges2.updatePrivilege;
		case 2:
			if (!isGrantable()) {
				return privileges2.referencesPrivilege;
			}
		}
		return 0;
	}

	@Override
	public void setPrivilegeLevel(int col, int level) {
		if (privileges2 == null) {
			super.setPrivilegeLevel(col, level);
		} else {
			switch (col) {
			case 0:
				privileges2.selectPrivilege = level;
				break;
			case 1:
				privileges2.updatePrivilege = level;
				break;
			case 2:
				if (!isGrantable())
					privileges2.referencesPrivilege = level;
				break;
			}
		}
	}

	@Override
	public PrivilegeItem copy() {
		PrivilegeModel item = null;
		// If copying fails, the stack trace is printed and the method returns null or a partly
		// copied item.
		try {
			item = (PrivilegeModel)super.copy();
			if (privileges2 != null)
				item.privileges2 = privileges2.copy();
			if (dbObject != null)
				item.dbObject = dbObject.copyColumn();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	private static String[] tableRightNames = {
			"Select",
			"Update",
			"References" };

	private static String[] columnRightNames = {
			"Select",
			"Update" };

	private ColumnMetadata privileges2;
	private TableColumn2 dbObject;
	private String ownerName;
}
