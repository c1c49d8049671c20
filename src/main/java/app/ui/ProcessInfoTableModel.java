/*
 * Table model listing server sessions, held as RecordData rows, in seven read-only columns: an
 * icon, process id, status, login, host, program and command. Headers and widths live in one
 * static DefaultTableColumnModel filled by the static block and shared by every instance.
 * getColumnCount, getColumnName and the constructor's header array all read their sizes from it.
 * getValueAt delegates to valueOfRow, which turns the process id into an Integer and shows a local
 * label when the host is empty.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ProcessInfoTableModel extends RowListTableModel
{
    /**
     * Static and shared, so every instance returns the same column model and any change to it
     * shows in all of them. This initializer runs before the static block below, so the block
     * fills the model before any constructor runs.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList processList = null;
    private boolean loading = false;
    private ImageIcon connectedIcon = EditorResources.getIcon("TREE_CONN_PROCESS");

    public ProcessInfoTableModel(ArrayList processList)
    {
        // By construction time the static block has added its seven columns, so the header array
        // has length 7.
        super(new String[columnModel.getColumnCount()], processList);
        this.processList = processList;
    }

    @Override
    public int getRowCount()
    {
        // A null list reports zero rows instead of failing.
        int count = 0;
        if (processList != null)
        {
            count = processList.size();
        }

        return count;
    }

    @Override
    public Class getColumnClass(int column)
    {
        if (column == 0)
        {
            return ImageIcon.class;
        }
        else if (column == 1)
        {
            return Integer.class;
        }
        else if (column == 2)
        {
            return String.class;
        }
        else if (column == 3)
        {
            return String.class;
        }
        else if (column == 4)
        {
            return String.class;
        }
        else if (column == 5)
        {
            return String.class;
        }
        else
        {
            return column == 6 ? String.class : null;
        }
    }

    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
        return (String)columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        return false;
    }

    /**
     * A null list or an out-of-range row gives null. Column indices past 6 that reach the last
     * branch give an empty string.
     */
    public Object valueOfRow(Object rows, int row, int column)
    {
        ArrayList list = (ArrayList)rows;
        if (list != null && row >= 0 && row < list.size())
        {
            RecordData session = (RecordData)list.get(row);
            if (column == 0)
            {
                return connectedIcon;
            }
            else
            {
                if (column == 1)
                {
                    Object value = null;

                    Integer id;
                    try
                    {
                        // For example, "57" becomes 57; if the conversion throws, as it does for a
                        // non-numeric value, the cell is null rather than an error.
                        id = Integer.valueOf(session.processId);
                    }
                    catch (Exception e)
                    {
                        id = null;
                    }

                    return id;
                }
                else
                {
                    if (column == 2)
                    {
                        return session.status;
                    }
                    else if (column == 3)
                    {
                        return session.user;
                    }
                    else if (column == 4)
                    {
                        String host = session.host;
                        // A null or empty host is shown as SchemaStrings.local.
                        if (host != null && !host.equals(""))
                        {
                            return session.host;
                        }
                        else
                        {
                            return SchemaStrings.local;
                        }
                    }
                    else if (column == 5)
                    {
                        return session.application;
                    }
                    else
                    {
                        return column == 6 ? session.command : "";
                    }
                }
            }
        }
        else
        {
            return null;
        }
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        return processList != null ? valueOfRow(processList, row, column) : null;
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
    }

    public boolean acceptsValue(int row, int column, Object value)
    {
        return false;
    }

    public void beginLoading()
    {
        loading = true;
    }

    public void endLoading()
    {
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }

    /**
     * Columns are added in index order, and that order must match the indices used by
     * getColumnClass and valueOfRow. The icon column has a blank header and a narrow width of 20.
     */
    static
    {
        TableColumn column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSProcessInfoModel.columnProcessID", "Process ID"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSProcessInfoModel.columnStatus", "Status"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSProcessInfoModel.columnLogin", "Login"));
        column.setPreferredWidth(200);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSProcessInfoModel.columnHost", "Host"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSProcessInfoModel.columnProgram", "Program"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSProcessInfoModel.columnCommand", "Command"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
    }
}
