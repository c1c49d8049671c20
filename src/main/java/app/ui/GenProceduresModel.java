/*
 * Shows a list of StoredProcedure objects as a read-only Swing table with three columns: an icon,
 * the schema and the name. Column headers, widths and the column count all come from one static
 * column model that is built when the class loads, so every instance shares them. getValueAt
 * passes this model's own list to getCellValue, which checks the row index, casts the element and
 * picks a field by column index. No cell can be edited, and setValueAt and acceptValue have no
 * effect.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class GenProceduresModel extends RowListTableModel {
    /**
     * Shared by all instances; column count and header names come from here.
     */
    private static final DefaultTableColumnModel cols;

    static {
        // Column order is icon, owner (schema), name, matching getColumnClass and getCellValue.
        cols = new DefaultTableColumnModel();

        // The icon column gets a single-space header and a width of 20, enough for the icon alone.
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        cols.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("GenProceduresModel.columnOwner", "Owner"));
        col.setPreferredWidth(100);
        cols.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("GenProceduresModel.columnName", "Name"));
        col.setPreferredWidth(225);
        cols.addColumn(col);
    }

    /**
     * Holds the same list reference that is given to the superclass, so rows the caller later adds
     * or removes change getRowCount on its next call.
     */
    private ArrayList procedures = null;
    private boolean updating = false;
    /**
     * Loaded once per instance and returned for column 0 of every row.
     */
    private ImageIcon icon = EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");

    /** Creates a new instance of GenProceduresModel */
    public GenProceduresModel(ArrayList procedures) {
        // Passes an empty name array sized to the shared model; headers come from getColumnName.
        super(new String[cols.getColumnCount()], procedures);
        this.procedures = procedures;
    }

    @Override
	public int getRowCount() {
        // A null list shows as an empty table.
        int cnt = 0;

        if (procedures != null)
          cnt = procedures.size();

        return cnt;
    }

    @Override
	public Class getColumnClass(int column) {
        // These classes must stay in step with the column order built in the static block and with
        // getCellValue.
        if (column == 0)
          return ImageIcon.class;
        else if (column == 1)
          return String.class;
        else if (column == 2)
          return String.class;
        else
          return null;
    }

    @Override
	public int getColumnCount() {
        return cols.getColumnCount();
    }

    @Override
	public String getColumnName(int column) {
        return (String)cols.getColumn(column).getHeaderValue();
    }

    @Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

	/**
	 * Expects a list of StoredProcedure; out-of-range rows give null, and columns past 2 give an
	 * empty string.
	 */
	public Object getCellValue(Object cellData, int row, int col) {
        Object retVal = null;

        // The cast expects an ArrayList, and each element is later cast to StoredProcedure, so any
        // other element type throws ClassCastException.
        ArrayList al = (ArrayList)cellData;

        if (al != null && row >=0 && row < al.size()) {
          StoredProcedure sp = (StoredProcedure)al.get(row);
          if (col == 0)
            retVal = icon;
          else if (col == 1)
            retVal = sp._schema;
          else if (col == 2)
            retVal = sp._name;
          else
            retVal = "";
        }

        return retVal;
    }

    @Override
    public Object getValueAt(int row, int col) {
        Object retVal = null;

        // With a null list this returns null without calling getCellValue.
        if (procedures != null)
            retVal = getCellValue(procedures, row, col);

        return retVal;
    }

    /**
     * Left empty because isCellEditable always returns false.
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
    }

    public boolean acceptValue(int row, int col, Object obj) {
        // Always false, in line with isCellEditable.
        return false;
    }

    public void beginUpdate() {
        updating = true;
    }

    public void endUpdate() {
        updating = false;
    }

    @Override
	public TableColumnModel getColumnModel() {
        // Returns the shared static instance, so a width change made through one table applies to
        // every instance.
        return cols;
    }
}
