/*
 * Row of a storage tree table that stands for a tablespace group, a tablespace or a container,
 * depending on which of groupName, tablespace or container is set. The constructor defines nine
 * typed columns whose positions match the COLUMN_ constants. getValueAt hands back the node itself
 * for column 0 and sends other columns to getCell, which maps the fields of whichever object is
 * set to cells. toString and the icon choice follow the same fields.
 */
package app.ui;

import com.jidesoft.grid.TreeTableModel;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Locale;

import javax.swing.Icon;

public class StorageNode extends ColumnarRecord
{
	public static final int COLUMN_NAME = 0;
	public static final int COLUMN_PATH = 1;
	public static final int COLUMN_MANAGED_BY = 2;
	public static final int COLUMN_FILE_TYPE = 3;
	public static final int COLUMN_EXTENT_SIZE = 4;
	public static final int COLUMN_PREFETCH_SIZE = 5;
	public static final int COLUMN_SIZE = 6;
	public static final int COLUMN_FREE = 7;
	public static final int COLUMN_USED = 8;
	
	public static final String containerLabel =
		Messages.get("Db2StorageNode.ContainerNumber", "Container #");
	/**
	 * The order must match the COLUMN_ indexes, because the constructor walks this array with a
	 * running counter.
	 */
	static final String[] columnNames = {
		Messages.get("Db2StorageNode.columnName", "Name"),
		Messages.get("Db2StorageNode.columnPath", "Path"),
		Messages.get("Db2StorageNode.columnManagedBy", "Managed by"),
		Messages.get("Db2StorageNode.columnFileType", "File Type"),
		Messages.get("Db2StorageNode.columnExtentSize", "Extent Size"),
		Messages.get("Db2StorageNode.columnPrefetchSize", "Prefetch Size"),
		Messages.get("Db2StorageNode.columnSize", "Size"),
		Messages.get("Db2StorageNode.columnFree", "Free"),
		Messages.get("Db2StorageNode.columnUsed", "Used")
	};
	
	
	private static final DateFormat dateFormat =
		PlatformUtils.getDateTimeFormat(Locale.getDefault() );

	private String tooltip;
	private String groupName;
	private TablespaceInfo tablespace;
	private ColumnInfo2 container;
	
	
	public StorageNode(Integer id, Integer parentId, ObjectTreeModel tableModel)
	{
		super(id, parentId, tableModel);

		// col advances once per column, so names line up with COLUMN_NAME through COLUMN_USED; the
		// first column's TreeTableModel type marks it as the tree column.
		int col = 0;
		columns.add( new NamedTypedColumn(columnNames[col++], 140, TreeTableModel.class) );
		columns.add( new NamedTypedColumn(columnNames[col++], 200, String.class) );
		columns.add( new NamedTypedColumn(columnNames[col++], 100, String.class) );
		
		columns.add( new NamedTypedColumn(columnNames[col++], 75, String.class) );
		columns.add( new NamedTypedColumn(columnNames[col++], 75, Long.class) );
		columns.add( new NamedTypedColumn(columnNames[col++], 100, Long.class) );
		columns.add( new NamedTypedColumn(columnNames[col++], 120, BigDecimal.class) );
		
		columns.add( new NamedTypedColumn(columnNames[col++], 120, BigDecimal.class) );
		columns.add( new NamedTypedColumn(columnNames[col++], 120, Integer.class) );
	}
	
	
	@Override 
	public String getTooltip()
	{
		// Computed once from toString and cached, so later setter calls do not change a tooltip
		// that was already built.
		if (tooltip == null) tooltip = this.toString();
		
		return tooltip;
	}
	

