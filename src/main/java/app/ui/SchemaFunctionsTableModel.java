/*
 * Shows a read-only table of routines, one row per FunctionDefinition in the list given at
 * construction, with an icon column and nine text columns. All instances share one static column
 * model, built once in the static block, which sets header names and widths. getValueAt reads
 * cells from the row list through valueAt, getColumnClass types each column, and every edit is
 * refused.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SchemaFunctionsTableModel
extends RowListTableModel {

    /**
     * Static, so every instance and every caller of getColumnModel work on the same ten columns; a
     * change made through one model shows in all.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList rows = null;
    private boolean busy = false;
    private ImageIcon icon = null;

    public SchemaFunctionsTableModel(ArrayList arraylist) {
        // The superclass receives a ten-entry array of nulls; getColumnName serves the headers
        // from the shared model.
        super(new String[columnModel.getColumnCount()], arraylist);
        // The same icon object fills column 0 of every row.
        icon = EditorResources.getIcon("TREE_CONN_UDFS");
        // The list is held by reference, so entries added or removed later change the row count
        // and the cells.
        rows = arraylist;
    }

    @Override
    public int getRowCount() {
        // A null list reports zero rows.
        int i = 0;
        if (rows != null) {
            i = rows.size();
        }
        return i;
    }

    @Override
    public Class getColumnClass(int i) {
        // Column 0 is the icon and 1 to 9 are strings; any other index returns null.
        if (i == 0) {
            return ImageIcon.class;
        }
        if (i == 1) {
            return String.class;
        }
        if (i == 2) {
            return String.class;
        }
        if (i == 3) {
            return String.class;
        }
        if (i == 4) {
            return String.class;
        }
        if (i == 5) {
            return String.class;
        }
        if (i == 6) {
            return String.class;
        }
        if (i == 7) {
            return String.class;
        }
        if (i == 8) {
            return String.class;
        }
        if (i == 9) {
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
    public String getColumnName(int i) {
        // Position i in the shared model decides the header, so the static block's order must
        // match the column numbers used by valueAt.
        TableColumn tablecolumn = columnModel.getColumn(i);
        return (String) tablecolumn.getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int i, int j) {
        // Every cell is read-only, in line with the empty setValueAt and with canSetValueAt
        // returning false.
        return false;
    }

    public Object valueAt(Object obj, int i, int j) {
        // An unknown column yields an empty string; a known column yields its value as is
        Object cellValue = "";
        ArrayList arraylist = (ArrayList) obj;
        // A null list, or a row outside 0 to size minus 1, returns null before any cast; with
        // three entries, row 3 gives null, while row 2, column 6 gives the third routine's
        // _language.
        if (arraylist != null && i >= 0 && i < arraylist.size()) {
            // Every list entry must be a FunctionDefinition, or the cast fails.
            FunctionDefinition db2routineinfo = (FunctionDefinition) arraylist.get(i);
            if (j == 0) {
                cellValue = icon;
            }
            if (j == 1) {
                cellValue = db2routineinfo._schema;
            }
            if (j == 2) {
                cellValue = db2routineinfo._name;
            }
            if (j == 3) {
                cellValue = db2routineinfo.specificSchema;
            }
            if (j == 4) {
                cellValue = db2routineinfo.specificName;
            }
            if (j == 5) {
                cellValue = db2routineinfo.origin;
            }
            if (j == 6) {
                cellValue = db2routineinfo._language;
            }
            if (j == 7) {
                cellValue = db2routineinfo.sourceSchema;
            }
            if (j == 8) {
                cellValue = db2routineinfo.sourceName;
            }
            if (j == 9) {
                cellValue = db2routineinfo.implementation;
            }
            return cellValue;
        } else {
            return null;
        }
    }

    @Override
    public Object getValueAt(int i, int j) {
        // With no list, every cell reads as null.
        if (rows != null) {
            return valueAt(rows, i, j);
        } else {
            return null;
        }
    }

    @Override
    public void setValueAt(Object obj, int i, int j) {
    }

    public boolean canSetValueAt(int i, int j, Object obj) {
        return false;
    }

    public void beginLoading() {
        busy = true;
    }

    public void endLoading() {
        busy = false;
    }

    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }

    static {
        // Adds the ten columns once at class load, in valueAt order: icon, schema, name, specific
        // schema, specific name, origin, language, source schema, source name and implementation.
        // Each header comes from Messages.get by key, and the preferred widths add up to 1410
        // pixels, from 20 for the icon to 300 for implementation.
        TableColumn tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(" ");
        tablecolumn.setPreferredWidth(20);
        columnModel.addColumn(tablecolumn);
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("DB2zOSFunctionsModel.columnSchema", "Schema"));
        tablecolumn.setPreferredWidth(100);
        columnModel.addColumn(tablecolumn);
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("DB2zOSFunctionsModel.columnName", "Name"));
        tablecolumn.setPreferredWidth(150);
        columnModel.addColumn(tablecolumn);
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("DB2zOSFunctionsModel.columnSpecificSchema", "Specific Schema"));
        tablecolumn.setPreferredWidth(150);
        columnModel.addColumn(tablecolumn);
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("DB2zOSFunctionsModel.columnSpecificName", "Specific Name"));
        tablecolumn.setPreferredWidth(150);
        columnModel.addColumn(tablecolumn);
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("DB2zOSFunctionsModel.columnOrigin", "Origin"));
        tablecolumn.setPreferredWidth(150);
        columnModel.addColumn(tablecolumn);
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("DB2zOSFunctionsModel.columnLanguage", "Language"));
        tablecolumn.setPreferredWidth(90);
        columnModel.addColumn(tablecolumn);
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("DB2zOSFunctionsModel.columnSourceSpecSchema", "Source Specific Schema"));
        tablecolumn.setPreferredWidth(150);
        columnModel.addColumn(tablecolumn);
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("DB2zOSFunctionsModel.columnSourceSpecName", "Source Specific Name"));
        tablecolumn.setPreferredWidth(150);
        columnModel.addColumn(tablecolumn);
        tablecolumn = new TableColumn();
        tablecolumn.setHeaderValue(Messages.get("DB2zOSFunctionsModel.columnImpl", "Implementation"));
        tablecolumn.setPreferredWidth(300);
        columnModel.addColumn(tablecolumn);
    }
}
