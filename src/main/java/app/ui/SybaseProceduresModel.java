/*
 * Read-only table model listing stored procedures with an icon, owner, name, transaction mode and
 * creation time. Column headers and widths live in one static DefaultTableColumnModel shared by
 * every instance, and getColumnCount and getColumnName read from it. Cell values come from the
 * StoredProcedure at each row of the list held in the rows field.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SybaseProceduresModel extends RowListTableModel
{
    /**
     * Built once in the static block; the order of the addColumn calls fixes the indexes 0 to 4
     * that getColumnClass and getCellValue test.
     */
    private static final DefaultTableColumnModel columns;
    static
    {
        columns = new DefaultTableColumnModel();

        // define columns
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columns.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SybaseProceduresModel.columnOwner", "Owner"));
        col.setPreferredWidth(100);
        columns.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SybaseProceduresModel.columnName", "Name"));
        col.setPreferredWidth(175);
        columns.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SybaseProceduresModel.columnTransMode", "Tran Mode"));
        col.setPreferredWidth(175);
        columns.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SybaseProceduresModel.columnCreated", "Created"));
        col.setPreferredWidth(150);
        columns.addColumn(col);
    }

    /**
     * The same list reference passed to the superclass; getRowCount and getValueAt read it here.
     */
    private java.util.ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon icon;

    public SybaseProceduresModel(java.util.ArrayList rows)
    {
		// Passes a name array sized to the shared column model; the displayed names come from
		// getColumnName.
		super(new String[columns.getColumnCount()], rows);

		icon = EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");
        this.rows = rows;
    }

// Methods ===================================================================

	public int getRowCount()
	{
		// A null list counts as zero rows.
		int i = 0;
		if (rows != null)
		{
			i = rows.size();
		}
		return i;
	}

    /**
     * Classes follow the column order in the static model; any index past 4 returns null.
     */
    public Class getColumnClass(int col)
    {
        if (col == 0)
        {
            return ImageIcon.class;
        }
        else if (col == 1)
        {
            return String.class;
        }
        else if (col == 2)
        {
            return String.class;
        }
        else if (col == 3)
        {
            return String.class;
        }
        else if (col == 4)
        {
            return java.sql.Timestamp.class;
        }
        else
        {
            return null;
        }
    }

    public int getColumnCount()
    {
        return columns.getColumnCount();
    }

    public String getColumnName(int column)
    {
        TableColumn col = columns.getColumn(column);
        return (String)col.getHeaderValue();
    }

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    /**
     * A null list or a row outside 0 to size-1 gives null; an in-range row with a column past 4
     * gives an empty string. Each element is cast to StoredProcedure.
     */
    public Object getCellValue(Object rows, int row, int col)
    {
        java.util.ArrayList rowList = (java.util.ArrayList)rows;

        if ((rowList != null) &&
            ((row >= 0) && (row < rowList.size())))
        {
            StoredProcedure sp = (StoredProcedure)rowList.get(row);
            if (col == 0)
            {
                return icon;
            }
            else
            if (col == 1)
            {
                return sp._schema;
            }
            else
            if (col == 2)
            {
                return sp._name;
            }
            else
            if (col == 3)
            {
                return sp.chainMode;
            }
            else
            if (col == 4)
            {
                return sp.createTime;
            }
        }
        else
        {
            return null;
        }
        return "";
    }

    public Object getValueAt(int row, int col)
    {
        if (rows != null)
        {
            // Passes the model's own list as the rows argument.
            return getCellValue(rows, row, col);
        }
        else
        {
            return null;
        }
    }

    /**
     * Does nothing, matching isCellEditable and acceptsValue, which refuse every edit.
     */
    public void setValueAt(Object value, int row, int col)
    {
	}

    public boolean acceptsValue(int row, int col, Object value)
    {
		return false;
	}

    public void startLoading()
    {    
		loading = true;
	}

    public void stopLoading()
    { 
		loading = false;
	}

    // TableColumnModel
    public TableColumnModel getColumnModel()
    {
        // Returns the shared static model, so column changes made through it affect every
        // instance.
        return columns;
    }
}
