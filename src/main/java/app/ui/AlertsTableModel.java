/*
 * Presents a list of alert definitions as a read-only nine-column Swing table. One static column
 * model, built once in the static initializer, gives header text and widths to every instance, and
 * its column order is the index scheme that getColumnClass and getCellValue both switch on.
 * getValueAt passes the constructor's row list to getCellValue, which casts each row to
 * JobDefinition and maps the column index to an icon, text, a NumericValue or a yes/no string.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AlertsTableModel extends RowListTableModel {

    /**
     * Shared by all instances, so adding, removing or reordering a column here shifts every index
     * used in getColumnClass and getCellValue; both must change together.
     */
    private final static DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();

    static {
        TableColumn column;

        // icon column
        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        COLUMNS.addColumn(column);

        // name column
        column = new TableColumn();
        // Each header is looked up by message key, with the English text passed as the fallback to
        // Messages.get.
        column.setHeaderValue(Messages.get("MSAlertsModel.columnName", "Name"));
        column.setPreferredWidth(175);
        COLUMNS.addColumn(column);

        // enabled flag
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSAlertsModel.columnEnabled", "Enabled"));
        column.setPreferredWidth(100);
        COLUMNS.addColumn(column);

        // error number column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSAlertsModel.columnError", "Error"));
        column.setPreferredWidth(90);
        COLUMNS.addColumn(column);

        // severity column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSAlertsModel.columnSeverity", "Severity"));
        column.setPreferredWidth(200);
        COLUMNS.addColumn(column);

        // last occured column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSAlertsModel.columnLastOccured", "Last Occurred"));
        column.setPreferredWidth(110);
        COLUMNS.addColumn(column);

        // e-mail column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSAlertsModel.columnEmail", "EMail"));
        column.setPreferredWidth(110);
        COLUMNS.addColumn(column);

        // pager column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSAlertsModel.columnPager", "Pager"));
        column.setPreferredWidth(110);
        COLUMNS.addColumn(column);

        // net send column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MSAlertsModel.columnNetSend", "Net Send"));
        column.setPreferredWidth(110);
        COLUMNS.addColumn(column);
    }

    /**
     * The same list handed to the parent; a null list gives zero rows and null from getValueAt.
     */
    private ArrayList         alertRows = null;
    private boolean updating = false;

    /**
     * One icon instance serves column 0 of every row.
     */
    private ImageIcon      alertIcon = EditorResources.getIcon("TREE_CONN_ALERTS");

    public AlertsTableModel(ArrayList rows) {
        // The parent receives an array of nine null names, sized from the shared column model;
        // visible header text comes from getColumnName instead.
        super(new String[COLUMNS.getColumnCount()], rows);
        this.alertRows = rows;
    }

    @Override
    public int getRowCount() {
        int count = 0;
        if (alertRows != null)
            count = alertRows.size();
        return count;
    }

    /**
     * Column 3 matches the NumericValue built in getCellValue; an index outside 0 to 8 yields
     * null.
     */
    @Override
    public Class getColumnClass(int column) {
        if (column == 0) {
            return ImageIcon.class;
        }
        if (column == 1) {
            return String.class;
        }
        if (column == 2) {
            return String.class;
        }
        if (column == 3) {
            return NumericValue.class;
        }
        if (column == 4) {
            return String.class;
        }
        if (column == 5) {
            return String.class;
        }
        if (column == 6) {
            return String.class;
        }
        if (column == 7) {
            return String.class;
        }
        if (column == 8) {
            return String.class;
        }

        return null;
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        // An index outside 0 to 8 throws from getColumn rather than returning null.
        return (String) COLUMNS.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Takes the row list as a parameter rather than reading the field, so getValueAt passes
     * alertRows in. A null list or out-of-range row returns null, and a column past 8 returns an
     * empty string.
     */
    public Object getCellValue(Object rowsObject, int row, int column) {
        JobDefinition      alert;
        ArrayList rows = (ArrayList) rowsObject;

        // Bounds are checked before the cast; for example row 5 of a 3-element list falls through
        // to the null return. Column 2 reads yes only when interval equals the string "1", so a
        // null interval reads no.
        if (rows != null && row >= 0 && row < rows.size()) {
            alert = (JobDefinition) rows.get(row);

            // return value based on column
            if (column == 0)
                return alertIcon;
            else if (column == 1)
                return alert._name;
            else if (column == 2)
                return "1".equals(alert.interval) ? SchemaStrings.yes : SchemaStrings.no;
            else if (column == 3)
                return new NumericValue(alert.priority);
            else if (column == 4) {
                // A schedule whose code is 0 is shown as the Integer 0; any other schedule object
                // is returned as is and displayed through its string form.
                if (alert.schedule.code == 0)
                    return 0;
                else
                    return alert.schedule;
            } else if (column == 5) {
                // The localized "(Never Occurred)" label is passed into formatDateTime, which
                // produces this column's text.
                return alert.inputKeys.formatDateTime(Messages.get("MSAlertsModel.stringNeverOccured", "(Never Occurred)"));
            } else if (column == 6)
                return hasEmailAction(alert) ? SchemaStrings.yes : SchemaStrings.no;
            else if (column == 7)
                return hasPagerAction(alert) ? SchemaStrings.yes : SchemaStrings.no;
            else if (column == 8)
                return hasNetSendAction(alert) ? SchemaStrings.yes : SchemaStrings.no;
            else
                return "";
        }

        return null;
    }

    @Override
    public Object getValueAt(int row, int column) {
        if (alertRows != null)
            return getCellValue(alertRows, row, column);
        else
            return null;
    }

    /**
     * Writes are ignored, matching isCellEditable returning false for every cell.
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
    }

    public boolean isCellEditable2(int row, int column, Object value) {
        return false;
    }

    public void beginUpdate() {
        updating = true;
    }

    public void endUpdate() {
        updating = false;
    }

    /**
     * Hands out the static model itself, so changes made through it, such as column widths, are
     * seen by every instance.
     */
    @Override
    public TableColumnModel getColumnModel() {
        return COLUMNS;
    }

    /**
     * Returns true at the first operator with an e-mail action; an empty action list gives false,
     * shown as no. The pager and net-send checks below use the same early-return scan.
     */
    private boolean hasEmailAction(JobDefinition alertDefinition) {
        for (AlertOperator op : alertDefinition.getActions()) {
            if (op.hasEmail())
                return true;
        }

        return false;
    }

    private boolean hasPagerAction(JobDefinition alertDefinition) {
        for (AlertOperator op : alertDefinition.getActions()) {
            if (op.hasPager())
                return true;
        }

        return false;
    }

    private boolean hasNetSendAction(JobDefinition alertDefinition) {
        for (AlertOperator op : alertDefinition.getActions()) {
            if (op.hasNetSend())
                return true;
        }

        return false;
    }
}
