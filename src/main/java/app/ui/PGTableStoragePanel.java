/*
 * Edits the storage settings of a PostgreSQL table through four options kept in the inherited
 * option list: a tablespace choice, a storage-parameter dialog with FILLFACTOR and OIDS, a
 * temporary-table check and an ON COMMIT choice. addNode loads the options from a TableInfo2 and
 * its TableOptions. removeNode stops any open edit and writes the values back. moveNode compares
 * two TableOptions and reports whether they differ. createLayout builds a layout from the
 * storage-parameter text alone.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;

/**
 * Storage options for a PostgreSQL table: tablespace, storage parameters, and temporary-table
 * settings.
 */
public class PGTableStoragePanel extends AbstractEditablePanel {

	private StringOption tablespaceParam;
	private ListDialog storageParam;
	private BooleanColumnDefinition tempTableCheck;
	private StringOption onCommitParam;

	public PGTableStoragePanel(JDialog dlg, ConnectionProfile profile, Connection con, int mode) {
		super(mode);
		ArrayList list = new ArrayList();
		// The default label is always the first tablespace choice.
		list.add(StorageStrings.DEFAULT_LABEL);
		// Qualified names from DbMetadata follow the default label in the order returned. The
		// array below is sized to the whole list, so toArray fills it exactly.
		list.addAll(DbMetadata.getQualifiedNames(profile, con));
		String[] elems = new String[list.size()];
		tablespaceParam = new StringOption(StorageStrings.GENERAL, Messages.get("PGStoragePanel.tablespace.label", "Tablespace"),
				Messages.get("PGStoragePanel.tablespace.desc", "Specify the tablespace in which PostGreSQL Database creates the table"), (String[]) list.toArray(elems));
		this.list.add(tablespaceParam);

		ArrayList lst = new ArrayList();
		// FILLFACTOR is offered only when the profile passes this version check.
		if (profile.isPostgresVersion(2, ConnectionProfile.VERSION_8_1_B)) {
			lst.add(new StringField(StorageStrings.OPTIONS_CATEGORY, "FILLFACTOR", "?"));
		}
		// OIDS is always offered, unlike FILLFACTOR. Its choices are the default label, FALSE and
		// TRUE, and it starts on the default label.
		StringOption optionsOids = new StringOption(StorageStrings.OPTIONS_CATEGORY, "OIDS", "?", new String[] { StorageStrings.DEFAULT_LABEL, "FALSE", "TRUE" });
		optionsOids.set(StorageStrings.DEFAULT_LABEL);
		lst.add(optionsOids);

		// The dialog wraps the one or two fields in lst. Its value is a single options string:
		// addNode sets it, and removeNode and createLayout parse it again through setOptions.
		storageParam = new ListDialog(dlg, StorageStrings.GENERAL, Messages.get("PGStoragePanel.storageParams.label", "Storage Parameters"),
				Messages.get("PGStoragePanel.storageParams.desc", "Specify the optional storage parameters for a table or index"), lst);
		this.list.add(storageParam);

		tempTableCheck = new BooleanColumnDefinition(StorageStrings.OPTIONS_CATEGORY, Messages.get("PGStoragePanel.temptable.label", "Temporary"),
				Messages
						.get(
								"PGStoragePanel.temptable.desc",
								"If specified, the table is created as a temporary table. Temporary tables are automatically dropped at the end of a session, or optionally at the end of the current transaction"));
		this.list.add(tempTableCheck);

		onCommitParam = new StringOption(StorageStrings.OPTIONS_CATEGORY, Messages.get("PGStoragePanel.tempOnCommit.label", "Temp On Commit"),
				Messages.get("PGStoragePanel.tempOnCommit.desc",
						"The behavior of temporary tables at the end of a transaction block can be controlled using ON COMMIT"), new String[] {
						StorageStrings.DEFAULT_LABEL, "ON COMMIT PRESERVE ROWS", "ON COMMIT DELETE ROWS", "ON COMMIT DROP" });
		this.list.add(onCommitParam);

		// Runs last, once all four options are in the inherited list.
		buildTableWithDescription();
	}

