/*
 * Shows login entries as table rows, each holding the original entry and an editable copy made in
 * setUsers. Column 0 shows a fixed login icon, column 1 a CellValue2 pairing the new and original
 * priority, and column 2 the name. Only column 1 can be edited, and only when the model is
 * reorderable; edits change the copy's priority. getMatchingPairs then reports the original and
 * the new entry of each changed row.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ServerUserTableModel extends BaseTableModel
{
    /**
     * Static, so all instances share these three columns; their headers and widths are fixed at
     * class load.
     */
    private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();

    static {
        TableColumn col = null;
        col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columns.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(50);
        columns.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("ServerUserMemberModel.columnUsers", "Users"));
        col.setPreferredWidth(300);
        columns.addColumn(col);
    }

    public Class getColumnClass (int column) {
        if (column == 0) {
            return ImageIcon.class;
        }

        else if (column == 1) {
            return CellValue2.class;
        }

        else if (column == 2) {
            return String.class;
        }

        // Columns past 2 report no class.
        return null;
    }

    public String getColumnName(int column) {
        return (String)columns.getColumn(column).getHeaderValue();
    }

    public ServerUserTableModel(ArrayList records) {
        this.setUsers(records);
    }

    public boolean isCellEditable(int row, int col) {
        // Only the priority column in reorderable mode is editable.
        if (this.getReorderable() == true && col == 1) {
            return true;
        }
        return false;
    }

    public void setUsers(ArrayList users) {
        // A null list keeps the current rows; a non-null list replaces them, and an empty one
        // clears them.
        if (users != null) {
            cells.clear();

            for (int i = 0; i < users.size(); i++) {
                LoginEntry role = (LoginEntry)users.get(i);

                // Edits go to the copy, while the original stays for column 1's display and for
                // the comparison in getMatchingPairs.
                LoginEntry newValue = role.copy();

                RowEntry cell = new RowEntry(role, newValue);
                cells.add(cell);
            }
        }
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return columns;
    }

    public int getRowCount() {
        if (cells != null) {
            return cells.size();
        }

        return 0;
    }

    public int getColumnCount() {
        return columns.getColumnCount();
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Out-of-range rows give null rather than throwing.
        if (cells == null || rowIndex < 0 || rowIndex >= cells.size()) {
            return null;
        }

        RowEntry row = this.getRowObject(rowIndex);
        
        LoginEntry nn = (LoginEntry)row.getObject();
        if (nn == null) {
            return null;
        }

        if (columnIndex == 0) {
            return LoginEntry.loginIcon();
        }
        else if (columnIndex == 1) {
            LoginEntry on = (LoginEntry)row.getOriginal();
            // The new priority comes first and the original second.
            return new CellValue2(nn.priority, on.priority);
        }
        else if (columnIndex == 2) {
            return nn.name;
        }

        return null;
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        if (cells == null || rowIndex < 0 || rowIndex >= cells.size()) {
            return;
        }

        RowEntry row = this.getRowObject(rowIndex);
        LoginEntry nn = (LoginEntry)row.getObject();
        
        // ignore editing of unchanged value 

        boolean changed = isCellChanged(rowIndex, columnIndex, value);
        // Values that isCellChanged reports as unchanged are dropped without touching the copy.
        if (changed == false) {
            return;
        }
        
        if (columnIndex == 1) {
            // Only the copy's priority is written; the original entry is not changed here.
            nn.priority = ((CellValue2)value).firstFlag;

            LoginEntry on = (LoginEntry)row.getOriginal();
        }
    }

    /** This method returns the original and the new entries of the rows that differ */
    public ArrayList[] getMatchingPairs() {
        ArrayList originalList = new ArrayList();
        ArrayList newList = new ArrayList();
        // Index i in both lists refers to the same row, so originals and new entries stay paired.
        ArrayList[] m = new ArrayList[]{
            originalList, newList
        };

        for (int i = 0; i < cells.size(); i++) {
            RowEntry row = this.getRowObject(i);
            LoginEntry on = (LoginEntry)row.getOriginal();
            LoginEntry nn = (LoginEntry)row.getObject();

            boolean pairChanged = LoginEntry.differs(on, nn);
            if (pairChanged == true) {
                originalList.add(row.getOriginal());
                newList.add(row.getObject());
            }
        }

        return m;
    }

    /**
     * This and the two move methods do nothing, so rows cannot be cleared or moved through this
     * model.
     */
    @Override
    public void clear() {
    }

    @Override
    public void moveRowDown(int rowIndex) {
    }

    @Override
    public void moveRowUp(int rowIndex) {
    }
}
