/*
 * Read-only three-column table model over a list of ObjectIdentifier rows: an icon column, the
 * identifier's _schema under the Owner header, and its _name. One static column model, built once
 * when the class loads and shared by every instance, supplies the column count, header names and
 * widths. getValueAt hands the row list to getValueFor, which picks the value by column index.
 * Edits are refused: isCellEditable returns false, setValueAt does nothing and acceptValue returns
 * false.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CertificatesTableModel extends RowListTableModel {

    /**
     * Header values set here are exactly what getColumnName returns, so renaming a header changes
     * the visible column name for all instances.
     */
    private static final DefaultTableColumnModel columnModel;
    /**
     * The same list given to the parent; a null list yields zero rows and null cell values.
     */
    private ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon certificateIcon = EditorResources.getIcon("TREE_CONN_CERTIFICATE");

    static {
        columnModel = new DefaultTableColumnModel();
        TableColumn tableColumn = new TableColumn();
        tableColumn.setHeaderValue(" ");
        tableColumn.setPreferredWidth(20);
        columnModel.addColumn(tableColumn);
        TableColumn tableColumn2 = new TableColumn();
        tableColumn2.setHeaderValue(Messages.get("MSCertificatesModel.columnOwner", "Owner"));
        tableColumn2.setPreferredWidth(100);
        columnModel.addColumn(tableColumn2);
        TableColumn tableColumn3 = new TableColumn();
        tableColumn3.setHeaderValue(Messages.get("MSCertificatesModel.columnName", "Name"));
        tableColumn3.setPreferredWidth(175);
        columnModel.addColumn(tableColumn3);
    }

    public CertificatesTableModel(ArrayList rows) {
        // The parent receives three null strings, one per column in the static model, together
        // with the same row list.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = rows;
    }

    @Override
    public int getRowCount() {
        int rowCount = 0;
        if (this.rows != null) {
            rowCount = this.rows.size();
        }
        return rowCount;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 0 renders as an icon and columns 1 and 2 as text; any other index returns null.
        if (columnIndex == 0) {
            return ImageIcon.class;
        }
        if (columnIndex == 1) {
            return String.class;
        }
        if (columnIndex == 2) {
            return String.class;
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int n) {
        return (String) CertificatesTableModel.columnModel.getColumn(n).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public Object getValueFor(Object o, int n, int n2) {
        ArrayList list = (ArrayList) o;
        // A null list, a negative row, or a row past the end (for example n = 5 on a three-element
        // list) gives null instead of throwing.
        if (list == null || n < 0 || n >= list.size()) {
            return null;
        }
        // The row is cast before the column is checked, so every element must be an
        // ObjectIdentifier even when only the icon column is read.
        final ObjectIdentifier objectIdentifier = (ObjectIdentifier) list.get(n);
        if (n2 == 0) {
            return this.certificateIcon;
        }
        if (n2 == 1) {
            return objectIdentifier._schema;
        }
        if (n2 == 2) {
            return objectIdentifier._name;
        }
        // Columns past 2 yield an empty string here, while getColumnClass returns null for them.
        return "";
    }

    @Override
    public Object getValueAt(int n, int i) {
        Object valueFor = null;
        if (this.rows != null) {
            valueFor = this.getValueFor(this.rows, n, i);
        }
        return valueFor;
    }

    @Override
    public void setValueAt(Object o, int n, int n2) {
    }

    public boolean acceptValue(int n, int n2, Object o) {
        return false;
    }

    public void startLoading() {
        this.loading = true;
    }

    public void stopLoading() {
        this.loading = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return CertificatesTableModel.columnModel;
    }
}