	@Override
	public void addNode(SchemaObject4 node, TableOptions options, int mode) {
		// With no table or mode 1, temporary settings reset to defaults. A table with flags 1
		// is temporary, and on-commit shows PREVIOUS_LABEL.
		if (node == null || mode == CommonSchemaDialog.MODE_CREATE) {
			tempTableCheck.set(Boolean.FALSE);
			onCommitParam.set(StorageStrings.DEFAULT_LABEL);
		} else if (node instanceof TableInfo2) {
			if (((TableInfo2) node).flags == 1) {
				tempTableCheck.set(Boolean.TRUE);
			} else {
				tempTableCheck.set(Boolean.FALSE);
			}
			onCommitParam.set(StorageStrings.PREVIOUS_LABEL);

		}
		// Storage values reset in create mode or when no options are given. Otherwise a null
		// tablespace falls back to the default label, and the dialog shows
		// options.getOptionsString().
		if (options == null || mode == CommonSchemaDialog.MODE_CREATE) {
			tablespaceParam.set(StorageStrings.DEFAULT_LABEL);
			storageParam.setValue("");
		} else {
			tablespaceParam.set(options.tablespace == null ? StorageStrings.DEFAULT_LABEL : options.tablespace);
			storageParam.setValue(options.getOptionsString());
		}
	}

	/**
	 * Only the temporary settings follow this flag.
	 */
	@Override
	public void setEditable(boolean val) {
		tempTableCheck.setEditable(val);
		onCommitParam.setEditable(val);
	}

	/**
	 * Returns true at the first difference found. That is a stored key missing from the new map, a
	 * new non-null value that is absent or different in the stored map, or a non-null new
	 * tablespace against an empty or different stored one. Both TableOptions and their maps must
	 * be non-null. For example, stored {OIDS=TRUE} against new {OIDS=TRUE, FILLFACTOR=70} returns
	 * true at FILLFACTOR, whose stored value is null.
	 */
	@Override
	public boolean moveNode(SchemaObject4 tree, SchemaObject4 node, TableOptions to, TableOptions no) {
		HashMap storedProps = to.options, newProps = no.options;
		Iterator iter = storedProps.keySet().iterator();
		while (iter.hasNext()) {
			String elem = (String) iter.next();
			if (!newProps.containsKey(elem)) {
				return true;
			}
		}
		iter = newProps.keySet().iterator();
		while (iter.hasNext()) {
			String elem = (String) iter.next();
			String oldValue = (String) storedProps.get(elem);
			String value = (String) newProps.get(elem);
			// A null new value never counts as a change by itself.
			if (value == null) {
				continue;
			}
			if (oldValue == null || !value.equals(oldValue)) {
				return true;
			}
		}
		String oldSpace = to.tablespace, newSpace = no.tablespace;
		// A null new tablespace is never a change, even when a tablespace is stored.
		if (newSpace != null) {
			if (oldSpace == null || oldSpace.length() == 0 || !oldSpace.equals(newSpace)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void removeNode(SchemaObject4 tree, TableOptions not) {
		// Commits any pending edit before reading values. flags becomes 1 or 0. PRESERVE, DELETE
		// and DROP map sortOrder to 0, 1 and 2. Any other setting leaves sortOrder unchanged.
		stopEditing();
		if (tree instanceof TableInfo2) {
			TableInfo2 ti = (TableInfo2) tree;
			if (tempTableCheck.get().equals(Boolean.TRUE)) {
				ti.flags = 1;
				String onCommitSetting = StorageStrings.getSpecifiedValue(onCommitParam);
				if (onCommitSetting != null) {
					if (onCommitSetting.equals("ON COMMIT PRESERVE ROWS")) {
						ti.sortOrder = 0;
					} else if (onCommitSetting.equals("ON COMMIT DELETE ROWS")) {
						ti.sortOrder = 1;
					} else if (onCommitSetting.equals("ON COMMIT DROP")) {
						ti.sortOrder = 2;
					}
				}
			} else {
				ti.flags = 0;
			}
		}
		// Both values are written whatever the node type. The tablespace goes through the same
		// getSpecifiedValue as the on-commit setting, whose result can be null.
		not.tablespace = StorageStrings.getSpecifiedValue(tablespaceParam);
		not.setOptions((String) storageParam.getValue());
	}

	/**
	 * Only the storage parameters reach the layout, through a fresh TableOptions parsed from the
	 * dialog text. The tablespace and temporary settings are not passed, and every other argument
	 * is null.
	 */
	@Override
	public ScriptInfo createLayout(ScriptInfo sc) {
		TableOptions uniqueObject = new TableOptions();
		uniqueObject.setOptions((String) storageParam.getValue());
		return createLayout(sc, null, null, null, null, null, uniqueObject, storageParam, null);
	}
}
