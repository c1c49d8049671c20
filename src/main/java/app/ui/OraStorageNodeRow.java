/*
 * Represents one row of the Oracle storage tree table, backed by a ServerOptions node that
 * supplies every column value. The constructor registers ten columns in the order the COLUMN_
 * constants number them, with the tree column first. getValueAt hands back the row itself for the
 * tree column and otherwise reads the node through getCell. Tablespace and file details are
 * attached after construction through setOwner and setFileInfo. Their presence decides the icon
 * and whether OraStorageTreeModel.findNodeByName can match the row.
 */
package app.ui;

import com.jidesoft.grid.TreeTableModel;

import java.math.BigDecimal;

import javax.swing.Icon;

/**
 * Row of the Oracle storage tree: the root, a tablespace (which owns its TablespaceInfo) or one of
 * its data files (which holds the file's ColumnInfo2). The storage node carries the figures that
 * the columns show.
 */
public class OraStorageNodeRow extends ColumnarRecord
{
	/**
	 * These indexes must match both the order of COLUMN_NAMES and the order in which the
	 * constructor adds columns, because getCell switches on them.
	 */
	public static final int COLUMN_NAME = 0;
	public static final int COLUMN_PATH = 1;
	public static final int COLUMN_TYPE = 2;
	public static final int COLUMN_STATUS = 3;
	public static final int COLUMN_DESCRIPTION = 4;
	public static final int COLUMN_SIZE = 5;
	public static final int COLUMN_USED = 6;
	public static final int COLUMN_FREE = 7;
	public static final int COLUMN_USED_PERCENT = 8;
	public static final int COLUMN_LIMIT = 9;

	/**
	 * Resolved once when the class loads, so a change of message language afterwards does not
	 * reach these headers.
	 */
	public static final String[] COLUMN_NAMES = {
		Messages.get("OraStorageNode.columnName", "Name"),
		Messages.get("OraStorageNode.columnPath", "Path"),
		Messages.get("OraStorageNode.columnType", "Type"),
		Messages.get("OraStorageNode.columnStatus", "Status"),
		Messages.get("OraStorageNode.columnDescription", "Description"),
		Messages.get("OraStorageNode.columnSize", "Size"),
		Messages.get("OraStorageNode.columnUsed", "Used"),
		Messages.get("OraStorageNode.columnFree", "Free"),
		Messages.get("OraStorageNode.columnUsedPercent", "Used %"),
		Messages.get("OraStorageNode.columnLimit", "Limit %")
	};

	/** Id of the tablespace row that a file row hangs under, -1 for a tablespace, null for the root. */
	public Integer parentId;

	/**
	 * Source of every cell value and of the display name. When it is null, all cells are null and
	 * the name is empty.
	 */
	private ServerOptions storageNode;
	private TablespaceInfo owner;
	private ColumnInfo2 fileInfo;
	private String tooltip;


	public OraStorageNodeRow(Integer id, Integer parentId, ServerOptions storageNode, ObjectTreeModel tableModel)
	{
		super(id, parentId, tableModel);
		this.parentId = parentId;
		this.storageNode = storageNode;

		// Each add reads the next header through col++, so the widths and types below line up with
		// COLUMN_NAME through COLUMN_LIMIT in that order.
		int col = 0;
		columns.add( new NamedTypedColumn(COLUMN_NAMES[col++], 180, TreeTableModel.class) );
		columns.add( new NamedTypedColumn(COLUMN_NAMES[col++], 200, String.class) );
		columns.add( new NamedTypedColumn(COLUMN_NAMES[col++], 90, String.class) );
		columns.add( new NamedTypedColumn(COLUMN_NAMES[col++], 75, String.class) );
		columns.add( new NamedTypedColumn(COLUMN_NAMES[col++], 120, String.class) );
		columns.add( new NamedTypedColumn(COLUMN_NAMES[col++], 90, String.class) );
		columns.add( new NamedTypedColumn(COLUMN_NAMES[col++], 90, String.class) );
		columns.add( new NamedTypedColumn(COLUMN_NAMES[col++], 90, String.class) );
		// The two percentage columns are typed BigDecimal, while size, used and free are typed
		// String.
		columns.add( new NamedTypedColumn(COLUMN_NAMES[col++], 95, BigDecimal.class) );
		columns.add( new NamedTypedColumn(COLUMN_NAMES[col++], 100, BigDecimal.class) );
	}


	@Override
	public String getTooltip()
	{
		// Computed on first request and then cached, so a later change to the node's name does not
		// update the tooltip.
		if (tooltip == null) tooltip = toString();
		return tooltip;
	}


	@Override
	public String toString()
	{
		return storageNode != null && storageNode._name != null ? storageNode._name : "";
	}


	@Override
	public Icon getIcon()
	{
		// Any row with file info gets the file icon. The root and tablespace rows, which have
		// none, get the tablespaces icon.
		return hasFile() ? EditorResources.getIcon("TREE_CONN_FILE") : EditorResources.getIcon("TREE_CONN_TABLESPACES");
	}


	@Override
	public Object getValueAt(int column)
	{
		// The tree column renders the row itself through toString.
		if (column == COLUMN_NAME) return this;
		// Every other column goes through getCell, so both paths share its null-node check.
		return getCell(column);
	}


	@Override
	public Object getCell(int col)
	{
		if (storageNode == null) return null;
		switch (col)
		{
			case COLUMN_NAME: return storageNode._name;
			case COLUMN_PATH: return storageNode._path;
			case COLUMN_TYPE: return storageNode.contents;
			case COLUMN_STATUS: return storageNode.status;
			case COLUMN_DESCRIPTION: return storageNode.tablespace;
			case COLUMN_SIZE: return storageNode.size;
			case COLUMN_USED: return storageNode.used;
			case COLUMN_FREE: return storageNode.free;
			// The percentage columns come from methods on the node rather than from fields, unlike
			// the other columns.
			case COLUMN_USED_PERCENT: return storageNode.getAmount();
			case COLUMN_LIMIT: return storageNode.getLimit();
		}
		// Reached only for a column index outside 0 to 9.
		return null;
	}


	public ServerOptions getStorageNode()
	{
		return storageNode;
	}


	/** The tablespace of a tablespace row; null for the root and file rows. */
	public TablespaceInfo getOwner()
	{
		return owner;
	}


	public void setOwner(TablespaceInfo owner)
	{
		this.owner = owner;
	}


	public boolean hasOwner()
	{
		return owner != null;
	}


	public ColumnInfo2 getFileInfo()
	{
		return fileInfo;
	}


	public void setFileInfo(ColumnInfo2 fileInfo)
	{
		this.fileInfo = fileInfo;
	}


	public boolean hasFile()
	{
		return fileInfo != null;
	}


	/** The data file that a file row holds; null for other rows. */
	public ColumnInfo2 getNode()
	{
		// Returns the same field as getFileInfo.
		return fileInfo;
	}
}
