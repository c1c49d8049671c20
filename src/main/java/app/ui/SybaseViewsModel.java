/*
 * Read-only table model that lists views, one TableInfo2 per row, with columns for an icon, owner,
 * name and creation time. Headers and widths live in one static column model shared by every
 * instance. Column indexes 0 to 3 must stay in step across COLUMNS, getColumnClass and
 * getCellValue. getValueAt forwards to getCellValue with the row list given to the constructor.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SybaseViewsModel extends RowListTableModel
{
    /**
     * Built once when the class loads; the header texts come from Messages, with English
     * fallbacks.
     */
    private static final DefaultTableColumnModel COLUMNS
	= new DefaultTableColumnModel();

    static
    {
	// Icon
	TableColumn col0 = new TableColumn();
	col0.setHeaderValue(" ");
	col0.setPreferredWidth(20);
	COLUMNS.addColumn(col0);

	// Owner
	TableColumn col1 = new TableColumn();
	col1.setHeaderValue(Messages.get("SybaseViewsModel.columnOwner",
                                         "Owner"));
	col1.setPreferredWidth(100);
	COLUMNS.addColumn(col1);

	// Name
	TableColumn col2 = new TableColumn();
	col2.setHeaderValue(Messages.get("SybaseViewsModel.columnName",
                                         "Name"));
	col2.setPreferredWidth(175);
	COLUMNS.addColumn(col2);

	// Created Time
	TableColumn col3 = new TableColumn();
	col3.setHeaderValue(Messages.get("SybaseViewsModel.columnCreated",
                                         "Created"));
	col3.setPreferredWidth(150);
	COLUMNS.addColumn(col3);
    }

    private ArrayList viewRows = null;
    private boolean loading = false;
    private ImageIcon viewsIcon = EditorResources.getIcon("TREE_CONN_VIEWS");

    public SybaseViewsModel(ArrayList rows)
    {
	// The superclass receives an array of null names sized to the column count, which is four
	// here; column names are served from COLUMNS by getColumnName instead.
	super(new String[COLUMNS.getColumnCount()],rows);
	viewRows = rows;
    }

    public int getRowCount()
    {
	// A null row list counts as zero rows rather than failing.
	if(viewRows != null)
	{
	    return viewRows.size();
	}
	else
	{
	    return 0;
	}
    }

    public Class getColumnClass(int columnIndex)
    {
	if(columnIndex == 0) // icon
	{
	    return ImageIcon.class;
	}
	else if(columnIndex == 1) // owner
	{
	    return String.class;
	}
	else if(columnIndex == 2) // name
	{
	    return String.class;
	}
	else if(columnIndex == 3) // Created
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
	return COLUMNS.getColumnCount();
    }

    public String getColumnName(int column)
    {
	return (String)COLUMNS.getColumn(column).getHeaderValue();
    }

    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
	return false; // no cell editable
    }

    public Object getCellValue(Object OBJ, int rowIndex, int columnIndex)
    {
        ArrayList rows = (ArrayList)OBJ;
	if(rows == null) return null;

	// Out-of-range rows return null; for example, with three rows, index 3 returns null while
	// index 2 reads the third TableInfo2.
	if(rowIndex < 0 || rowIndex >= rows.size()) return null;

	TableInfo2 viewinfo = (TableInfo2)rows.get(rowIndex);

	if(columnIndex == 0)
	{
	    return viewsIcon;
	}
	else if(columnIndex == 1)
	{
	    // The owner column shows the view's _schema value.
	    return viewinfo._schema;
	}
	else if(columnIndex == 2)
	{
	    return viewinfo._name;
	}
	else if(columnIndex == 3)
	{
	    return viewinfo.createTime;
	}
	else
	{
	    // Column indexes past 3 yield an empty string here, while getColumnClass returns null for
	    // them.
	    return "";
	}
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {
	if(viewRows != null)
	{
	    return getCellValue(viewRows,rowIndex,columnIndex);
	}
	else
	{
	    return null;
	}
    }

    /**
     * Edits are ignored; together with isCellEditable and setCellAt returning false, this keeps
     * the model read-only.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
    }

    public boolean setCellAt(int rowIndex, int columnIndex, Object value)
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

    public TableColumnModel getColumnModel()
    {
	return COLUMNS;
    }
}