	@Override
	public String toString()
	{
		// The group name wins over the tablespace, which wins over the container; with none of
		// them set, the label is empty.
		if (groupName != null)
		{
			return groupName;
		}
		if (tablespace != null)
		{
			return tablespace.name;
		}
		if (container != null)
		{
			return containerLabel + container.typeName;
		}
		return "";
	}
	
	
	@Override
	public Icon getIcon()
	{
		// Containers get a file icon, while groups and tablespaces share the tablespaces icon.
		if (isContainer() )
		{
			return EditorResources.getIcon("TREE_CONN_FILE");
		}
		return EditorResources.getIcon("TREE_CONN_TABLESPACES");
	}

	
	@Override
	public Object getValueAt(int column)
	{
		// Column 0 yields the node itself as the tree column value rather than a cell from
		// getCell.
		if (column == 0) return this;

		return getCell(column);
	}



	@Override
	public Object getCell(int col)
	{
		// Each block that applies overwrites value, so if more than one of groupName, tablespace
		// and container is set, the last matching block decides. Columns outside 0 to 8 leave
		// value null unless a group is set.
		Object value = null;
		try
		{
			// Tablespace group.
			if (groupName != null)
			{
				if (col == COLUMN_NAME)
				{
					value = groupName;
				}
				else
				{ // left cell empty
					// A group fills only its name column; every other column is an empty string.
					value = "";
				}
			}
			
			// Tablespace.
			if ( tablespace != null)
			{
				switch (col)
				{
					case COLUMN_NAME: { value = tablespace.name; break; }
					case COLUMN_PATH: { value = ""; break; }			
					case COLUMN_MANAGED_BY: { value = tablespace.status; break; }			
					case COLUMN_FILE_TYPE: { value = ""; break; }			
					// Long.parseLong throws on null or non-numeric text, and the catch below then
					// leaves this cell null.
					case COLUMN_EXTENT_SIZE: { value = Long.parseLong(tablespace.autoExtend); break; }
					case COLUMN_PREFETCH_SIZE: { value = Long.parseLong(tablespace.maxSize); break; }
					// Size values go through the parent's roundValue before display.
					case COLUMN_SIZE: { value = parent.roundValue(tablespace.sizeLimit); break; }
					case COLUMN_FREE: { value = parent.roundValue(tablespace.usedSize); break; }
					case COLUMN_USED: { value = tablespace.segmentCount; break; }
				}
			}
			
			// Container.
			if (container != null )
			{
				switch (col)
				{
					case COLUMN_NAME: { value = containerLabel + container.typeName; break; }
					case COLUMN_PATH: { value = container.displayValue; break; }			
					case COLUMN_MANAGED_BY: { value = ""; break; }			
					case COLUMN_FILE_TYPE: { value = container.catalog; break; }			
					case COLUMN_EXTENT_SIZE:
						{ value = null; break; }
						
					case COLUMN_PREFETCH_SIZE: { value = null; break; }
					// Any failure in building this BigDecimal is swallowed below, and the cell
					// then stays null.
					case COLUMN_SIZE: { value = parent
						.roundValue(new BigDecimal(container.table) );
						break; }
					case COLUMN_FREE: { value = null; break; }			
					case COLUMN_USED: { value = null; break; }			
				}
				
			}
			
		}
		catch (Exception ex)
		{ // ignore
		}

		// Returns null for any cell whose computation threw.
		return value;
	}
	
	
	public TablespaceInfo getTablespace()
	{
		return tablespace;
	}


	public void setTablespace(TablespaceInfo tablespace)
	{
		this.tablespace = tablespace;
	}


	public void setGroupName(String groupName)
	{
		this.groupName = groupName;
	}
	
	
	public boolean isContainer()
	{
		return container != null;
	}
	
	
	public boolean isTablespace()
	{
		return tablespace != null;
	}
	
	
	public ColumnInfo2 getContainer()
	{
		return container;
	}


	/**
	 * The container, tablespace and group fields are independent; setting one does not clear the
	 * others.
	 */
	public void setContainer(ColumnInfo2 container)
	{
		this.container = container;
	}	
	
	
}
