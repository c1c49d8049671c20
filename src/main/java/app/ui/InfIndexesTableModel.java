/*
 * Presents a list of IndexDefinition rows in a Swing table as six read-only columns: an icon,
 * schema, index name, table name, a clustered label and a uniqueness label. The last two turn
 * numeric fields of each row into SchemaStrings labels. Headers and widths come from a static
 * column model built when the class loads and shared by every instance, and getColumnCount,
 * getColumnName and getColumnModel read it. getValueAt passes rowList to getCellValue, and edit
 * requests are refused or dropped.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model whose rows must be IndexDefinition objects.
 */
public class InfIndexesTableModel extends RowListTableModel {
	/**
	 * Static, so every instance shares these columns; header texts are looked up once, when the
	 * class loads.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	/**
	 * Null reads as zero rows, and every cell is null.
	 */
	private ArrayList rowList = null;
	/**
	 * Set by beginLoading and cleared by endLoading. No cell value depends on it.
	 */
	private boolean loading = false;

	/**
	 * Looked up per instance. Column 0 of every row returns this object.
	 */
	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_INDEXES");

	static {

		{
			// Column order fixes the indexes used by getColumnClass and getCellValue: 0 icon, 1
			// owner, 2 index name, 3 table name, 4 clustered, 5 unique. A new column must be added
			// in all three places.
			TableColumn column = new TableColumn();
			// Each column sits in its own brace block, so every block can declare a fresh local
			// named column.
			column.setHeaderValue(" ");
			column.setPreferredWidth(20);
			columnModel.addColumn(column);
		}
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("InfIndexesModel.columnOwner", "Owner"));
			column.setPreferredWidth(90);
			columnModel.addColumn(column);
		}
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("InfIndexesModel.columnIndexName", "Index Name"));
			column.setPreferredWidth(100);
			columnModel.addColumn(column);
		}
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("InfIndexesModel.columnTableName", "Table Name"));
			column.setPreferredWidth(100);
			columnModel.addColumn(column);
		}
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("InfIndexesModel.columnClustered", "Clustered"));
			column.setPreferredWidth(110);
			columnModel.addColumn(column);
		}
		{
			TableColumn column = new TableColumn();
			column.setHeaderValue(Messages.get("InfIndexesModel.columnUnique", "Unique"));
			column.setPreferredWidth(110);
			columnModel.addColumn(column);
		}
	}

	public InfIndexesTableModel(ArrayList list) {
		// The array only tells the superclass how many columns there are; its entries are null,
		// and header text comes from getColumnName.
		super(new String[columnModel.getColumnCount()], list);
		// Read by getRowCount and getValueAt. The superclass got the same reference.
		rowList = list;
	}

	public int getRowCount() {
		int rowCount = 0;
		if (rowList != null) {
			rowCount = rowList.size();
		}

		return rowCount;
	}

	/**
	 * Column 0 reports ImageIcon so the table renders the icon. Indexes past 5 return null.
	 */
	public Class getColumnClass(int column) {
		if (column == 0)
			return ImageIcon.class;
		if (column == 1)
			return String.class;
		if (column == 2)
			return String.class;
		if (column == 3)
			return String.class;
		if (column == 4)
			return String.class;
		if (column == 5)
			return String.class;
		return null;
	}

	public int getColumnCount() {
		// Always 6, from the shared model.
		return columnModel.getColumnCount();
	}

	public String getColumnName(int column) {
		// The index must be 0 to 5, or getColumn throws.
		return (String) columnModel.getColumn(column).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public Object getCellValue(Object rows, int rowIndex, int columnIndex) {
		// The argument must be an ArrayList or null, or the cast throws.
		ArrayList list = (ArrayList) rows;
		// A null list or an out-of-range row gives null rather than an exception.
		if ((list != null) && ((rowIndex >= 0) && (rowIndex < list.size()))) {
			// Elements must be IndexDefinition, or the cast throws.
			IndexDefinition index = (IndexDefinition) list.get(rowIndex);

			if (columnIndex == 0)
				return this.icon;
			if (columnIndex == 1)
				return index._schema;
			if (columnIndex == 2)
				return index.name;
			if (columnIndex == 3)
				return index._tableName;
			if (columnIndex == 4) {
				// position 6 means clustered and 7 nonclustered; any other value falls through to
				// the empty string.
				if (index.position == 6)
					return SchemaStrings.clustered;
				if (index.position == 7)
					return SchemaStrings.nonClustered;
			} else if (columnIndex == 5) {
				// objectId 0 to 4 pick the uniqueness label; any other value falls through to the
				// empty string.
				if (index.objectId == IndexDefinition.NONE)
					return SchemaStrings.none;
				if (index.objectId == IndexDefinition.UNIQUE)
					return SchemaStrings.unique;
				if (index.objectId == IndexDefinition.BITMAP)
					return SchemaStrings.bitmap;
				if (index.objectId == 3)
					return SchemaStrings.fullText;
				if (index.objectId == 4)
					return SchemaStrings.generalizedKey;
			}

			// Reached for column 4 or 5 when no label matched, and for any index past 5. For
			// example, a row whose position is 8 shows "" in column 4.
			return "";
		}

		return null;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rowList != null) {
			// getCellValue checks the row range, so an out-of-range index also yields null.
			return getCellValue(rowList, rowIndex, columnIndex);
		}

		return null;
	}

	/**
	 * Edits are dropped, matching isCellEditable.
	 */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}

	/**
	 * Always false, whatever the cell or proposed text.
	 */
	public boolean isValueEditable(int rowIndex, int columnIndex, Object aValueText) {
		return false;
	}

	/**
	 * Sets the flag, and endLoading clears it. Neither fires a table event.
	 */
	public void beginLoading() {
		this.loading = true;
	}

	public void endLoading() {
		this.loading = false;
	}

	public TableColumnModel getColumnModel() {
		// Returns the shared static model, not a copy.
		return columnModel;
	}
}
