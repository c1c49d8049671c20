/*
 * Read-only table model that lists index definitions. A static column model, built once, fixes six
 * columns: icon, owner, index name, table name, clustered and unique. That model supplies both the
 * column count and the header names. Each cell is derived from the IndexDefinition at its row,
 * with the numeric position and objectId fields mapped to display strings.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class IndexesTableModel extends RowListTableModel {

	/**
	 * Static, so every instance shares the same column objects and widths.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	
	
	static {

		TableColumn col = null;

		col = new TableColumn();
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		columnModel.addColumn(col);

		col = new TableColumn();
        col.setHeaderValue(Messages.get("SyAnyIndexesModel.columnOwner", "Owner"));
		col.setPreferredWidth(90);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyAnyIndexesModel.columnIndexName", "Index Name"));
		col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyAnyIndexesModel.columnTableName", "Table Name"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyAnyIndexesModel.columnClustered", "Clustered"));
		col.setPreferredWidth(90);
		columnModel.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue(Messages.get("SyAnyIndexesModel.columnUnique", "Unique"));
		col.setPreferredWidth(110);
		columnModel.addColumn(col);
  	}
	

	private ArrayList indexes = null;
	private ImageIcon indexIcon = null;
	private boolean active = false;
	

	public IndexesTableModel(ArrayList list) {
		// An array of six nulls is passed as headers; getColumnName reads the names from the
		// column model instead.
		super(new String[columnModel.getColumnCount()], list);

		this.indexIcon = EditorResources.getIcon("TREE_CONN_INDEXES");
		this.indexes = list;
	}
	
	
	@Override
	public int getRowCount() {
	
		int c = 0;
		
		// A null list counts as zero rows.
		if (this.indexes != null)
			c = this.indexes.size();
			
		return c;
	}

	
	@Override
	public Class getColumnClass(int col) {
	
		// Column 0 renders as an icon and columns 1 to 5 as text; any other index has no class.
		if (col == 0)
			return ImageIcon.class;
		else if (col == 1)
			return String.class;
		else if (col == 2)
			return String.class;
		else if (col == 3)
			return String.class;
		else if (col == 4)
			return String.class;
		else if (col == 5)
			return String.class;
				
		return null;
	}

	
	@Override
	public int getColumnCount() {
	
		return columnModel.getColumnCount();
	}

	
	@Override
	public String getColumnName(int col) {
	
		// Throws for a column index outside the six defined columns.
		return (String)columnModel.getColumn(col).getHeaderValue();
	}


	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	
	
	
	/**
	 * A row outside the list, or a null list, gives null. An unmapped position or objectId code,
	 * or a column above 5, gives an empty string.
	 */
	public Object getIndexValue(Object list, int row, int col) {

		Object result = null;
		ArrayList items = (ArrayList)list;

		// Take little care
		if (items != null && row >= 0 && row < items.size()) {

			IndexDefinition index = (IndexDefinition)items.get(row);

			if (col == 0)
				return indexIcon;
			else if (col == 1)
				return index._schema;
			else if (col == 2)
				return index.name;
			else if (col == 3)
				return index._tableName;
			else if (col == 4) {

				// Position 6 shows as clustered and 7 as nonclustered; any other value falls
				// through to an empty cell.
				if (index.position == 6)
					return SchemaStrings.clustered;
				else if (index.position == 7)
					return SchemaStrings.nonClustered;
			}
			
			else if (col == 5) {
				
				if (index.objectId == IndexDefinition.NONE)
					return SchemaStrings.none;
				else if (index.objectId == IndexDefinition.UNIQUE)
					return SchemaStrings.unique;
				else if (index.objectId == IndexDefinition.BITMAP)
					return SchemaStrings.bitmap;
				else if (index.objectId == 3)
					return SchemaStrings.fullText;
				else if (index.objectId == 4)
					return SchemaStrings.generalizedKey;
					
			}

			return "";
		}
		
		return result;
	}


	@Override
	public Object getValueAt(int row, int col) {

		// With no list, every cell is null.
		if (indexes != null) {
			return this.getIndexValue(indexes, row, col);
		}

		return null;
	}

	
	@Override
	public void setValueAt(Object obj, int row, int col) {
	}
	

	public boolean isSettable(int row, int col, Object obj) {
		return false;
	}
	
	
	public void deactivate() {
		active = false;
	}

	
	public void activate() {
		active = true;
	}

	
	/**
	 * Returns the shared static model, so any change to it affects every table using this class.
	 */
	@Override
	public TableColumnModel getColumnModel() {
		
		return columnModel;
	}
}
