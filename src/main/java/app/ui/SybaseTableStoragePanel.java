/*
 * Shows a table's segment, row-count, row-size, gap and lock settings as editable storage fields.
 * The constructor always adds the max-rows field and adds the other five only when the profile's
 * isSybaseAseVersion check passes, so those five may be null. addNode, setEditable and removeNode
 * check for null before use. addNode copies a node and its options into the fields, and removeNode
 * writes the fields back into them. moveNode reports whether two states differ in lock mode or
 * numeric options.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

public class SybaseTableStoragePanel extends AbstractEditablePanel {
	private StringField maxRowsField;
	private SizedValueColumn expectedRowSizeField;
	private StringOption segmentField;
	private StringField identityGapField;
	private StringField reservePageGapField;
	private StringOption lockTypeField;


	public SybaseTableStoragePanel(ConnectionProfile profile, Connection con,
			int mode) {
		super(mode);
		// Segment choices list the default label first, then the segment names read over the
		// connection.
		ArrayList names = new ArrayList();
		names.add(StorageStrings.DEFAULT_LABEL);
		names.addAll(DbMetadata.getSegmentNames(profile, con));

		// The same version check gates the segment choice here and the four fields below.
		if (profile.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B)) {
			segmentField = new StringOption(StorageStrings.GENERAL,
					Messages.get("SybaseStoragePanel.segment.label", "Segment"),
					Messages.get("SybaseStoragePanel.segment.desc",
							"Specify the segment in which Sybase ASE Database creates the table"),
					(String[]) names.toArray(new String[names.size()]));
			this.list.add(segmentField);
		}

		this.list.add(maxRowsField = new StringField(
				StorageStrings.GENERAL,
				Messages.get("SybaseStoragePanel.maxRowsPerPage.label",
						"Max Rows Per Page"),
				Messages
						.get(
								"SybaseStoragePanel.maxRowsPerPage.desc",
								"Specify the maximum number of rows you plan to store in the table. This is not a hard limit, but rather a hint to the segment that the table must be able to store at least this many rows. Valid values are 0-256. The default is 0")));

		if (profile.isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B)) {
			this.list
					.add(expectedRowSizeField = new SizedValueColumn(
							StorageStrings.GENERAL,
							Messages.get(
									"SybaseStoragePanel.expectedRowSize.label",
									"Expected Row Size"),
							Messages
									.get(
											"SybaseStoragePanel.expectedRowSize.extent.desc",
											"If you have selected a locking scheme by data rows, specify the expected size of rows for this table")));

			this.list
					.add(reservePageGapField = new StringField(
							StorageStrings.GENERAL,
							Messages.get("SybaseStoragePanel.reservePageGap.label",
									"Reserve Page Gap"),
							Messages
									.get(
											"SybaseStoragePanel.reservePageGap.desc",
											"Specify the ratio of filled pages to empty pages to be left during I/O allocation operations. For each specified number of pages, an empty page is left for future expansion of the index. Valid values are 0-255. The default is 0")));

			this.list
					.add(identityGapField = new StringField(
							StorageStrings.GENERAL,
							Messages.get("SybaseStoragePanel.identityGap.label",
									"Identity Gap"),
							Messages
									.get(
											"SybaseStoragePanel.identityGap.desc",
											"Specify the identity gap, which is the number IDs per block assigned in memory. For example, an identity gap of 10 indicates that ID numbers are allocated in memory in blocks of 10")));

			this.list
					.add(lockTypeField = new StringOption(
							StorageStrings.OPTIONS_CATEGORY,
							Messages.get("SybaseStoragePanel.lockType.label",
									"Lock Type"),
							Messages
									.get(
											"SybaseStoragePanel.lockType.desc",
											"Specify the locking scheme for the table. Valid values are All Pages, All Rows, and Data Pages"),
							new String[] { StorageStrings.DEFAULT_LABEL,
									"datarows", "datapages", "allpages" }));
		}

		// Called last, after every field has been added to this.list.
		buildTableWithDescription();
	}


	@Override
	public void addNode(SchemaObject4 node, TableOptions options, int mode) {
		// When there is no node, or mode is 1, both choices are reset to the default label
		// instead of being read from the node.
		if (node == null || mode == CommonSchemaDialog.MODE_CREATE) {
			if (segmentField != null) {
				segmentField.set(StorageStrings.DEFAULT_LABEL);
			}
			if (lockTypeField != null) {
				lockTypeField.set(StorageStrings.DEFAULT_LABEL);
			}
		} else {
			// A node of any other type leaves both choices untouched.
			if (node instanceof TableInfo2) {
				TableInfo2 ti = (TableInfo2)node;
				if (segmentField != null) {
					// The node's owner is shown as the segment; a null or empty owner shows the
					// default label.
					segmentField.set((ti.owner != null && ti.owner.length() != 0) ? ti.owner : StorageStrings.DEFAULT_LABEL);
				}
				if (lockTypeField != null) {
					String label = "";
					// Lock mode codes 0 to 3 map to the default label, "allpages", "datapages" and
					// "datarows"; any other code sets the empty string.
					if (ti.mode == 0) {
						label = StorageStrings.DEFAULT_LABEL;
					} else if (ti.mode == 1) {
						label = "allpages";
					} else if (ti.mode == 2) {
						label = "datapages";
					} else if (ti.mode == 3) {
						label = "datarows";
					}
					lockTypeField.set(label);
				}
			}

		}

		// With no options, or mode 1, every numeric field is cleared. In the other branch a
		// negative stored value is also shown as an empty field.
		if (options == null || mode == CommonSchemaDialog.MODE_CREATE) {
			maxRowsField.set("");

			if (expectedRowSizeField != null) {
				expectedRowSizeField.setSizedValue(null, SizeUnit.SIZE_BYTES);
			}
			if (reservePageGapField != null) {
				reservePageGapField.set("");
			}
			if (identityGapField != null) {
				identityGapField.set("");
			}

		} else {
			// Example: maxRows -1 shows as an empty field, and 16 shows as "16".
			maxRowsField
					.set(options.maxRows < 0 ? "" : String
							.valueOf(options.maxRows));

			if (expectedRowSizeField != null) {
					// The expected row size is always given in bytes.
					expectedRowSizeField
						.setSizedValue(
							options.expRowSize < 0 ? ""
								: String.valueOf(options.expRowSize),
							SizeUnit.SIZE_BYTES);

			}
			if (reservePageGapField != null) {

				reservePageGapField
					.set(options.reservePageGap < 0 ? "" : String
						.valueOf(options.reservePageGap));
			}
			if (identityGapField != null) {
				identityGapField.set(options.identityGap < 0 ? "" : String
					.valueOf(options.identityGap));
			}
		}
	}


	@Override
	public void setEditable(boolean value) {
		if (segmentField != null) {
			segmentField.setEditable(value);
		}
		// maxRowsField is created in every case, so it needs no null check.
		maxRowsField.setEditable(value);

		if (reservePageGapField != null) {
			reservePageGapField.setEditable(value);
		}
		if (identityGapField != null) {
			identityGapField.setEditable(value);
		}
		if (expectedRowSizeField != null) {
			expectedRowSizeField.setEditable(value);
		}
	}


	@Override
	public boolean moveNode(SchemaObject4 oldNode, SchemaObject4 newNode,
			TableOptions oldOptions, TableOptions newOptions) {
		// Returns true as soon as a difference is found. The lock mode is compared only when both
		// nodes are TableInfo2, and the four numeric options only when both option objects are
		// present.
		if (oldNode != null && newNode != null
			&& oldNode instanceof TableInfo2 && newNode instanceof TableInfo2) {
			if (((TableInfo2) oldNode).mode != ((TableInfo2) newNode).mode) {
				return true;
			}
		}
		if (oldOptions != null && newOptions != null) {
			if (oldOptions.maxRows != newOptions.maxRows) {
				return true;
			} else if (oldOptions.expRowSize != newOptions.expRowSize) {
				return true;
			} else if (oldOptions.reservePageGap != newOptions.reservePageGap) {
				return true;
			} else if (oldOptions.identityGap != newOptions.identityGap) {
				return true;
			}
		}
		// Equal values in every compared field, or missing inputs, give false.
		return false;
	}


	@Override
	public void removeNode(SchemaObject4 node, TableOptions options) {
		// stopEditing runs before any field value is read below.
		stopEditing();
		if (node instanceof TableInfo2) {
			// The segment choice goes back into owner, where addNode reads it from.
			TableInfo2 ti = (TableInfo2) node;
			if (segmentField != null) {
				ti.owner = StorageStrings.getSpecifiedValue(segmentField);
			}
			// Reset to 0 first, so the default label, a null choice or any unknown text leaves
			// lock mode 0. "allpages" gives 1, "datapages" 2 and "datarows" 3, the reverse of
			// addNode's mapping.
			ti.mode = 0;
			if (lockTypeField != null) {
				String lockType = lockTypeField.get();
				if (lockType != null) {
					if (lockType.equals("allpages")) {
						ti.mode = 1;
					} else if (lockType.equals("datapages")) {
						ti.mode = 2;
					} else if (lockType.equals("datarows")) {
						ti.mode = 3;
					}
				}
			}
			// For a TableInfo2 node, options must be non-null, since it is used here outside any
			// try block.
			options.lockType = ti.mode;
		}

		if (maxRowsField != null) {
			// An empty or non-numeric entry makes parseInt throw, and the exception is swallowed,
			// leaving the previous value. So a maxRows of -1 that addNode showed as blank stays -1
			// on the way back.
			try {
				options.maxRows = Integer.parseInt(maxRowsField.get());
			} catch (Exception e) {
			}
		}

		if (expectedRowSizeField != null) {
			try {
				// The expected row size is read as text through getValue and parsed the same way.
				options.expRowSize = Integer
						.parseInt(getValue(expectedRowSizeField));
			} catch (Exception e) {
			}
		}

		if (reservePageGapField != null) {
			try {
				options.reservePageGap = Integer.parseInt(reservePageGapField.get());
			} catch (Exception e) {
			}
		}

		if (identityGapField != null) {
			try {
				options.identityGap = Integer.parseInt(identityGapField.get());
			} catch (Exception e) {
			}
		}
	}


	@Override
	public ScriptInfo createLayout(ScriptInfo layout) {
		// The three plain text fields go in the TypedProperty2 slot and the expected row size in
		// the SizedValueColumn slot. Those entries are null when the version check failed in the
		// constructor.
		return createLayout(layout,
					new TypedProperty2[] {
							maxRowsField,
							reservePageGapField,
							identityGapField },
					null, null, new SizedValueColumn[] {
							expectedRowSizeField }, null, null, null,
					null);
	}
}
