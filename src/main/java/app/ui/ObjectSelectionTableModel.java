/*
 * Table model for a checklist of database objects, with an icon column, a Boolean selection column
 * and a name column. setRows keeps the given list and pairs each object with a copy in the
 * inherited cells list. Edits and the selection helpers change the live objects, and
 * getSelectedPairs compares each against its copy to report what changed. The column model is
 * static, so every instance shares the same three columns.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ObjectSelectionTableModel extends BaseTableModel
{
    /**
     * Built once in the static block; getColumnName reads its header values, so columns 0 and 1
     * report a single space.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList<DbObjectInfo2> rows = null;
    /**
     * Min, max and preferred width all equal this, fixing the icon and checkbox columns at 19
     * pixels.
     */
    public static final int WIDTH = 19;

    static
    {
        TableColumn col = new TableColumn();

        col.setHeaderValue(" ");
        col.setPreferredWidth(WIDTH);
        col.setMaxWidth(WIDTH);
        col.setMinWidth(WIDTH);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(WIDTH);
        col.setMaxWidth(WIDTH);
        col.setMinWidth(WIDTH);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SchemaObjectTypeModel.columnObject", "Object"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
    }

    public ObjectSelectionTableModel(ArrayList<DbObjectInfo2> rows)
    {
        setRows(rows);
    }

    /**
     * Clears the very list handed to setRows, since only the reference was stored; rows must be
     * non-null here, and afterwards the model reports zero rows.
     */
    public void destroy()
    {
        rows.clear();
        rows = null;
    }

    public void setRows(ArrayList<DbObjectInfo2> rows)
    {
        this.rows = rows;

        if (this.rows != null)
        {
            cells.clear();

            for (int i = 0; i < this.rows.size(); ++i)
            {
                DbObjectInfo2 obj = this.rows.get(i);
                // The snapshot taken now is what getSelectedPairs compares against, so calling
                // setRows again resets that baseline.
                Scriptable origVal = obj.copy();
                RowEntry cell = new RowEntry(obj, origVal);

                cells.add(cell);
            }
        }

        fireTableDataChanged();
    }

    /**
     * Changes objects directly rather than through setValueAt, so cells stay unmarked, yet
     * getSelectedPairs still reports them through the snapshot comparison.
     */
    public void setAllSelected(boolean fSelected)
    {
        if (rows != null)
        {
            for (DbObjectInfo2 alert: rows)
            {
                alert.setSelected(fSelected);
            }

            fireTableDataChanged();
        }
    }

    public void invertSelection()
    {
        if (rows != null)
        {
            for (DbObjectInfo2 alert: rows)
            {
                alert.setSelected(!alert.getSelected());
            }

            fireTableDataChanged();
        }
    }

    @Override
    public Class getColumnClass(int column)
    {
        // A Boolean column class lets JTable render and edit column 1 as a checkbox.
        if (column == 0) return ImageIcon.class;
        else if (column == 1) return Boolean.class;
        else return String.class;
    }

    @Override
    public String getColumnName(int column)
    {
        String label = "";

        try
        {
            // An out-of-range column makes getColumn throw, and the catch returns the empty label.
            label = (String)columnModel.getColumn(column).getHeaderValue();
        }
        catch (Exception e) {}

        return label;
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        // Only the checkbox column is editable, and only while the inherited getReorderable() is
        // true.
        return (getReorderable() && column == 1);
    }

    public ArrayList<DbObjectInfo2> getRows()
    {
        return rows;
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }

    @Override
    public int getRowCount()
    {
        int count = 0;

        if (rows != null) count = rows.size();

        return count;
    }

    @Override
    public int getColumnCount()
    {
        int count = 0;

        if (columnModel != null) count = columnModel.getColumnCount();

        return count;
    }

    public void onRowChange(int modelRow) {}   // ignore

    public void onRefresh() {}  // override

    public void onIndexChange(int index) {} // override

    /**
     * Takes the list as a parameter; column 3 or more, a bad row or a null entry yields null, e.g.
     * row 0, column 2 gives the first object's name.
     */
    public Object getCellValue(Object data, int row, int column)
    {
        ArrayList rows = (ArrayList)data;
        Object ret = null;

        if (rows != null && row >= 0 && row < rows.size())
        {
            DbObjectInfo2 obj = (DbObjectInfo2)rows.get(row);

            if (obj == null) ret = null;
            else if (column == 0) ret = obj.getTypeIcon();
            else if (column == 1) ret = Boolean.valueOf(obj.isSelected());
            else if (column == 2) ret = obj.getName();
        }
        else
        {
            ret = null;
        }

        return ret;
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        Object value = null;

        if (rows != null)
        {
            value = getCellValue(rows, row, column);
        }

        return value;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column)
    {
        // Bounds are checked against cells, not rows; nothing changes unless isCellChanged reports
        // a new value, and a change marks the cell modified and notifies listeners of that single
        // row.
        if (cells != null && row >= 0 && row < cells.size())
        {
            RowEntry cell = getRowObject(row);
            DbObjectInfo2 obj = (DbObjectInfo2)cell.getObject();

            if (isCellChanged(row, column, aValue))
            {
                if (column == 1) obj.setSelected(((Boolean)aValue).booleanValue());
                else if (column == 2) obj.setName(((String)aValue));

                cell.modified = true;
                fireTableChanged(new TableModelEvent(this, row));
            }
        }
    }

    /**
     * Returns two parallel lists, snapshots then live objects, so index i in both is the same row;
     * with three rows and only row 1 toggled, each list holds one element.
     */
    public ArrayList[] getSelectedPairs()
    {
        ArrayList original = new ArrayList();
        ArrayList current = new ArrayList();
        ArrayList[] tuple = new ArrayList[]{original, current};

        for (int i = 0; i < cells.size(); ++i)
        {
            RowEntry cell = getRowObject(i);
            DbObjectInfo2 before = (DbObjectInfo2)cell.getOriginal();
            DbObjectInfo2 after = (DbObjectInfo2)cell.getObject();

            if (DbObjectInfo2.isChanged(before, after))
            {
                original.add(cell.getOriginal());
                current.add(cell.getObject());
            }
        }


        return tuple;
    }
}
