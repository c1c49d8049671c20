/*
 * Backs a read-only Swing table of SchemaGroup rows with icon, name, owner and creation-time
 * columns. Headers and widths are built once into a static column model, which also sets
 * getColumnCount and getColumnName for every instance. getValueAt forwards the list stored by the
 * constructor to getCellValue. getCellValue range-checks the row, casts the element and reads one
 * field chosen by COL_* index, while getColumnClass maps the same indices to the types of those
 * fields.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of SchemaGroup rows. The COL_* constants must match the order in which columns
 * are added to columnModel.
 */
public class TDSchemasModel extends RowListTableModel
{
    private static final int COL_ICON = 0;
    private static final int COL_NAME = 1;
	private static final int COL_OWNER = 2;
	private static final int COL_CREATED = 3;
	private static final int COL_MODIFIED = 4;


    /**
     * One static column model is shared by every instance, so a change to it affects all of them.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    static
    {
		// The block adds four columns, so getColumnCount returns 4 and getColumnName accepts
		// indexes 0 to 3.
		TableColumn col = null;

		// Column 0 holds the icon, with a single-space header and 20 pixels against 150 for the
		// text and time columns.
		col = new TableColumn();  col.setHeaderValue(" ");	col.setPreferredWidth(20);
		columnModel.addColumn(col);

		col = new TableColumn();  col.setHeaderValue(Messages.get("TDSchemasModel.columnName", "Name"));	col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();  col.setHeaderValue(Messages.get("TDSchemasModel.columnOwner", "Owner"));	col.setPreferredWidth(150);
		columnModel.addColumn(col);

		col = new TableColumn();  col.setHeaderValue(Messages.get("TDSchemasModel.columnCreated", "Created"));	col.setPreferredWidth(150);
		columnModel.addColumn(col);
    }


    /**
     * The constructor's list itself; null reads as zero rows.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    /**
     * Fetched once per model and returned for every row's icon cell.
     */
    private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_SCHEMA");


    public TDSchemasModel (ArrayList rows)
    {
		// The name array is sized from the shared column model, so the two counts stay in step.
		super(new String[columnModel.getColumnCount()], rows);
        // Kept by reference, so later changes the caller makes to the list show up in getRowCount
        // and getValueAt.
        this.rows = rows;
    }


	@Override
	public int getRowCount()
    {
        // A null row list counts as zero rows.
        return rows == null ? 0 : rows.size();
    }


    @Override
    public Class getColumnClass(int columnIndex)
    {
		Class c = null;

		// Unknown column indexes return a null class.
		switch (columnIndex)
		{
			case COL_ICON:
				c = ImageIcon.class;
				break;

			case COL_NAME:
			case COL_OWNER:
				c = String.class;
				break;

			// Timestamp extends Date, so JTable draws these cells with its default Date renderer.
			case COL_CREATED:
			case COL_MODIFIED:
				c = Timestamp.class;
				break;

			default:
				// do nothing;
		}
        return c ;
    }


    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }


    @Override
    public String getColumnName(int columnIndex)
    {
		TableColumn col = columnModel.getColumn(columnIndex);
        // DefaultTableColumnModel.getColumn throws for an index outside the added columns rather
        // than returning null.
        return col == null ? null :(String)col.getHeaderValue();
    }


    @Override
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }


    public Object getCellValue(Object rows, int row, int col)
    {
        // Returns null for a non-list argument or an out-of-range row.
        if (rows == null || !(rows instanceof List))
        {
            return null;
        }
        List list = (List) rows;
		// With 2 rows, indexes 0 and 1 are read; 2 or -1 returns null.
		if (row < 0 || row >= list.size())
        {
            return null;
        }
		Object retVal = null;
		// Every row must be a SchemaGroup. Any other element throws ClassCastException.
		SchemaGroup schemaGroup = (SchemaGroup) list.get(row);

		// No try surrounds the switch, so a null element throws NullPointerException to the caller
		// from any case that reads a field.
		switch (col)
		{
			case COL_ICON:
				retVal = treeIcon;
				break;

			case COL_NAME:
				retVal =schemaGroup.getName();
				break;

			case COL_OWNER:
				// The owner column shows the group's qualifier.
				retVal =schemaGroup.getQualifier();
				break;

			case COL_CREATED:
				retVal =schemaGroup.createTime;
				break;

			case COL_MODIFIED:
				retVal =schemaGroup.updateTime;
				break;

			default:
				// do nothing;
		}
		return retVal;
    }


    @Override
    public Object getValueAt(int row, int col)
    {
        return getCellValue(rows, row, col);
    }


    @Override
    public void setValueAt(Object value, int row, int col)
    {
        // Edits are ignored, consistent with isCellEditable returning false.
        return;
    }


    /**
     * Always returns false.
     */
    public boolean canSetValueAt(int row, int col, Object value)
    {
        return false;
    }


    /**
     * The loading flag is only ever set by these two methods.
     */
    public void startLoading()
    {
        loading = true;
    }


    public void stopLoading()
    {
        loading = false;
    }


    @Override
    public TableColumnModel getColumnModel()
    {
        // Tables using this share the same TableColumn objects, so a width change in one applies
        // to all.
        return columnModel;
    }



}
