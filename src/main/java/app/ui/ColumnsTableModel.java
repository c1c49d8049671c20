/*
 * Read-only Swing table model that shows a list of column descriptions, one TableColumn2 per row,
 * across eleven fixed columns: icon, name, data type, length, precision, scale, nulls, default,
 * identity, character set and collation. The headers and preferred widths live in one static
 * column model that is built at class load and shared by every instance; getColumnCount,
 * getColumnName and getColumnModel all read it. getValueAt passes the stored row list to
 * getCellValue, which picks a field by column index, so the index order in the static block,
 * getColumnClass and getCellValue must stay in step.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ColumnsTableModel extends RowListTableModel {
    /**
     * Built once in the static initializer; the order in which columns are added there defines the
     * indices 0 to 10 used throughout the class.
     */
    private static final DefaultTableColumnModel columns;
    /**
     * Holds the same list that is handed to the superclass; a null list gives zero rows and null
     * cells.
     */
    private ArrayList rows11 = null;
    private boolean loading = false;
    private ImageIcon connectorIcon;

    public ColumnsTableModel(ArrayList rows) {
        // The superclass receives an array sized to the column count whose entries are all null;
        // this class answers header names itself through getColumnName.
        super(new String[columns.getColumnCount()], rows);
        // Loaded once per model and returned in column 0 for every row.
        this.connectorIcon = EditorResources.getIcon("TREE_CONN_COLUMN");
        this.rows11 = rows;
    }

    @Override
    public int getRowCount() {
        int count = 0;
        if (this.rows11 != null) {
            count = this.rows11.size();
        }

        return count;
    }

    @Override
    public Class getColumnClass(int column) {
        if (column == 0) {
            return ImageIcon.class;
        } else if (column == 1) {
            return String.class;
        } else if (column == 2) {
            return String.class;
        } else if (column == 3) {
            return Integer.class;
        } else if (column == 4) {
            return Integer.class;
        } else if (column == 5) {
            return Integer.class;
        } else if (column == 6) {
            return String.class;
        } else if (column == 7) {
            return String.class;
        } else if (column == 8) {
            return String.class;
        } else if (column == 9) {
            return String.class;
        } else {
            return column == 10 ? String.class : null;
        }
    }

    @Override
    public int getColumnCount() {
        return columns.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        // Reads the localized header set in the static block; an index outside 0 to 10 throws from
        // the column model.
        return (String)columns.getColumn(column).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // No cell is editable, which matches the empty setValueAt.
        return false;
    }

    public Object getCellValue(Object rows, int row, int column) {
        ArrayList list = (ArrayList)rows;
        Object value = "";
        // A null list or a row outside 0 to size-1 yields null; an unknown column with a valid row
        // yields the empty string set above.
        if (list != null && row >= 0 && row < list.size()) {
            // Every element must be a TableColumn2; any other type fails the cast.
            TableColumn2 columnInfo = (TableColumn2)list.get(row);
            if (column == 0) {
                value = this.connectorIcon;
            } else if (column == 1) {
                value = columnInfo._name;
            } else if (column == 2) {
                value = columnInfo.dataType;
            } else if (column == 3) {
                value = null;

                Integer length;
                try {
                    // If the conversion throws, the cell becomes null, so the length shows as
                    // empty instead of the exception escaping getValueAt.
                    length = Integer.valueOf(columnInfo.typeLength);
                } catch (Exception e) {
                    length = null;
                }

                value = length;
            } else if (column == 4) {
                value = null;

                Integer precision;
                try {
                    // Same rule as the length column: a failed conversion leaves the cell null.
                    precision = Integer.valueOf(columnInfo.numericPrecision);
                } catch (Exception e) {
                    precision = null;
                }

                value = precision;
            } else if (column == 5) {
                value = null;

                Integer scale;
                try {
                    // Same rule as the length column: a failed conversion leaves the cell null.
                    scale = Integer.valueOf(columnInfo.numericScale);
                } catch (Exception e) {
                    scale = null;
                }

                value = scale;
            } else if (column == 6) {
                value = columnInfo._nullable;
            } else if (column == 7) {
                value = columnInfo.defaultValue;
            } else if (column == 8) {
                // The boolean becomes the text "true" or "false", matching the String class
                // declared for column 8.
                value = String.valueOf(columnInfo.isIdentity());
            } else if (column == 9) {
                value = columnInfo._charset;
            } else if (column == 10) {
                value = columnInfo.collationName;
            }

            return value;
        } else {
            return null;
        }
    }

    @Override
    public Object getValueAt(int row, int column) {
        return this.rows11 != null ? this.getCellValue(this.rows11, row, column) : null;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
    }

    public boolean canDrop(int row, int column, Object value) {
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
        // Returns the shared static model, so every table that takes its columns from here sees
        // the same column objects and widths.
        return columns;
    }

    static {
        // Columns are added in display order, with headers from Messages and the English fallback
        // given; column 0 has a blank header and a width of 20 for the connector icon.
        columns = new DefaultTableColumnModel();
        TableColumn column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columns.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyColumnsModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columns.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyColumnsModel.columnDataType", "Data Type"));
        column.setPreferredWidth(100);
        columns.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyColumnsModel.columnLength", "Length"));
        column.setPreferredWidth(60);
        columns.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyColumnsModel.columnPrecision", "Precision"));
        column.setPreferredWidth(60);
        columns.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyColumnsModel.columnScale", "Scale"));
        column.setPreferredWidth(60);
        columns.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyColumnsModel.columnNulls", "Nulls"));
        column.setPreferredWidth(50);
        columns.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyColumnsModel.columnDefault", "Default"));
        column.setPreferredWidth(100);
        columns.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyColumnsModel.columnIdentity", "Identity"));
        column.setPreferredWidth(90);
        columns.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyColumnsModel.columnCharacterset", "Character set"));
        column.setPreferredWidth(90);
        columns.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("MyColumnsModel.columnCollation", "Collation"));
        column.setPreferredWidth(90);
        columns.addColumn(column);
    }
}
