/*
 * Edits a table's storage settings: dataspace, PCT free, global temporary, on-commit behaviour
 * and, when the profile passes a version check, encryption. addNode loads a TableInfo2 into the
 * fields, removeNode writes the edited fields back into one, and moveNode reports whether two
 * TableInfo2 nodes differ in the values it compares. The values live in TableInfo2 members with
 * other names: dataspace in tableComment, PCT free in lastIndex, encryption in temporary, the
 * temporary flag in flags and the on-commit choice in sortOrder.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

public class TableStoragePanel extends AbstractEditablePanel {
	private StringOption dataspaceField;
	private StringField pctFreeField;
	/**
	 * Stays null unless the constructor's version check passed, so every use of it is guarded.
	 */
	private BooleanColumnDefinition encryptedField;
	private BooleanColumnDefinition temporaryField;
	private StringOption onCommitField;

	public TableStoragePanel(ConnectionProfile profile, Connection connection, int mode) {
		super(mode);

		// Dataspace choices begin with the default label, followed by the names read over the
		// connection.
		ArrayList<String> dataspaceNames = new ArrayList<String>();
		dataspaceNames.add(StorageStrings.DEFAULT_LABEL);
		dataspaceNames.addAll(DbMetadata.getQualifiedNames(profile, connection));

		this.list.add(dataspaceField = new StringOption(StorageStrings.GENERAL,
				Messages.get("SyIQStoragePanel.dataspace.label", "Dataspace"),
				Messages.get("SyIQStoragePanel.dataspace.desc",
						"Specify the dataspace in which Sybase ASE Database creates the table"),
				dataspaceNames.toArray(new String[dataspaceNames.size()])));

		this.list.add(pctFreeField = new StringField(StorageStrings.GENERAL,
				Messages.get("SyIQStoragePanel.pctfree.label", "PCT Free"),
				Messages.get("SyIQStoragePanel.pctfree.desc",
						"Specify the percentage of free space you want to reserve for each table page. "
								+ "The free space is used if rows increase in size when the data is updated")));

		this.list.add(temporaryField = new BooleanColumnDefinition(StorageStrings.OPTIONS_CATEGORY,
				Messages.get("SyIQStoragePanel.temptable.label", "Global Temporary"),
				Messages.get("SyIQStoragePanel.temptable.desc",
						"Specify the global temporary option to define a created temporary table which is held in the "
								+ "database permanently, but the rows exist only within a given connection")));
		this.list.add(onCommitField = new StringOption(StorageStrings.OPTIONS_CATEGORY,
				Messages.get("SyIQStoragePanel.tempOnCommit.label", "Temp On Commit"),
				Messages.get("SyIQStoragePanel.tempOnCommit.desc",
						"The ON COMMIT clause is allowed only for temporary tables. By default, the rows of a "
								+ "temporary table are deleted on COMMIT"),
				new String[] { StorageStrings.DEFAULT_LABEL, "NOT TRANSACTIONAL", "ON COMMIT DELETE ROWS",
						"ON COMMIT PRESERVE ROWS" }));

		// Added only when the profile's version check holds; otherwise encryptedField stays null.
		if (profile.isSybaseAnywhereVersion(4, ConnectionProfile.VERSION_10_0_B))
			this.list.add(encryptedField = new BooleanColumnDefinition(StorageStrings.OPTIONS_CATEGORY,
					Messages.get("SyIQStoragePanel.encrypted.label", "Encrypted"),
					Messages.get("SyIQStoragePanel.encrypted.desc",
							"The encrypted clause specifies to encrypt the table. You must enable table encryption "
									+ "when you create a database if you want to encrypt tables")));

		// Called once all fields are in list.
		buildTableWithDescription();
	}

	/**
	 * A null source or create mode resets every field to its default, so in create mode values
	 * from source are ignored.
	 */
	@Override
	public void addNode(SchemaObject4 source, TableOptions options, int mode) {
		if (source == null || mode == CommonSchemaDialog.MODE_CREATE) {
			dataspaceField.set(StorageStrings.DEFAULT_LABEL);
			pctFreeField.set("");
			temporaryField.set(Boolean.FALSE);
			onCommitField.set(StorageStrings.DEFAULT_LABEL);
			if (encryptedField != null)
				encryptedField.set(Boolean.FALSE);
		} else {
			if (source instanceof TableInfo2) {
				TableInfo2 tableNode = (TableInfo2) source;

				// A null tableComment shows the default label, and a negative lastIndex shows an
				// empty PCT free field: -1 gives "" and 10 gives "10".
				dataspaceField.set(tableNode.tableComment == null ? StorageStrings.DEFAULT_LABEL : tableNode.tableComment);

				pctFreeField.set(tableNode.lastIndex < 0 ? "" : String.valueOf(tableNode.lastIndex));

				if (encryptedField != null)
					encryptedField.set(tableNode.temporary);;

				// flags equal to 1 means global temporary; any other value clears the check box.
				if (tableNode.flags == 1) {
					temporaryField.set(Boolean.TRUE);
				} else {
					temporaryField.set(Boolean.FALSE);
				}

				// sortOrder maps 0 to PRESERVE ROWS, 1 to DELETE ROWS and 3 to NOT TRANSACTIONAL;
				// 2 or any other value shows the default label.
				if (tableNode.sortOrder == 0) {
					onCommitField.set("ON COMMIT PRESERVE ROWS");
				} else if (tableNode.sortOrder == 1) {
					onCommitField.set("ON COMMIT DELETE ROWS");
				} else if (tableNode.sortOrder == 3) {
					onCommitField.set("NOT TRANSACTIONAL");
				} else {
					onCommitField.set(StorageStrings.DEFAULT_LABEL);
				}
			}
		}

	}

	@Override
	public void setEditable(boolean editable) {
		// Only these three fields change editability; the PCT free and encryption fields are not
		// touched here.
		dataspaceField.setEditable(editable);
		temporaryField.setEditable(editable);
		onCommitField.setEditable(editable);
	}

	@Override
	public boolean moveNode(SchemaObject4 destination, SchemaObject4 source, TableOptions target, TableOptions origin) {
		// Returns true only when both nodes are TableInfo2 and their lastIndex or temporary values
		// differ; any other pair, including nulls, gives false.
		if (destination != null && source != null && destination instanceof TableInfo2 && source instanceof TableInfo2) {
			TableInfo2 destinationInfo = (TableInfo2) destination;
			TableInfo2 sourceInfo = (TableInfo2) source;

			if (destinationInfo.lastIndex != sourceInfo.lastIndex)
				return true;

			if (destinationInfo.temporary != sourceInfo.temporary)
				return true;
		}
		return false;
	}

	@Override
	public void removeNode(SchemaObject4 node, TableOptions parent) {
		// Any active edit is ended before the fields are read.
		stopEditing();
		if (node instanceof TableInfo2) {
			TableInfo2 target = (TableInfo2) node;
			target.tableComment = StorageStrings.getSpecifiedValue(dataspaceField);

			// Empty or non-numeric PCT free input leaves lastIndex unchanged, so "" and "abc" both
			// keep the old value.
			try {
				target.lastIndex = Integer.parseInt(pctFreeField.get());
			} catch (Exception ignore) {
			}

			// When temporary, flags becomes 1 and the on-commit choice is mapped back to
			// sortOrder; a default or unmatched choice leaves sortOrder as it was. The encryption
			// value is written only when not temporary.
			if (temporaryField.get().equals(Boolean.TRUE)) {
				target.flags = 1;

				String onCommitVal = StorageStrings.getSpecifiedValue(onCommitField);
				if (onCommitVal != null) {
					if (onCommitVal.equals("ON COMMIT PRESERVE ROWS")) {
						target.sortOrder = 0;
					} else if (onCommitVal.equals("ON COMMIT DELETE ROWS")) {
						target.sortOrder = 1;
					} else if (onCommitVal.equals("NOT TRANSACTIONAL")) {
						target.sortOrder = 3;
					}
				}
			} else {
				target.flags = 0;
				if (encryptedField != null)
					target.temporary = encryptedField.get().booleanValue();
			}
		}
	}

	@Override
	public ScriptInfo createLayout(ScriptInfo options) {
		// The PCT free field is the only field passed to the layout builder.
		return createLayout(options, null, null, new TypedProperty2[] { pctFreeField }, null, null, null, null, null);
	}

}
