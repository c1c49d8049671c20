/*
 * Backs a read-only four-column Swing table of stored procedures, one StoredProcedure per row,
 * from the ArrayList passed to the constructor. The static block builds a single column model that
 * every instance shares and that getColumnCount, getColumnName and getColumnModel read. A JTable
 * calls getRowCount and getValueAt, and getValueAt passes the stored list to getCellValue, which
 * returns the shared icon, the _schema, the _name or the createTime field by column index. No cell
 * can be edited and acceptsValue always refuses.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of stored procedures. The columns are icon, owner, name and creation time.
 */
public class SyAnyProceduresModel extends RowListTableModel
{
	/**
	 * One column model is shared by every instance. Its column order must match getColumnClass and
	 * getCellValue.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();	
	/**
	 * The caller's list, read on every getRowCount and getValueAt call rather than copied.
	 */
	private ArrayList rows = null;
	private boolean     busy            = false;
    /**
     * Created once per instance by the field initializer and returned for column 0 of every row.
     */
    private ImageIcon   procedureIcon     = EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");

    static
    {
        TableColumn column = new TableColumn();
        // The blank header leaves the 20-pixel icon column without a title.
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("SyAnyProceduresModel.columnOwner", "Owner"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("SyAnyProceduresModel.columnName", "Name"));
        column.setPreferredWidth(200);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("SyAnyProceduresModel.columnCreated", "Created"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
    }
	
	public SyAnyProceduresModel(ArrayList rows) {
        // The array holds nulls. Only its length matters, and the headers come from getColumnName.
        super(new String[columnModel.getColumnCount()], rows);
        // Set here because getRowCount and getValueAt read this field, not the base class.
        this.rows = rows;
	}

	/**
     * Returns row count
     */
    public int getRowCount()
    {
        int numRows = 0;
        // A null row list gives an empty table instead of failing.
        if(rows != null) {
            numRows = rows.size();
        }
        return numRows;
    }

    /**
     * Returns correct class for values in column
     */
    public Class getColumnClass(int column)
    {
        // Indexes outside 0 to 3 return null. Column 3 is declared as Timestamp to match
        // createTime.
        Class rc = null;

        if (column == 0)
        {
            rc = ImageIcon.class;
        }
        else if (column == 1)
        {
            rc = String.class;
        }
        else if (column == 2)
        {
        	rc = String.class;
        }
        else if(column == 3)
        {
        	// Timestamp extends java.util.Date, so a JTable walks up the class and uses its Date
        	// renderer for column 3.
        	rc = Timestamp.class;
        }

        return rc;
    }

    /**
     * Returns column count.
     */
    public int getColumnCount()
    {
        // This is 4, the columns added in the static block, unless a caller changes the shared
        // model.
        return columnModel.getColumnCount();
    }

    /**
     * Returns column name.
     */
    public String getColumnName(int column)
    {
        // The header value is cast to String, so every header must be set as a String.
        return (String)columnModel.getColumn(column).getHeaderValue();
    }

    /**
     * Returns true if specified cell is editable.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) 
    {
    	// The table is read-only, so setValueAt does nothing.
    	return false;
    } 

    /**
     * Returns value in an object depending on column.
     */
    public Object getCellValue(Object argRows, int row, int column)
    {
    	// Anything other than an ArrayList or null throws ClassCastException here.
    	ArrayList rs = (ArrayList) argRows;
        Object rc = null;

        // An out-of-range row or a null list gives null. An unknown column on a valid row gives an
        // empty string.
        if (rs != null && row >= 0 && row < rs.size())
        {
        	// Throws ClassCastException if an element is not a StoredProcedure.
        	StoredProcedure tp = (StoredProcedure)rs.get(row);

            if (column == 0)
            {
                rc = procedureIcon;
            }
            else if (column == 1)
            {
                // The Owner column shows the procedure's _schema field.
                rc = tp._schema;
            }
            else if (column == 2)
            {
                rc = tp._name;
            }
            else if (column == 3)
            {
            	// The creation time is returned as stored, so a null shows as an empty cell.
            	rc = tp.createTime;
            }
            else if (column == 4)
            {
                rc = "";
            }
            else // invalid column index
            {
            	rc = "";
            }
        }
        else
        // invalid row index
        {
            // For example, with five procedures, row 5 lands here and the cell is empty, while row
            // 4 with column 9 gets "".
            rc = null;
        }

        return rc;
    }

    /**
     * Returns value in an object depending on column.
     */
    public Object getValueAt(int row, int column)
    {
        Object rc = null;

        if (rows != null) {
        	rc = getCellValue(rows, row, column);
        }

        return rc;
    }

    /**
     * Does nothing; cells are read-only.
     */
    public void setValueAt(Object value, int row, int column)
    {
    }
    
    /**
     * Checks if the value is acceptable for this column. 
     * @param col the column index, begins with 0 from left.
     * @return true if succeed, false if failed.
     */
    public boolean acceptsValue(int row, int col, Object val)
    {
    	// This always returns false, because no cell accepts a value.
    	boolean rc = false;

        return rc;
    } 
    
    public void setBusy()
    {
        busy = true;
    }

    public void clearBusy()
    {
        busy = false;
    }

	/**
	 * This returns the shared static model, so changes to it affect every instance.
	 */
	public TableColumnModel getColumnModel() {
		return columnModel;
	}

}
