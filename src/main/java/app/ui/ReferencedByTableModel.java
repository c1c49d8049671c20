/*
 * Read-only table model that lists TableInfo2 rows under five fixed columns: an icon, name, owner,
 * type and created date. One static column model supplies header text and widths to every
 * instance. getValueAt reads each cell from the list given at construction through getCellValue.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *  table model used to display the list of referenced by
 *  objects.
 */
public class ReferencedByTableModel extends RowListTableModel {

    /**
     * Shared by all instances and filled once by the static block; getColumnCount, getColumnName
     * and getColumnModel all read from it.
     */
    private static final DefaultTableColumnModel COLUMN_MODEL = new DefaultTableColumnModel();

	private ArrayList items = null;
	private boolean loading = false;

    static {
        
        TableColumn aColumn;
        aColumn = new TableColumn();
        // The icon column has a blank header and is 20 wide; the following widths are 225, 100, 90
        // and 110.
        aColumn.setHeaderValue(" "); //$NON-NLS-1$
        aColumn.setPreferredWidth(20);
        COLUMN_MODEL.addColumn(aColumn);
        
        aColumn = new TableColumn();
        aColumn.setHeaderValue(Messages.get("SyAnyReferencedBysModel.columnName", "Name")); //$NON-NLS-1$
        aColumn.setPreferredWidth(225);
        COLUMN_MODEL.addColumn(aColumn);

        aColumn = new TableColumn();
        aColumn.setHeaderValue(Messages.get("SyAnyReferencedBysModel.columnOwner", "Owner")); //$NON-NLS-1$
        aColumn.setPreferredWidth(100);
        COLUMN_MODEL.addColumn(aColumn);

        aColumn = new TableColumn();
        aColumn.setHeaderValue(Messages.get("SyAnyReferencedBysModel.columnType", "Type")); //$NON-NLS-1$
        aColumn.setPreferredWidth(90);
        COLUMN_MODEL.addColumn(aColumn);

        aColumn = new TableColumn();
        aColumn.setHeaderValue(Messages.get("SyAnyReferencedBysModel.columnCreated", "Created Date")); //$NON-NLS-1$
        aColumn.setPreferredWidth(110);
        COLUMN_MODEL.addColumn(aColumn);
    }

    private ImageIcon tableIcon = null;

	public ReferencedByTableModel(ArrayList aList) {
        // The superclass gets five null names; the visible headers come from COLUMN_MODEL through
        // getColumnName.
        super(new String[COLUMN_MODEL.getColumnCount()], aList);

		this.items = aList;
        this.tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");
	}

	/**
	 * A null list gives zero rows.
	 */
	public int getRowCount() {
		
		int count = 0;
		
		if (items!=null) {
			count = items.size();
		}
		
		return count;
	}

	public Class getColumnClass(int columnIndex) {

		if (columnIndex == 0) {
			return ImageIcon.class;
		} else if (columnIndex == 1) {
			return String.class;
		} else if (columnIndex == 2) {
			return String.class;
		} else if (columnIndex == 3) {
			return String.class;
		} else if (columnIndex == 4) {
			return String.class;
		} 

		// Indexes outside 0 to 4 get no class.
		return null;
	}

    public int getColumnCount() {
        return COLUMN_MODEL.getColumnCount();
    }

    public String getColumnName(int column) {
        String cn = (String)COLUMN_MODEL.getColumn(column).getHeaderValue();
        
        return cn;
    }	

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public Object getCellValue(Object parent, int rowIndex, int columnIndex) {

		if (parent != null) {

			ArrayList list = (ArrayList) parent;

			// A row index outside the list gives null, and so does a null parent.
			if (rowIndex >= 0 && rowIndex < list.size()) {
				TableInfo2 info = (TableInfo2) list.get(rowIndex);

				if (columnIndex == 0) {
					return tableIcon;
				} else if (columnIndex == 1) {
					return info._name;
				} else if (columnIndex == 2) {
					return info._schema;
				} else if (columnIndex == 3) {
					// Column 2 shows the schema as the owner, column 3 shows this SchemaStrings
					// constant for every row, and column 4 stays empty.
					return SchemaStrings.user;
				} else if (columnIndex == 4) {
					return ""; //$NON-NLS-1$
				} else {
					return ""; //$NON-NLS-1$
				}
			}
		}
		return null;
	}

	public Object getValueAt(int row, int column) {

		if (items != null) {
			return getCellValue(items, row, column);
		}

		return null;
	}

	/**
	 * Edits are dropped: no cell is editable, and acceptEdit refuses every change.
	 */
	public void setValueAt(Object o, int i, int j) {
		return;
	}

	public boolean acceptEdit(int row, int column, Object value) {
		return false;
	}

	public void startLoading() {
        loading = true;
    }
    
    public void stopLoading() {
        loading = false;
    }
    
    /**
     *  returns a table column model that applies specific column
     *  widths and values to this model
     */
    @Override
    public TableColumnModel getColumnModel() {  
        return COLUMN_MODEL;
    }
}
