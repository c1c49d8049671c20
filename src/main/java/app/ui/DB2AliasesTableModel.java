/*
 * Table model showing DB2 aliases as read-only rows of six columns: an icon, owner, name, target
 * owner, target name and creation time. Rows are SynonymInfo objects in the list passed to the
 * constructor, and cells are read straight from that list. Column names, count and widths all come
 * from one static column model built when the class loads.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2AliasesTableModel
    extends RowListTableModel
{
    /**
     * Static, so every instance, and every table using getColumnModel, shares the same TableColumn
     * objects; a width change made through one table shows in all of them.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    static
    {
        final TableColumn node = new TableColumn();
        node.setHeaderValue(" ");
        node.setPreferredWidth(20);
        columnModel.addColumn(node);

        final TableColumn owner = new TableColumn();
        owner.setHeaderValue(Messages.get("DB2AliasesModel.columnOwner", "Owner"));
        owner.setPreferredWidth(100);
        columnModel.addColumn(owner);

        final TableColumn name = new TableColumn();
        name.setHeaderValue(Messages.get("DB2AliasesModel.columnName", "Name"));
        name.setPreferredWidth(175);
        columnModel.addColumn(name);

        final TableColumn targetOwner = new TableColumn();
        targetOwner.setHeaderValue(Messages.get("DB2AliasesModel.columnObjOwner", "Object Owner"));
        targetOwner.setPreferredWidth(100);
        columnModel.addColumn(targetOwner);

        final TableColumn targetName = new TableColumn();
        targetName.setHeaderValue(Messages.get("DB2AliasesModel.columnObjName", "Object Name"));
        targetName.setPreferredWidth(175);
        columnModel.addColumn(targetName);

        final TableColumn createTime = new TableColumn();
        createTime.setHeaderValue(Messages.get("DB2AliasesModel.columnCreated", "Created"));
        createTime.setPreferredWidth(150);
        columnModel.addColumn(createTime);
    }

    /**
     * Holds the constructor's list by reference; a null list gives zero rows and null cells.
     */
    private ArrayList rows81 = null;
    private boolean loading = false;

    private ImageIcon synonymIcon = EditorResources.getIcon("TREE_CONN_SYNONYM");

    public DB2AliasesTableModel(
        final ArrayList tables)
    {
        // The String array passed to the parent has one null entry per column in the column model,
        // six in all.
        super(new String[columnModel.getColumnCount()], tables);

        rows81 = tables;
    }

    public int getRowCount()
    {
        int count = 0;

        if (rows81 != null)
            count = rows81.size();

        return count;
    }

    public Class getColumnClass(
        final int column)
    {
        // Column 0 reports ImageIcon and column 5 Timestamp, so JTable picks matching renderers;
        // any column outside 0 to 5 reports null.
        if (column == 0)
            return ImageIcon.class;
        else if (column == 1)
            return String.class;
        else if (column == 2)
            return String.class;
        else if (column == 3)
            return String.class;
        else if (column == 4)
            return String.class;
        else if (column == 5)
            return Timestamp.class;

        return null;
    }

    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    public String getColumnName(
        final int column)
    {
        return (String) columnModel.getColumn(column).getHeaderValue();
    }

    public boolean isCellEditable(
        final int row,
        final int column)
    {
        return (false);
    }

    /**
     * Reads from the list argument, not the field. A null list or an out-of-range row returns
     * null, so callers need no bounds check. Every element must be a SynonymInfo, or the cast
     * throws.
     */
    public Object getCellValue(
        final Object rows,
        final int row,
        final int column)
    {
        ArrayList rows81 = (ArrayList) rows;

        if (rows81 == null  ||  row < 0  ||  row >= rows81.size())
            return null;

        final SynonymInfo synonym = (SynonymInfo) rows81.get(row);

        if (column == 0)
            return synonymIcon;
        else if (column == 1)
            return synonym.owner2;
        else if (column == 2)
            return synonym.name;
        else if (column == 3)
            return synonym.targetOwner;
        else if (column == 4)
            return synonym.targetName;
        else if (column == 5)
            return synonym.createTime;

        return "";
    }

    public Object getValueAt(
        final int row,
        final int column)
    {
        if (rows81 != null)
            return getCellValue(rows81, row, column);

        return null;
    }

    /**
     * Edits are discarded; with isCellEditable and isEditableAt both returning false, no cell
     * changes through the table.
     */
    public void setValueAt(
        final Object value,
        final int row,
        final int column)
    {
    }

    public boolean isEditableAt(
        final int row,
        final int column,
        final Object data)
    {
        return (false);
    }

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
        return columnModel;
    }
}
