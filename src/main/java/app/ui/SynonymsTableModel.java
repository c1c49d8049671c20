/*
 * Read-only table model for synonym rows, showing an icon, schema, name, base object schema and
 * base object name. Column titles and widths live in one static column model, built once and
 * shared by every instance. Row data comes from the list passed in, read as SynonymInfo objects.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class SynonymsTableModel extends RowListTableModel {
    /**
     * Static, so every table using this model shares the same TableColumn objects, and changing
     * one changes them for all.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    static {
        TableColumn column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DerbySynonymsModel.columnSchema", "Schema"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DerbySynonymsModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DerbySynonymsModel.columnBaseObjSchema", "Base Object Schema"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);

        column = new TableColumn();        
        column.setHeaderValue(Messages.get("DerbySynonymsModel.columnBaseObjName", "Base Object Name"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
    }

    private ImageIcon synonymIcon;

	private ArrayList rowList = null;
	private boolean busy = false;
	
    
	public SynonymsTableModel(ArrayList al) {
		// The superclass gets a String array sized to the five columns, with every entry null,
		// plus the same row list.
		super(new String[columnModel.getColumnCount()], al);
		synonymIcon = EditorResources.getIcon("TREE_CONN_SYNONYM");
		rowList = al;
	}

    @Override
    public int getRowCount() {
        int rowcount = 0;
        // A null list counts as zero rows.
        if (rowList != null)
            rowcount = rowList.size();
        return rowcount;
    }

    @Override
    public Class getColumnClass(int columnIndex) {

        if (columnIndex == 0) {
            return ImageIcon.class;
        }
        if (columnIndex == 1) {
            return String.class;
        }
        if (columnIndex == 2) {
            return String.class;
        }
        if (columnIndex == 3) {
            return String.class;
        }
        if (columnIndex == 4) {
            return String.class;
        }
        // Indexes outside 0 to 4 have no class and return null.
        return null;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int index) {
        // The cast holds because every header set in the static block is a String.
        return (String)columnModel.getColumn(index).getHeaderValue();    
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex) {
        boolean cellEditable = false;
        return cellEditable;
    }

	public Object getCellValue(Object rowData, int rowIndex, int columnIndex) {

		ArrayList rows = (ArrayList) rowData;
		// A null list or a negative or out-of-range row gives null, while a valid row with an
		// unknown column gives an empty string. Example: with two rows, row 2 gives null, but row
		// 1, column 7 gives "".
		if (rows != null && (rowIndex >= 0) && (rowIndex < rows.size())) {
			SynonymInfo row = (SynonymInfo) rows.get(rowIndex);
			if (columnIndex == 0) {
				// Every row shares the one icon loaded in the constructor.
				return synonymIcon;
			}
			if (columnIndex == 1) {
				return row.owner2;
			}
			if (columnIndex == 2) {
				return row.name;
			}
			if (columnIndex == 3) {
				return row.targetOwner;
			}
			if (columnIndex == 4) {
				return row.targetName;
			}
			return "";
		}
		return null;
	}


    @Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rowList != null) {
			return getCellValue(rowList, rowIndex, columnIndex);
		}
        return null;
	}

    /**
     * Edits are ignored, in line with isCellEditable, which always returns false.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    public boolean canEditCell(int rowIndex, int columnIndex, Object targetDatabase) {
		boolean editable = false;
        return editable;
	}
    
	public void startBusy() {
        busy = true;
    }

	public void stopBusy() {
        busy = false;
    }
	
	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}
}
