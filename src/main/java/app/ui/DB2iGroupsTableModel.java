/*
 * Shows a read-only table of DB2 group authorities, one row per ServerRole in the list given to
 * the constructor. One static column model with eleven columns (an icon, the name and nine
 * authority flags) is shared by every instance and supplies the column count, names and widths.
 * getValueAt passes the stored list to getCellValue, which maps a column index to a ServerRole
 * field and turns its Y/N code into display text. isCellEditable returns false for every cell.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *
 * table model for the list of db2i groups
 */
public class DB2iGroupsTableModel extends RowListTableModel {

    /**
     * Built once in the static block and shared by all instances. Its column order must match the
     * index checks in getColumnClass and getCellValue.
     */
    private static final DefaultTableColumnModel columnModel;
    /**
     * The same list is handed to the superclass; a null list yields zero rows.
     */
    private ArrayList groups = null;
    private boolean editable = false;
    private ImageIcon roleIcon = EditorResources.getIcon("TREE_CONN_ROLES");

    static {
        columnModel = new DefaultTableColumnModel();

        TableColumn column0 = new TableColumn();
        column0.setHeaderValue(" ");
        column0.setPreferredWidth(20);
        columnModel.addColumn(column0);

        TableColumn column1 = new TableColumn();
        column1.setHeaderValue(Messages.get("DB2iGroupsModel.columnName", "Name"));
        column1.setPreferredWidth(175);
        columnModel.addColumn(column1);

        TableColumn column2 = new TableColumn();
        column2.setHeaderValue(Messages.get("DB2iGroupsModel.columnConnect","Connect"));
        column2.setPreferredWidth(100);
        columnModel.addColumn(column2);

        TableColumn column3 = new TableColumn();
        column3.setHeaderValue(Messages.get("DB2iGroupsModel.columnCreateTable","Create Tables"));
        column3.setPreferredWidth(100);
        columnModel.addColumn(column3);

        TableColumn column4 = new TableColumn();
        column4.setHeaderValue(Messages.get("DB2iGroupsModel.columnCreatePackages","Create Packages"));
        column4.setPreferredWidth(100);
        columnModel.addColumn(column4);

        TableColumn column5 = new TableColumn();
        column5.setHeaderValue(Messages.get("DB2iGroupsModel.columnRegisterFunctions","Register Functions"));
        column5.setPreferredWidth(110);
        columnModel.addColumn(column5);

        TableColumn column6 = new TableColumn();
        column6.setHeaderValue(Messages.get("DB2iGroupsModel.columnAdmin","Admin"));
        column6.setPreferredWidth(100);
        columnModel.addColumn(column6);

        TableColumn column7 = new TableColumn();
        column7.setHeaderValue(Messages.get("DB2iGroupsModel.columnCreateSchemasImpl","Create Schemas Implicitly"));
        column7.setPreferredWidth(100);
        columnModel.addColumn(column7);

        TableColumn column8 = new TableColumn();
        column8.setHeaderValue(Messages.get("DB2iGroupsModel.columnLoad","Load"));
        column8.setPreferredWidth(100);
        columnModel.addColumn(column8);

        TableColumn column9 = new TableColumn();
        column9.setHeaderValue(Messages.get("DB2iGroupsModel.columnQuiesce","Quiesce"));
        column9.setPreferredWidth(100);
        columnModel.addColumn(column9);

        TableColumn column10 = new TableColumn();
        column10.setHeaderValue(Messages.get("DB2iGroupsModel.columnCreateExtrnRoutine","Create External Routine"));
        column10.setPreferredWidth(150);
        columnModel.addColumn(column10);
    }

    /**
     * ctor
     */
    public DB2iGroupsTableModel(ArrayList rows) {
        // The superclass receives an array with one null entry per column, eleven here, sized from
        // the static model so the two stay in step.
        super(new String[columnModel.getColumnCount()], rows);
        groups = rows;
    }

    @Override
    public int getRowCount() {
        int regs = 0;
        if (groups != null) {
            regs = groups.size();
        }
        return regs;
    }

    @Override
    public Class getColumnClass(int col) {
        // Column 0 holds the role icon, columns 1 to 10 are text, and any other index gets null.
        if (col == 0) {
            return ImageIcon.class;
        }else if (col == 1) {
            return String.class;
        } else if (col == 2) {
            return String.class;
        } else if (col == 3) {
            return String.class;
        } else if (col == 4) {
            return String.class;
        } else if (col == 5) {
            return String.class;
        } else if (col == 6) {
            return String.class;
        } else if (col == 7) {
            return String.class;
        } else if (col == 8) {
            return String.class;
        } else if (col == 9) {
            return String.class;
        } else if (col == 10) {
            return String.class;
        } else {
            return null;
        }
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int col) {
        // Header values are the localized strings set in the static block, so column names follow
        // Messages rather than fixed text.
        String rtn = (String) columnModel.getColumn(col).getHeaderValue();
        return rtn;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public Object getCellValue(Object source, int rowIndex, int columnIndex) {
        Object rtn = null;

        // source is cast to ArrayList. A null list, or a row outside 0..size-1, leaves the result
        // null.
        ArrayList list = (ArrayList)source;
        if (list != null) {
            if (rowIndex >= 0 && rowIndex < list.size()) {
                ServerRole row = (ServerRole) list.get(rowIndex);

                String value = "";
                // Columns 0 and 1 return the icon and the role name directly. Columns 2 to 10 pick
                // an authority code, which is translated below.
                if (columnIndex == 0) {
                    return roleIcon;
                }else if (columnIndex == 1) {
                    return row._name;
                } else if (columnIndex == 2) {
                    value = row.connectAuth;
                } else if (columnIndex == 3) {
                    value = row.createTableAuth;
                } else if (columnIndex == 4) {
                    value = row.bindAddAuth;
                } else if (columnIndex == 5) {
                    value = row.noFenceAuth;
                } else if (columnIndex == 6) {
                    value = row.dbAdminAuth;
                } else if (columnIndex == 7) {
                    value = row.implicitSchemaAuth;
                } else if (columnIndex == 8) {
                    value = row.loadAuth;
                } else if (columnIndex == 9) {
                    value = row.quiesceConnectAuth;
                } else if (columnIndex == 10) {
                    value = row.externalRoutineAuth;
                }
                
                // "Y" maps to SchemaStrings.yes and "N" to SchemaStrings.no. Any other code, a
                // null code, or a column past 10 (where value stays "") shows as an empty string;
                // for example a connectAuth of "G" in column 2 displays blank.
                if (value != null) {
                    if (value.equals("Y")) {
                        rtn = SchemaStrings.yes;
                    }
                    else if (value.equals("N")) {
                        rtn = SchemaStrings.no;
                    }
                    else {
                        rtn = "";
                    }
                }
                else 
                    rtn = "";
            }

        }

        return rtn;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Without a list there is no row to read, so every cell is null.
        if (groups != null) {
            return getCellValue(groups, rowIndex, columnIndex);
        } else {
            return null;
        }
    }

    /**
     * Does nothing, matching isCellEditable, which refuses every cell.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {

    }
    
    public boolean canSetCellValue(int row, int col, Object value) {
        return false;
    }

     public void enableEditing() {
        editable = true;
    }

    public void disableEditing() {
        editable = false;
    }

    /**
     * Returns the shared static model, so changing its columns affects every instance.
     */
    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }
}
