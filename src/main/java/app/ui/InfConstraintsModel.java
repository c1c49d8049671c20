/*
 * Supplies a read-only Swing table model for a list of ConstraintInfo rows, showing an icon, the
 * owning table's schema and name, the constraint name and type, two referenced-table fields and a
 * comment. The eight columns live in one static column model built when the class loads.
 * getColumnCount, getColumnName and getColumnModel all read that model, so the header count and
 * the column count stay in step. A table asks getRowCount and then getValueAt for each cell, and
 * getValueAt hands the stored list to cellValue.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class InfConstraintsModel extends RowListTableModel
{
    /**
     * Shared by every instance. The eight headers are read from the message bundle once, when the
     * class loads. Their order must match the indexes used in getColumnClass and cellValue.
     */
    private static final DefaultTableColumnModel columnModel;

    /**
     * Holds the same list the superclass receives. Every count and cell lookup here reads this
     * reference, so null shows as an empty table.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    /**
     * Looked up once per instance at construction. Column 0 returns this same object for every
     * row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_CONSTRAINT");

    static
    {
        columnModel = new DefaultTableColumnModel();

        TableColumn column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("InfConstraintsModel.columnOwner", "Owner"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("InfConstraintsModel.columnTable", "Table"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("InfConstraintsModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("InfConstraintsModel.columnType", "Type"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("InfConstraintsModel.columnRefSchema", "Ref Schema"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("InfConstraintsModel.columnRefTable", "Ref Table"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("InfConstraintsModel.columnCheckCond", "Check Condition"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

    }

    public InfConstraintsModel(ArrayList rows)
    {
        // The array holds one null entry per column, eight here. The static block has already
        // filled the model, because class initialisation always finishes before any constructor
        // runs.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = rows;
    }

    @Override
    public int getRowCount()
    {
        int size = 0;
        if (rows != null)
            size = rows.size();
        return size;
    }

    @Override
    public Class getColumnClass(int colIndex)
    {
        // Column 0 reports ImageIcon so JTable's default icon renderer draws it. Columns 1 to 7
        // are text, and an index of 8 or more returns null.
        if (colIndex == 0)
            return ImageIcon.class;
        else if (colIndex == 1)
            return String.class;
        else if (colIndex == 2)
            return String.class;
        else if (colIndex == 3)
            return String.class;
        else if (colIndex == 4)
            return String.class;
        else if (colIndex == 5)
            return String.class;
        else if (colIndex == 6)
            return String.class;
        else if (colIndex == 7)
            return String.class;
        else
            return null;
    }

    @Override
    public int getColumnCount()
    {
        // Reads the static model, so every instance reports 8 whatever array went to the
        // superclass.
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int colIndex)
    {
        // The index must be 0 to 7, because DefaultTableColumnModel.getColumn throws for anything
        // outside that range.
        return (String)columnModel.getColumn(colIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int colIndex)
    {
        // Always false, so JTable never opens a cell editor, and setValueAt is not reached through
        // the table's own editing.
        return false;
    }

    /**
     * Returns null for a row outside the list and "" for any column not handled. Columns 1 and 2
     * show schema and name from cdT, and column 3 the constraint name. Column 7, headed "Check
     * Condition", shows the comment field.
     */
    public Object cellValue(Object rows, int rowIndex, int colIndex)
    {
        // The parameter shadows the field, so any list can be passed in. getValueAt passes the
        // field.
        ArrayList<?> tmprows = (ArrayList<?>)rows;
        if (tmprows != null && rowIndex >= 0 && rowIndex < tmprows.size())
        {
            // Every element must be a ConstraintInfo, or the cast throws. Columns 1 and 2 also
            // dereference the row's table reference without a null check.
            ConstraintInfo di = (ConstraintInfo)tmprows.get(rowIndex);
            if (colIndex == 0)
                return icon;
            else if (colIndex == 1)
                return di.table._schema;
            else if (colIndex == 2)
                return di.table._name;
            else if (colIndex == 3)
                return di._name;
            else if (colIndex == 4)
            {
                // Type codes are 0 primary key, 1 foreign key, 2 unique and 3 check. Any other
                // code shows "UNKNOWN".
                if (di._type == ConstraintInfo.CHECK)
                    return "CHECK";
                else if (di._type == ConstraintInfo.FOREIGN_KEY)
                    return "FOREIGN KEY";
                else if (di._type == ConstraintInfo.PRIMARY_KEY)
                    return "PRIMARY KEY";
                else if (di._type == ConstraintInfo.UNIQUE)
                    return "UNIQUE";
                else
                    return "UNKNOWN";
            }
            else if (colIndex == 5)
            {
                // Columns 5 and 6 show the referenced table's schema and name. They fall through
                // to "" when storage is null.
                if (di.storage != null)
                    return di.storage._schema;
            }
            else if (colIndex == 6)
            {
                if (di.storage != null)
                    return di.storage._name;
            }
            else if (colIndex == 7)
                return di.comment;

            // Reached for column 5 or 6 when storage is null, and for any index past 7. For
            // example, row 0 column 9 gives "" while row -1 falls to the null below.
            return "";
        }
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int colIndex)
    {
        if (rows != null)
        {
            // cellValue does its own row range check, so an out-of-range row also yields null
            // here.
            final Object result = cellValue(rows, rowIndex, colIndex);
            return result;
        }
        return null;
    }

    /**
     * Edits are ignored, which keeps the table read-only.
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int colIndex)
    {
    }

    /**
     * Refuses every proposed change, in line with isCellEditable.
     */
    public boolean canEdit(int row, int col, Object newValue)
    {
        return false;
    }

    /**
     * Marks a load in progress, and stopLoading clears it. Neither call fires a table event or
     * changes any cell value.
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
        // Returns the shared static instance, not a copy. Width or order changes a caller makes
        // here are seen by every table built on this class.
        return columnModel;
    }
}
