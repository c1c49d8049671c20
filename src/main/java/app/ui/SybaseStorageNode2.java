/*
 * Represents one row of a storage tree table: a group heading, a database or a database file,
 * shown across ten columns of name, type, status and size figures. The constructor builds the
 * columns in COL_ index order. getValueAt and getCell pick values according to which of groupName,
 * database and file is set, and getIcon chooses an icon from the file's type.
 */
package app.ui;

import com.jidesoft.grid.TreeTableModel;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Locale;

import javax.swing.Icon;

/**
 * A row normally has only one of groupName, database or file set. getCell still checks groupName
 * first and then database, so a database value would overwrite a group cell.
 */
public class SybaseStorageNode2 extends ColumnarRecord {
	private String tooltipText;
	private String groupName;
	private DatabaseInfo database;
	private FileSpec file;

	public static final int COL_NAME = 0;
	public static final int COL_TYPE = 1;
	public static final int COL_STATUS = 2;
	public static final int COL_TOTAL_SIZE = 3;
	public static final int COL_UNRESERVED = 4;
	public static final int COL_TOTAL_RESERVED = 5;
	public static final int COL_DATA_USED = 6;
	public static final int COL_INDEX_USED = 7;
	public static final int COL_UNUSED = 8;
	public static final int COL_LOG_USED = 9;
	/**
	 * Entries follow the COL_ constants, so index 3 is the Total Size header.
	 */
	static final String[] COLUMN_NAMES = new String[] {
		Messages.get("SybaseStorageNode.columnName", "Name"),
		Messages.get("SybaseStorageNode.columnType", "Type"),
		Messages.get("SybaseStorageNode.columnStatus", "Status"), 
		Messages.get("SybaseStorageNode.columnTotalSize", "Total Size"), 
		Messages.get("SybaseStorageNode.columnUnreserved", "Unreserved"), 
		Messages.get("SybaseStorageNode.columnTotalReserved", "Total Reserved"), 
		Messages.get("SybaseStorageNode.columnDataUsed", "Data Used"), 
		Messages.get("SybaseStorageNode.columnIndexUsed", "Index Used"), 
		Messages.get("SybaseStorageNode.columnUnused", "Unused"),
		Messages.get("SybaseStorageNode.columnLogUsed", "Log Used")
	};

	private static final DateFormat DATE_FORMAT = PlatformUtils.getDateTimeFormat(Locale.getDefault());

	public SybaseStorageNode2(Integer index, Integer parentIndex, ObjectTreeModel model) {
		super(index, parentIndex, model);
		// col++ walks COLUMN_NAMES in step with the COL_ constants. Reordering these adds would
		// mislabel columns and break the index switches in getCell.
		int col = 0;
		columns.add(new NamedTypedColumn(COLUMN_NAMES[col++], 230, TreeTableModel.class));
		columns.add(new NamedTypedColumn(COLUMN_NAMES[col++], 75, String.class));
		columns.add(new NamedTypedColumn(COLUMN_NAMES[col++], 75, String.class));
		columns.add(new NamedTypedColumn(COLUMN_NAMES[col++], 95, BigDecimal.class));
		columns.add(new NamedTypedColumn(COLUMN_NAMES[col++], 100, BigDecimal.class));
		columns.add(new NamedTypedColumn(COLUMN_NAMES[col++], 95, Float.class));
		columns.add(new NamedTypedColumn(COLUMN_NAMES[col++], 95, BigDecimal.class));
		columns.add(new NamedTypedColumn(COLUMN_NAMES[col++], 100, BigDecimal.class));
		columns.add(new NamedTypedColumn(COLUMN_NAMES[col++], 95, BigDecimal.class));
		columns.add(new NamedTypedColumn(COLUMN_NAMES[col++], 95, BigDecimal.class));
	}

	@Override
	public String getTooltip() {
		// The tooltip is computed once and cached. Setting the group, database or file afterwards
		// does not refresh it.
		if (tooltipText == null) {
			tooltipText = toString();
		}
		return tooltipText;
	}

