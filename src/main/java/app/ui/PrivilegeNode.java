/*
 * Holds insert, update and, at table-owner level, references privilege levels for one column. The
 * levels live in the base item's own array, or directly in a ColumnMetadata when one is supplied.
 * A privilege level of 0 selects three privilege names (Insert, Update, References), and any other
 * level selects two. Getters and setters route each index to whichever store is active.
 * getDescriptor returns the metadata itself or builds a new one from the stored levels. copy also
 * duplicates the metadata and column through their own copy methods.
 */
package app.ui;

public class PrivilegeNode extends PrivilegeItem {

	private static final String[] tableOwnerPrivileges = { "Insert", "Update",
			"References", };

	private static final String[] columnPrivileges = { "Insert", "Update", };

	private int _privLevel;

	private String _schemaName;

	private TableColumn2 _column;

	private ColumnMetadata _privDetails;

	public PrivilegeNode(String columnName, boolean group, int privLevel) {
		super(columnName, group);
		_privLevel = privLevel;

		if (_privLevel == 0)

		{
			privileges = tableOwnerPrivileges;
			levels = new int[tableOwnerPrivileges.length];
		} else {
			privileges = columnPrivileges;
			levels = new int[columnPrivileges.length];
		}
		_columnName = columnName;
	}

	public PrivilegeNode(TableColumn2 column, ColumnMetadata privDetails,
			String schemaName, boolean group, int privLevel) {
		super(column._name, group);
		_privLevel = privLevel;

		if (_privLevel == 0) {
			privileges = tableOwnerPrivileges;
			levels = new int[tableOwnerPrivileges.length];
		} else {
			privileges = columnPrivileges;
			levels = new int[columnPrivileges.length];
		}
		_schemaName = schemaName;
		_column = column;
		_privDetails = privDetails;
	}

	@Override
	public ColumnMetadata getDescriptor() {

		if (_privDetails != null) {
			return (_privDetails);
		}

		// With no metadata, a fresh descriptor is built from the superclass levels, where index 0
		// is insert, 1 is update and 2 is references.
		ColumnMetadata cd = new ColumnMetadata("", "", _column._name,
				_schemaName);

		cd.insertPrivilege = super.getPrivilegeLevel(0);

		cd.updatePrivilege = super.getPrivilegeLevel(1);

		// References is read only at level 0, where the levels array has three entries; at other
		// levels it has two.
		if (_privLevel == 0) {
			cd.referencesPrivilege = super.getPrivilegeLevel(2);
		}

		return (cd);
	}

	@Override
	public int getPrivilegeLevel(int index) {
		if (_privDetails == null) {
			return (super.getPrivilegeLevel(index));
		}

		// At a non-zero level, index 2 falls through to default and reports 0, as does any index
		// outside 0 to 2.
		switch (index) {
		case 0:
			return (_privDetails.insertPrivilege);
		case 1:
			return (_privDetails.updatePrivilege);
		case 2:
			if (_privLevel == 0) {
				return (_privDetails.referencesPrivilege);
			}
		default:
			return (0);
		}
	}

	@Override
	public void setPrivilegeLevel(int index, int level) {
		if (_privDetails == null) {
			super.setPrivilegeLevel(index, level);
		} else {
			switch (index) {
			case 0:
				_privDetails.insertPrivilege = level;
				break;
			case 1:
				_privDetails.updatePrivilege = level;
				break;
			case 2:
				// Writes to references are dropped unless the node is at table-owner level.
				if (_privLevel == 0) {
					_privDetails.referencesPrivilege = level;
				}
				break;
			}
		}
	}

	@Override
	public PrivilegeItem copy() {
		PrivilegeNode pi = null;

		try {
			pi = (PrivilegeNode) super.copy();

			if (_privDetails != null) {
				pi._privDetails = this._privDetails.copy();
			}

			if (_column != null) {
				pi._column = _column.copyColumn();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return (pi);
	}
}
