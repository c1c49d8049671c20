/*
 * Table model that lists privilege grants with an icon, a mode cell and the privilege name,
 * recording edits without changing the rows list. Each edited row gets a RowEntry in the overrides
 * map, keyed by the original grant and holding an edited copy; getValueAt shows the copy and pairs
 * its mode with the original one. setValueAt creates or updates that entry and fires a property
 * change named after the privilege, which addListener's subscribers hear only for UNLIMITED
 * TABLESPACE. partitionMatches later gathers the originals and copies whose modes differ.
 */
package app.ui;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SystemPrivilegeTableModel extends BaseTableModel
{

    /**
     * Shared by all instances: an icon column, a CellValue2 column and the Privileges column.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

    /**
     * Built once when the class loads, so every instance shares these headers and widths;
     * getColumnName and getColumnCount read from here, giving three columns.
     */
    static
    {
        TableColumn col = new TableColumn();

        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(50);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("SystemPrivilegeModel.columnPrivs", "Privileges"));
        col.setPreferredWidth(300);
        columnModel.addColumn(col);
    }

    /**
     * Raw list of PrivilegeGrant objects; setData stores the caller's list itself, so the caller
     * and this model share it.
     */
    private ArrayList rows = new ArrayList();
    /**
     * Maps each original PrivilegeGrant in rows to its RowEntry; setValueAt reads and writes it
     * without a null check, so it must be a map before any edit.
     */
    private HashMap overrides = null;
    /**
     * The event name is the privilege text, so only listeners registered under a matching name are
     * told of a mode change.
     */
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    @Override
    public Class getColumnClass(int columnIndex)
    {
        // Stays null for any index other than 0, 1 or 2.
        Class colClass = null;

        if (columnIndex == 0)
        {
            colClass = ImageIcon.class;
        }
        else if (columnIndex == 1)
        {
            colClass = CellValue2.class;
        }
        else if (columnIndex == 2)
        {
            colClass = String.class;
        }

        return colClass;
    }

    /***
     * Return the name of the column
     */
    @Override
    public String getColumnName(int columnIndex)
    {
        // Headers come from the shared columnModel; the first two are a single space, which shows
        // them blank.
        TableColumn col = columnModel.getColumn(columnIndex);

        return (String) col.getHeaderValue();
    }

    public SystemPrivilegeTableModel(HashMap overrides, ArrayList tablePrivs)
    {
        setData(overrides, tablePrivs);
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        // Only the mode column, index 1, can be edited, and only while getReorderable returns
        // true.
        if (!getReorderable() || col != 1)
        {
            return false;
        }

        return true;
    }

    @Override
    public void removeRow2(int rowIndex)
    {}

    @Override
    public void addRow()
    {/* not implemented */}

    /**
     * Replaces both the rows and the overrides map and fires no table change event here.
     */
    public void setData(HashMap overrides, ArrayList tablePrivs)
    {
        rows = tablePrivs;
        this.overrides = overrides;
    }

    /**
     * Shows the given rows with no edits yet.
     */
    public void loadRows(ArrayList tablePrivs)
    {
        // A fresh empty map drops any edits recorded for earlier rows.
        setData(new HashMap(), tablePrivs);
    }

    /**
     * The listener hears the mode changes of the UNLIMITED TABLESPACE privilege, which conflicts
     * with quotas.
     */
    public void addListener(PropertyChangeListener listener)
    {
        // setValueAt names each event after the edited grant's privilege, so only a grant whose
        // privilege text is exactly UNLIMITED TABLESPACE reaches this listener.
        listeners.addPropertyChangeListener("UNLIMITED TABLESPACE", listener);
    }

    /**
     * Returns two parallel lists: [0] holds the original rows and [1] their edited copies, for the
     * rows whose mode was changed.
     */
    public ArrayList[] partitionMatches()
    {
        ArrayList originals = new ArrayList();
        ArrayList edited = new ArrayList();

        // The loop condition also covers a null rows list or map, which returns two empty lists.
        for (int i = 0; rows != null && overrides != null && i < rows.size(); i++)
        {
            // Rows never edited have no entry and are skipped, and entries whose modes
            // differsInMode does not report as different are skipped as well.
            RowEntry cr = (RowEntry) overrides.get(rows.get(i));

            if (cr != null && PrivilegeGrant.differsInMode((PrivilegeGrant) cr.getOriginal(), (PrivilegeGrant) cr.getObject()))
            {
                originals.add(cr.getOriginal());
                edited.add(cr.getObject());
            }
        }
        return new ArrayList[] { originals, edited };
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }

    @Override
    public int getRowCount()
    {
        if (rows != null)
            return rows.size();
        else
            return 0;
    }

    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    @Override
    public Object getValueAt(int row, int col)
    {
        // A null list or an out-of-range row yields null instead of an exception.
        if (rows == null || row < 0 || row >= rows.size())
        {
            return null;
        }
        // overrides is keyed by the original entry in rows; when a RowEntry exists, its edited
        // copy is shown instead.
        PrivilegeGrant tpe = (PrivilegeGrant) rows.get(row);
        RowEntry cr = null;

        if (overrides != null)
        {
            cr = (RowEntry) overrides.get(tpe);
        }
        if (cr != null)
        {
            tpe = (PrivilegeGrant) cr.getObject();
        }
        // Reached with null only when a RowEntry holds a null edited object or rows holds null;
        // every column then shows null.
        if (tpe == null)
        {
            return null;
        }

        else if (col == 0)
        {
            return PrivilegeGrant.getIcon();
        }
        else if (col == 1)
        {
            // The pair holds the current mode first and the original second: an unedited row with
            // mode 2 gives (2, 2), and a row edited from 2 to 0 gives (0, 2).
            CellValue2 flagPair = null;

            if (cr != null)
            {
                PrivilegeGrant originalTPE = (PrivilegeGrant) cr.getOriginal();
                flagPair = new CellValue2(tpe.mode, originalTPE.mode);
            }

            else
            {
                flagPair = new CellValue2(tpe.mode, tpe.mode);
            }

            return flagPair;
        }
        else if (col == 2)
        {
            return tpe.privilege;
        }
        return null;
    }

    @Override
    public void setValueAt(Object newValue, int row, int col)
    {

        if (rows == null || row < 0 || row >= rows.size())
        {
            return;
        }
        // The original grant is the lookup key, the same key stored in overrides when the first
        // edit is made.
        PrivilegeGrant origTPE = (PrivilegeGrant) rows.get(row);
        RowEntry cr = (RowEntry) this.overrides.get(origTPE);
        PrivilegeGrant newTPE = null;

        // Unchanged values return here before any RowEntry is created, so no-op edits leave
        // overrides untouched.
        if (!isCellChanged(row, col, newValue))
        {
            return;
        }
        // Only firstFlag of the incoming pair is applied; its second flag is not read.
        CellValue2 flagPair = (CellValue2) newValue;
        // Starts as the original mode for a first edit; a later edit replaces it with the copy's
        // current mode, so events report each step, e.g. 2 to 0, then 0 to 1.
        int oldMode = origTPE.mode;

        if (cr == null)
        {
            // Only the copy takes the new mode, so rows and the map keys keep their original
            // values and partitionMatches can compare the two.
            PrivilegeGrant copyTPE = origTPE.copy();
            cr = new RowEntry(copyTPE, origTPE);
            newTPE = copyTPE;
            newTPE.mode = flagPair.firstFlag;
            overrides.put(origTPE, cr);
            cr.modified = true;
        }
        else
        {
            cr.modified = true;
            newTPE = (PrivilegeGrant) cr.getObject();
            oldMode = newTPE.mode;
            newTPE.mode = flagPair.firstFlag;
        }
        // PropertyChangeSupport does not fire when the old and new ints are equal, and only
        // listeners registered under this privilege name hear it.
        listeners.firePropertyChange(newTPE.privilege, oldMode, newTPE.mode);
    }

    @Override
    public void moveRowUp(int row)
    {

    }

}
