/*
 * Presents DB2 table storage settings as a list of editable entries and moves them between the
 * panel and a table's metadata. The constructor adds entries to this.list, and several are added
 * only when the DB2 LUW server version reaches 8.1 or 9.0, so those fields stay null on older
 * servers and most later uses check for null. addNode copies a table node and its TableOptions
 * into the entries, removeNode copies the edited values back, and moveNode compares two
 * TableOptions for specific kinds of change. createLayout builds a script from the remote table
 * options alone.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JDialog;

public class Db2StoragePanel extends AbstractEditablePanel {
	private StringOption tablespace;
	private StringOption indexTablespace;
	private StringOption longTablespace;
	/**
	 * Created only for DB2 LUW 8.1 or later and null otherwise, like compressValue, ccsid and
	 * dropRule.
	 */
	private ColumnDialogOption dimensions;
	/**
	 * Created together with distribution only for DB2 LUW 9.0 or later, as are compressRow and
	 * securityPolicy.
	 */
	private StringOption distributeBy;
	private ColumnDialogOption distribution;
	private BooleanColumnDefinition append;
	private StringOption dataCapture;
	private BooleanColumnDefinition compressValue;
	private StringOption compressRow;
	private BooleanColumnDefinition notLoggedInitially;
	private StringOption ccsid;
	private StringOption dropRule;
	private StringOption securityPolicy;
	/**
	 * Always created. The options parameters of addNode and removeNode hide this field, so those
	 * methods reach it as this.options.
	 */
	private ListDialog options;

	public Db2StoragePanel(JDialog dialog, ConnectionProfile profile, Connection connection,
			TableDialogColumnModel table, int mode) {
		super(mode);

		// Local choice list, separate from the inherited this.list of panel entries: the default
		// label first, then the qualified names from the database metadata, shared by all three
		// tablespace entries.
		final ArrayList list = new ArrayList();
		list.add(StorageStrings.DEFAULT_LABEL);

		list.addAll(DbMetadata.getQualifiedNames(profile, connection));

		// toArray builds a new array on each call, so each tablespace entry gets its own copy of
		// the same choices.
		this.list.add(tablespace = new StringOption(StorageStrings.GENERAL,
				Messages.get("DB2StoragePanel.tablespace.label", "Tablespace"),
				Messages.get("DB2StoragePanel.tablespace.desc", "Specify the tablespace in which DB2 Database creates the table"),
				(String[]) list.toArray(new String[list.size()])));

		this.list.add(indexTablespace = new StringOption(StorageStrings.GENERAL,
				Messages.get("DB2StoragePanel.indexTablespace.label", "Index Tablespace"),
				Messages.get("DB2StoragePanel.indexTablespace.desc", "Specify a separate space for indexes to speed up access to this table. This option is not available until you assign a primary DMS Table space"),
				(String[]) list.toArray(new String[list.size()])));

		this.list.add(longTablespace = new StringOption(StorageStrings.GENERAL,
				Messages.get("DB2StoragePanel.longTablespace.label", "Long Tablespace"),
				Messages.get("DB2StoragePanel.longTablespace.desc", "Specify a separate space for large data to give a larger maximum size for your table space and allows you to backup large data separately"),
				(String[]) list.toArray(new String[list.size()])));

		// Dimension columns are offered only from DB2 LUW 8.1 on; on older servers dimensions
		// stays null.
		if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1) ) {
			this.list.add(dimensions = new ColumnDialogOption(
					dialog,
					StorageStrings.DATA_ORGANIZATION_CATEGORY,
					Messages.get("DB2StoragePanel.dimensions.label", "Dimension Columns"),
					Messages.get("DB2StoragePanel.dimensions.desc", "Defining one or more dimensions on a table enables multi-dimensional clustering. Each dimension, which can contain one or more table columns, represents an axis along which the data will be clustered"),
					table));
		}

		// From 9.0 on the panel adds the distribution type and its column list; the type's first
		// choice is an empty string rather than the default label.
		if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0) ) {
			this.list.add(distributeBy = new StringOption(
					StorageStrings.DATA_ORGANIZATION_CATEGORY,
					Messages.get("DB2StoragePanel.distributeBy.label", "Distribute By"),
					Messages.get("DB2StoragePanel.distributeBy.desc", "A distribution key determines the columns from which values are used to map a data row to a specific database partition"),
					new String[] {"", "HASH", "REPLICATION"}));

			this.list.add(distribution = new ColumnDialogOption(
					dialog,
					StorageStrings.DATA_ORGANIZATION_CATEGORY,
					Messages.get("DB2StoragePanel.distribution.label", "Distribution Columns"),
					Messages.get("DB2StoragePanel.distribution.desc", "You can add, change, remove or rearrange the columns participating in the distribution"),
					table));
		}

		this.list.add(append = new BooleanColumnDefinition(
				StorageStrings.DATA_ORGANIZATION_CATEGORY,
				Messages.get("DB2StoragePanel.label.append is an option", "Append"),
				Messages.get("DB2StoragePanel.label.append desc", "Indicates whether data is appended to the end of the table data or placed where free space is available in data pages")));

		this.list.add(dataCapture = new StringOption(
				StorageStrings.OPTIONS_CATEGORY,
				Messages.get("DB2StoragePanel.dataCapture.label", "Data Capture"),
				Messages.get("DB2StoragePanel.dataCapture.desc", "Indicates whether extra information for inter-database data replication is to be written to the log"),
				new String[]{StorageStrings.DEFAULT_LABEL, "NONE", "CHANGES"}));

		// compressRow is gated on 9.0, while compressValue below needs only 8.1.
		if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0) ) {
			this.list.add(compressRow = new StringOption(
					StorageStrings.OPTIONS_CATEGORY,
					Messages.get("DB2StoragePanel.compressRow.label", "Compress Row"),
					Messages.get("DB2StoragePanel.compressRow.desc", "Specify whether or not data compression applies to the rows of the table"),
					new String[]{StorageStrings.DEFAULT_LABEL, "YES", "NO"}));
		}

		if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1) ) {
			this.list.add(compressValue = new BooleanColumnDefinition(
					StorageStrings.OPTIONS_CATEGORY,
					Messages.get("DB2StoragePanel.compressValue.label", "Compress Value"),
					Messages.get("DB2StoragePanel.compressValue.desc", "This determines the row format that is to be used. Each data type has a different byte count depending on the row format that is used")));
		}

		this.list.add(notLoggedInitially = new BooleanColumnDefinition(
				StorageStrings.OPTIONS_CATEGORY,
				Messages.get("DB2StoragePanel.loggedInitially.label", "Not Logged Initially"),
				Messages.get("DB2StoragePanel.loggedInitially.desc", "Any changes made to the table by an Insert, Delete, Update, Create Index, Drop Index, or Alter Table operation in the same unit of work in which the table is created are not logged")));

		if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_1) ) {
			this.list.add(ccsid = new StringOption(
					StorageStrings.OPTIONS_CATEGORY,
					Messages.get("DB2StoragePanel.ccid.label", "CCSID"),
					Messages.get("DB2StoragePanel.ccid.desc", "Specifies the encoding scheme for string data stored in the table. If the CCSID clause is not specified, the default is CCSID UNICODE for Unicode databases, and CCSID ASCII for all other databases"),
					new String[]{StorageStrings.DEFAULT_LABEL, "ASCII", "UNICODE"}));

			this.list.add(dropRule = new StringOption(
					StorageStrings.OPTIONS_CATEGORY,
					Messages.get("DB2StoragePanel.dropRule.label", "Drop Rule"),
					Messages.get("DB2StoragePanel.dropRule.desc", "Indicates that the table cannot be dropped, and that the table space that contains the table cannot be dropped"),
					new String[]{StorageStrings.DEFAULT_LABEL, "RESTRICT"}));
		}

		if (profile.isDb2LuwVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0) ) {
			// Security policy choices start with an empty string, followed by the policies read
			// from the database.
			final ArrayList list2 = new ArrayList();
			list2.add("");
			list2.addAll(DbMetadata.getSecurityPolicies(profile, connection));

			this.list.add(securityPolicy = new StringOption(
					StorageStrings.OPTIONS_CATEGORY,
					Messages.get("DB2StoragePanel.securityPolicy.label", "Security Policy"),
					Messages.get("DB2StoragePanel.securityPolicy.desc", "Identifies a security label that exists for the security policy that is associated with the table"),
					(String[]) list2.toArray(new String[list2.size()])));
		}

		// One StringField per name in TableOptions.REMOTE_OPTIONS, each starting with the value
		// "?", becomes the content of the options list dialog.
		final ArrayList values = new ArrayList();
		for (int j = 0; j < TableOptions.REMOTE_OPTIONS.length; ++j) {
			values.add(new StringField(StorageStrings.OPTIONS_CATEGORY, TableOptions.REMOTE_OPTIONS[j], "?"));
		}

		this.list.add(options = new ListDialog(dialog, StorageStrings.OPTIONS_CATEGORY,
				Messages.get("DB2StoragePanel.options.label", "Options"),
				Messages.get("DB2StoragePanel.options.desc", "Table options are used to identify the remote base table"),
				values));

		// Runs last, after this.list holds every entry that applies to this server version.
		buildTableWithDescription();
	}

	@Override
	public void setEditable(boolean xx) {
		tablespace.setEditable(xx);
		indexTablespace.setEditable(xx);
		longTablespace.setEditable(xx);

		if (dimensions != null) {
			dimensions.setEditable(xx);
		}

		if (distributeBy != null) {
			distributeBy.setEditable(xx);
		}

		if (compressValue != null) {
			compressValue.setEditable(xx);
		}

		notLoggedInitially.setEditable(xx);

		if (ccsid != null) {
			ccsid.setEditable(xx);
		}

		if (dropRule != null) {
			dropRule.setEditable(xx);
		}

		options.setEditable(xx);
	}

	@Override
	public boolean moveNode(SchemaObject4 oldNode, SchemaObject4 newNode, TableOptions oldOptions, TableOptions newOptions) {
		if (oldOptions != null && newOptions != null) {
			// Counts only when the distribution entry exists: columns going from some to none
			// returns true, but none to some does not.
			if (distribution != null && !oldOptions.columnNames.isEmpty() && newOptions.columnNames.isEmpty()) {
				return true;
			}

			String newStr;
			String oldStr = oldOptions.dataCapture;
			// A null new value never returns true; a non-null new value does when the old one is
			// null or differs. For example, old "NONE" and new "CHANGES" returns true, but old
			// "NONE" and new null does not.
			if ((newStr = newOptions.dataCapture) != null && ((oldStr == null && newStr != null) || (oldStr != null && !oldStr.equals(newStr)))) {
				return true;
			}

			if (compressRow != null) {
				oldStr = oldOptions.compressRow;
				if ((newStr = newOptions.compressRow) != null && ((oldStr == null && newStr != null) || (oldStr != null && !oldStr.equals(newStr)))) {
					return true;
				}
			}

			if (oldOptions.append != newOptions.append) {
				return true;
			}

			boolean oldNotLogged, newNotLogged;
			// Only a switch from false to true returns here; turning the flag off does not.
			// newNotLogged is assigned only when the old value is false.
			if (!(oldNotLogged = oldOptions.notLoggedInitially) && (newNotLogged = newOptions.notLoggedInitially)) {
				return true;
			}

			// Null and empty count alike: old "" and new null is no change, old null and new "P1"
			// is an addition, and old "P1" with new "P2" is caught by the last check.
			if (securityPolicy != null) {
				oldStr = oldOptions.securityPolicy;
				newStr = newOptions.securityPolicy;

				if ((oldStr == null || oldStr.length() == 0) && (newStr != null && newStr.length() > 0)) {
					return true;
				}

				if ((newStr == null || newStr.length() == 0) && (oldStr != null && oldStr.length() > 0)) {
					return true;
				}

				if (oldStr != null && newStr != null && (!newStr.equals(oldStr))) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public void addNode(SchemaObject4 node, TableOptions options, int mode) {
		// A create, or no node, resets the three tablespaces to the default label. An existing
		// TableInfo2 supplies them from rawName, catalogName and creator, with null mapped to the
		// default label for the last two only. Other node types leave the tablespaces untouched.
		if (node == null || mode == CommonSchemaDialog.MODE_CREATE) {
			tablespace.set(StorageStrings.DEFAULT_LABEL);
			indexTablespace.set(StorageStrings.DEFAULT_LABEL);
			longTablespace.set(StorageStrings.DEFAULT_LABEL);
		}
		else if (node instanceof TableInfo2) {
			final TableInfo2 tableNode = (TableInfo2) node;
			tablespace.set(tableNode.rawName);
			indexTablespace.set(tableNode.catalogName == null ? StorageStrings.DEFAULT_LABEL : tableNode.catalogName);
			longTablespace.set(tableNode.creator == null ? StorageStrings.DEFAULT_LABEL : tableNode.creator);
		}

		// Resets each entry that exists on this server version to its blank or default value.
		if (options == null || mode == CommonSchemaDialog.MODE_CREATE) {
			if (dimensions != null) {
				dimensions.setValue("");
			}

			if (distributeBy != null) {
				// Unlike the other choices, distributeBy is cleared with null rather than a label.
				distributeBy.set(null);
			}

			if (distribution != null) {
				distribution.setValue("");
			}

			dataCapture.set(StorageStrings.DEFAULT_LABEL);

			if (compressRow != null) {
				compressRow.set(StorageStrings.DEFAULT_LABEL);
			}

			if (compressValue != null) {
				compressValue.set(Boolean.FALSE);
			}

			if (append != null) {
				append.set(false);
			}

			if (notLoggedInitially != null) {
				notLoggedInitially.set(Boolean.FALSE);
			}

			if (ccsid != null) {
				ccsid.set(StorageStrings.DEFAULT_LABEL);
			}

			if (dropRule != null) {
				dropRule.set(StorageStrings.DEFAULT_LABEL);
			}

			if (securityPolicy != null) {
				securityPolicy.set("");
			}

			// The options parameter hides the field, so the remote options entry is reached
			// through this.
			this.options.set("");
		}
		else {
			// Loads an existing table's values. Null or empty strings show as the default label,
			// except securityPolicy, which shows as an empty string to match its first choice.
			if (dimensions != null) {
				dimensions.setValue(options.formatColumnGroups("", ""));
			}

			if (distributeBy != null) {
				distributeBy.set((options.distributeBy == null || options.distributeBy.length() == 0) ? StorageStrings.DEFAULT_LABEL : options.distributeBy);
				// distribution exists whenever distributeBy does, since both are created under the
				// same 9.0 check.
				distribution.setValue(options.formatColumnNames("", ""));
			}

			dataCapture.set((options.dataCapture == null || options.dataCapture.length() == 0) ? StorageStrings.DEFAULT_LABEL : options.dataCapture);

			if (compressRow != null) {
				compressRow.set((options.compressRow == null || options.compressRow.length() == 0) ? StorageStrings.DEFAULT_LABEL : options.compressRow);
			}

			if (compressValue != null) {
				compressValue.set(options.compressValue);
			}

			if (append != null) {
				append.set(options.append);
			}

			if (notLoggedInitially != null) {
				notLoggedInitially.set(options.notLoggedInitially);
			}

			if (ccsid != null) {
				// The CCSID entry reads the _encoding field of TableOptions.
				ccsid.set((options._encoding == null || options._encoding.length() == 0) ? StorageStrings.DEFAULT_LABEL : options._encoding);
			}

			if (dropRule != null) {
				dropRule.set((options.dropRule == null || options.dropRule.length() == 0) ? StorageStrings.DEFAULT_LABEL : options.dropRule);
			}

			if (securityPolicy != null) {
				securityPolicy.set(options.securityPolicy == null ? "" : options.securityPolicy);
			}
		}
	}

	@Override
	public void removeNode(SchemaObject4 node, TableOptions options) {
		// Editing is stopped before any entry is read.
		stopEditing();

		if (node instanceof TableInfo2) {
			final TableInfo2 tableNode = (TableInfo2) node;
			tableNode.rawName = StorageStrings.getSpecifiedValue(tablespace);
			tableNode.catalogName = StorageStrings.getSpecifiedValue(indexTablespace);
			tableNode.creator = StorageStrings.getSpecifiedValue(longTablespace);
		}

		if (dimensions != null) {
			options.parseColumnGroups((String) dimensions.getValue());
		}

		options.distributeBy = StorageStrings.getSpecifiedValue(distributeBy);

		// Distribution columns are parsed only for HASH; for REPLICATION or no choice, columnNames
		// is left as it was.
		if (options.distributeBy != null && options.distributeBy.equals("HASH")) {
			options.parseColumnNames((String) distribution.getValue());
		}

		options.dataCapture = StorageStrings.getSpecifiedValue(dataCapture);
		options.compressRow = StorageStrings.getSpecifiedValue(compressRow);

		if (compressValue != null) {
			options.compressValue = compressValue.get().booleanValue();
		}

		if (append != null) {
			options.append = append.get().booleanValue();
		}

		if (notLoggedInitially != null) {
			options.notLoggedInitially = notLoggedInitially.get().booleanValue();
		}

		options._encoding = StorageStrings.getSpecifiedValue(ccsid);
		options.dropRule = StorageStrings.getSpecifiedValue(dropRule);
		options.securityPolicy = StorageStrings.getSpecifiedValue(securityPolicy);
		// this.options is the remote options entry; the parameter with the same name receives its
		// string.
		options.setOptions((String) this.options.getValue());
	}

	@Override
	public ScriptInfo createLayout(ScriptInfo script) {
		final TableOptions options = new TableOptions();
		options.setOptions((String) this.options.getValue());

		return createLayout(script, null, null, null, null, null, options, this.options, null);
	}
}
