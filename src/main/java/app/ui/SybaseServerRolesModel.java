/*
 * Read-only table model listing server roles as an icon column and a name column. Headers and
 * widths come from one static DefaultTableColumnModel shared by all instances. Each cell is read
 * from the ServerRole at that row of the stored list.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SybaseServerRolesModel extends RowListTableModel
{
    /**
     * The column order set here fixes the indexes 0 and 1 that getColumnClass and getCellValue
     * test.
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
        col.setHeaderValue(Messages.get("SybaseServerRolesModel.columnName", "Name"));
        col.setPreferredWidth(175);
        columns.addColumn(col);
    }

    private java.util.ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon icon;

    public SybaseServerRolesModel(java.util.ArrayList rows)
    {
		// Passes a name array sized to the two shared columns; the displayed names are served by
		// getColumnName.
		super(new String[columns.getColumnCount()], rows);

		icon = EditorResources.getIcon("TREE_CONN_SERVERROLES");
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
     * Any index other than 0 or 1 returns null.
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
     * A null list or a row outside 0 to size-1 gives null; a valid row with a column past 1 gives
     * an empty string. Each element is cast to ServerRole.
     */
    public Object getCellValue(Object rows, int row, int col)
    {
        java.util.ArrayList rowList = (java.util.ArrayList)rows;

        if ((rowList != null) &&
            ((row >= 0) && (row < rowList.size())))
        {
            ServerRole role = (ServerRole)rowList.get(row);
            if (col == 0)
            {
                return icon;
            }
            else
            if (col == 1)
            {
                return role._name;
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
            return getCellValue(rows, row, col);
        }
        else
        {
            return null;
        }
    }

    /**
     * Edits are ignored, consistent with isCellEditable and acceptsValue returning false.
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
        // Returns the shared static model, so changes through it reach every instance.
        return columns;
    }
}