	@Override
	public String toString() {
        // The group name wins over the database name, which wins over the file's logical name. An
        // empty row yields "".
        return groupName != null ? groupName :
        	database != null ? database._database :
        	file != null ? file.logicalName : "";
	}

	@Override
	public Icon getIcon() {
		// Order matters: isDataFile is true for any file. Log and data-and-log files must be
		// tested first, or they would get the data file icon.
		if (isLogFile()) {
			return EditorResources.getIcon("MENU_LOGFILE");
		}

		if (isDatalogFile()) {
			return EditorResources.getIcon("MENU_DATALOGFILE");
		}

		if (isDataFile()) {
			return EditorResources.getIcon("MENU_DATAFILE");
		}

		return EditorResources.getIcon("TREE_CONN_DATABASE");
	}

	@Override
	public Object getValueAt(int index) {
		// The name column returns the row itself so the tree column, declared as TreeTableModel,
		// can render it. Every other index goes through getCell.
		return index == COL_NAME ? this : getCell(index);
	}

	@Override
	public Object getCell(int index) {
		Object cell = null;
		// Any exception while reading a value is swallowed and leaves the cell null.
		try {
			// Grouping node
			if (groupName != null) {
				cell = index == COL_NAME ? groupName : null;
			}

			if (database != null) {
				switch (index) {
					case COL_NAME:
						cell = database._database;
						break;

					case COL_TYPE:
						cell = "";
						break;

					case COL_STATUS:
						cell = database.getStatus();
						break;

					case COL_TOTAL_SIZE:
						// Numeric fields pass through the parent's doubleToDecimal to fill the
						// BigDecimal columns. Total Reserved is returned as is.
						cell = parent.doubleToDecimal(database.dataSpaceUsed);
						break;

					case COL_UNRESERVED:
						cell = parent.doubleToDecimal(database.fileSize);
						break;

					case COL_TOTAL_RESERVED:
						cell = database.maxSize;
						break;

					case COL_DATA_USED:
						cell = parent.doubleToDecimal(database.reserved);
						break;

					case COL_INDEX_USED:
						cell = parent.doubleToDecimal(database.backupSize);
						break;

					case COL_UNUSED:
						cell = parent.doubleToDecimal(database.indexSize);
						break;

					case COL_LOG_USED:
						cell = parent.doubleToDecimal(database.readCount);
						break;

				}
			} else if (file != null) {
				switch (index) {
					case COL_NAME:
						cell = file.logicalName;
						break;

					case COL_TYPE:
						cell = file.getTypeName();
						break;

					case COL_STATUS:
						cell = "";
						break;

					case COL_TOTAL_SIZE:
						cell = parent.parseDecimal(file.fileGroup);
						break;

					case COL_UNRESERVED:
						// Log files leave Unreserved empty. Other file types show their initial
						// size.
						cell = file.type != FileSpec.TYPE_LOG ? parent.doubleToDecimal(file.initialSize) : null;
						break;

					case COL_TOTAL_RESERVED:
						// File rows carry no figures for the remaining size columns.
						cell = null;
						break;

					case COL_DATA_USED:
						cell = null;
						break;

					case COL_INDEX_USED:
						cell = null;
						break;

					case COL_UNUSED:
						cell = null;
						break;

					case COL_LOG_USED:
						cell = null;
						break;

				}
			}
		} catch (Exception e) {
		}
		return cell;
	}

	public DatabaseInfo getDatabase() {
		return database;
	}

	public void setDatabase(DatabaseInfo di) {
		database = di;
	}

	public void setGroupName(String s) {
		groupName = s;
	}

	public boolean isDatalogFile() {
		return file != null && file.type == FileSpec.TYPE_DATA_AND_LOG;
	}

	public boolean isLogFile() {
		return file != null && file.type == FileSpec.TYPE_LOG;
	}

	public boolean isDataFile() {
		// True for every file row, including log and data-and-log files.
		return file != null;
	}

	public boolean hasDatabase() {
		return database != null;
	}

	public FileSpec getFile() {
		return file;
	}

	public void setFile(FileSpec f) {
		file = f;
	}
}
