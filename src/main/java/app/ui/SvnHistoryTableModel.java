/*
 * Read-only two-column table model listing the changed paths of a Subversion log entry, showing a
 * change-type label and the path. setEntries keeps the full list and a filtered list of paths
 * under the panel's base path. Every row lookup goes through getItems, which picks one of the two
 * lists from the panel's hide-unrelated checkbox at the moment of the call. The row editing hooks
 * inherited from BaseTableModel do nothing.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.tmatesoft.svn.core.SVNLogEntryPath;

class SvnHistoryTableModel extends BaseTableModel
{
    /**
     * Both lists are null until setEntries runs; getRowCount reports 0 in that state.
     */
    List<SVNLogEntryPath> allEntries;
    List<SVNLogEntryPath> filteredEntries;
    private DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    final SvnHistoryPanel panel;

    public SvnHistoryTableModel(SvnHistoryPanel panel)
    {
        this.panel = panel;

        TableColumn tc;

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("SvnHistoryPanel.columnAction", "Action"));
        tc.setPreferredWidth(60);
        columnModel.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("SvnHistoryPanel.columnPath", "Path"));
        tc.setPreferredWidth(700);
        columnModel.addColumn(tc);
    }

    @Override
    public void addRow()
    {
    }

    /**
     * entries must not be null, since the loop iterates it directly; the full list is stored by
     * reference.
     */
    public void setEntries(List<SVNLogEntryPath> entries)
    {
        this.allEntries = entries;
        this.filteredEntries = new ArrayList<SVNLogEntryPath>();

        for (SVNLogEntryPath item : entries)
        {
            if (SvnHistoryPanel.isAncestorPath(panel.basePath, item.getPath()))
            {
                filteredEntries.add(item);
            }
        }

        fireTableDataChanged();
    }

    /**
     * Needed after the checkbox changes, because getItems then returns the other list and row
     * indices refer to different entries; rowsChanged is not used.
     */
    public void refresh(boolean rowsChanged)
    {
        fireTableDataChanged();
    }

    @Override
    public void moveRowUp(int row)
    {
    }

    @Override
    public void removeRow2(int row)
    {
    }

    List<SVNLogEntryPath> getItems()
    {
        return panel.hideUnrelatedBox.isSelected() ? filteredEntries : allEntries;
    }

    @Override
    public int getRowCount()
    {
        return getItems() == null ? 0 : getItems().size();
    }

    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
        return (String) columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    public SVNLogEntryPath getEntry(int rowIndex)
    {
        return getItems().get(rowIndex);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        switch (columnIndex)
        {
        case 0:
            return String.class;
        case 1:
            return String.class;
        default:

        }
        return String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // rowIndex indexes whichever list getItems currently returns.
        SVNLogEntryPath entry = getEntry(rowIndex);
        switch (columnIndex)
        {
        case 0:
            return SvnHistoryPanel.getChangeTypeLabel(entry.getType());
        case 1:
            return entry.getPath();
        default:
            return null;

        }
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }
}
