/*
 * Presents a list of TableInfo2 rows as a read-only three-column Swing table: an icon, the schema
 * and the table name. Headers and widths live in one static column model, built once at class
 * load, which getColumnCount, getColumnName and getColumnModel all read. getValueAt passes the
 * list held in tableRows to getCellValue, which picks the cell by column index. Every setter
 * ignores or rejects edits.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for displaying browsable table objects. 
 */
public class PGTablesModel extends RowListTableModel {
	/** Column model shared by all instances. */
	private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
	
	/** The alternative shared reference to the row data. */
	private ArrayList tableRows = null;
	
	/** Flag for if this model is currently loading rows. */
	private boolean loading = false;
	
	/** The table icons. */
	private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_TABLES");	
	
	static {
		// build the columns
		TableColumn iconColumn = new TableColumn();
		// Column order fixes the indexes used by getColumnClass and getCellValue: 0 icon, 1
		// schema, 2 name.
		iconColumn.setHeaderValue(" ");
		iconColumn.setPreferredWidth(20);
		COLUMNS.addColumn(iconColumn);
		
		TableColumn ownerColumn = new TableColumn();
		ownerColumn.setHeaderValue(Messages.get("PGTablesModel.columnSchema", "Schema"));
		ownerColumn.setPreferredWidth(100);
		COLUMNS.addColumn(ownerColumn);
		
		TableColumn nameColumn = new TableColumn();
		nameColumn.setHeaderValue(Messages.get("PGTablesModel.columnName", "Name"));
		nameColumn.setPreferredWidth(225);
		COLUMNS.addColumn(nameColumn);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param rows The row list.
	 */
	public PGTablesModel(ArrayList rows) {
		// The header array only sizes the base model; getColumnName reads the headers from COLUMNS
		// instead.
		super(new String[COLUMNS.getColumnCount()], rows);
		// Row count and cell lookups read this list; a null list shows as zero rows and null
		// cells.
		tableRows = rows;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getRowCount() {
		return (tableRows != null ? tableRows.size() : 0);
	}

	/**
	 * Gets the column class for the specified index.
	 * The column index must be within the valid range of this table model.
	 * 
	 * @param inColumn The column index.
	 * @return The table column class.
	 */
	public Class getColumnClass(int inColumn) {
		// Indexes 1 and 2 are both text. Any index outside 0 to 2 returns null rather than
		// throwing.
		if (inColumn == 0)
			return ImageIcon.class;
		else if (inColumn == 1)
			return String.class;
		else if (inColumn == 2)
			return String.class;
		else
			return null;
	}

	/**
	 * Gets the number of table columns within this model.
	 * 
	 * @return The number of columns.
	 */
	public int getColumnCount() {
		// Always 3, the number of columns added in the static block.
		return COLUMNS.getColumnCount();
	}

	/**
	 * Gets the label for the specified column.
	 * The column index must be within the valid range of this table model.
	 * 
	 * @param inColumn The column index.
	 * @return The column name.
	 */
	public String getColumnName(int inColumn) {
		// The header is read from the shared column model. An index outside 0 to 2 throws from
		// DefaultTableColumnModel.getColumn.
		return (String) COLUMNS.getColumn(inColumn).getHeaderValue();
	}

	/**
	 * Test whether the row and column cell is editable.
	 * 
	 * @param inRow The row index.
	 * @param inColumn The column index.
	 * @return Always false.
	 */
	public boolean isCellEditable(int inRow, int inColumn) {
		return false;
	}

	/**
	 * Gets the cell value for the specified row and column from the given
	 * row list.
	 * 
	 * @param inRowData The row list.
	 * @param inRow The row index.
	 * @param inColumn The column index.
	 * @return The cell value, or null if the row is out of range.
	 */	
	public Object getCellValue(Object inRowData, int inRow, int inColumn) {
		// The row data must be an ArrayList of TableInfo2, or the cast below throws
		// ClassCastException.
		ArrayList rowlist = (ArrayList) inRowData;
		TableInfo2 rowobject = null;
		
		// load the table if defined
		if (rowlist != null && inRow >= 0 && inRow < rowlist.size())
			rowobject = (TableInfo2) rowlist.get(inRow);
		else
			return null;
		
		// A null or empty schema shows as postgres; any column past 2 yields an empty string.
		if (inColumn == 0)
			return treeIcon;
		else if (inColumn == 1) 
			return (rowobject._schema != null && rowobject._schema.length() != 0) ? rowobject._schema : "postgres";
		else if (inColumn == 2)
			return rowobject._name;
		else
			return "";
	}	
	
	/**
	 * Gets the cell value for the specified row and column.
	 * 
	 * @param inRow The row index.
	 * @param inColumn The column index.
	 * @return The cell value.
	 */
	public Object getValueAt(int inRow, int inColumn) {
		// Delegates with the same list, so out-of-range rows also come back as null.
		if (tableRows != null) {
			return getCellValue(tableRows, inRow, inColumn);
		}
		else {
			return null;
		}
	}

	/**
	 * Ignores edits; this model is read-only.
	 * 
	 * @param inValue The object value to set.
	 * @param inRow The row index.
	 * @param inColumn The column index.
	 */
	public void setValueAt(Object inValue, int inRow, int inColumn) {
	}

	/**
	 * Checks if the value can be set for the specified row and column.
	 * 
	 * @param inRow The row index.
	 * @param inColumn The column index.
	 * @param inValue The object value to set.
	 * @return Always false.
	 */
	public boolean canSetValue(int inRow, int inColumn, Object inValue) {
		// Always false, matching isCellEditable, so no cell accepts a value.
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	public void startLoading() {
		// Only sets the flag; stopLoading clears it.
		loading = true;
	}

	/**
	 * {@inheritDoc}
	 */
	public void stopLoading() {
		loading = false;
	}

	/**
	 * Every instance returns the same static column model, so a change to it affects all tables
	 * using this model.
	 */
	public TableColumnModel getColumnModel() {
		return COLUMNS;
	}
}
