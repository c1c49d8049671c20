package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Model tabele parametara
 */
public final class DerbyParametersTableModel extends RowListTableModel {
    /**
     * Shared by every instance; column order here must match getColumnClass and getCellValue.
     */
    private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
    private ArrayList rows170 = null;
    private boolean updating;
    private ImageIcon icon;

    static {
        TableColumn column;
        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        COLUMNS.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DerbyParametersModel.columnName", "Name"));
        column.setPreferredWidth(175);
        COLUMNS.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DerbyParametersModel.columnOrdinal", "Ordinal"));
        column.setPreferredWidth(50);
        COLUMNS.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DerbyParametersModel.columnMode", "Mode"));
        column.setPreferredWidth(50);
        COLUMNS.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DerbyParametersModel.columnDataType", "Data Type"));
        column.setPreferredWidth(100);
        COLUMNS.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DerbyParametersModel.columnLength", "Length"));
        column.setPreferredWidth(60);
        COLUMNS.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DerbyParametersModel.columnPrecision", "Precision"));
        column.setPreferredWidth(60);
        COLUMNS.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DerbyParametersModel.columnScale", "Scale"));
        column.setPreferredWidth(60);
        COLUMNS.addColumn(column);
    }

    /**
     * ctor
     *
     * @param rows parametri
     */
    public DerbyParametersTableModel(ArrayList rows) {
        // Null names sized to the column count; header text comes from getColumnName.
        super(new String[COLUMNS.getColumnCount()], rows);
        this.updating = false;
        this.icon = EditorResources.getIcon("TREE_CONN_PARAMETER");
        this.rows170 = rows;
    }

    /**
     * Broj redova tabele
     *
     * @return broj redova tabele
     */
    @Override
    public int getRowCount() {
        int count = 0;
        // A null list shows as an empty table.
        if (this.rows170 != null) {
            count = this.rows170.size();
        }

        return count;
    }

    /**
     * Tip kolone na osnovu indeksa
     *
     * @param column index kolone
     * @return tip podatka kolone
     */
    @Override
    public Class getColumnClass(int column) {
        // Columns 5, 6 and 7 get Integer from parsing; indexes past 7 give null.
        Class type = null;
        if (column == 0) {
            type = ImageIcon.class;
        } else if (column == 1) {
            type = String.class;
        } else if (column == 2) {
            type = Integer.class;
        } else if (column == 3) {
            type = String.class;
        } else if (column == 4) {
            type = String.class;
        } else if (column == 5) {
            type = Integer.class;
        } else if (column == 6) {
            type = Integer.class;
        } else if (column == 7) {
            type = Integer.class;
        }

        return type;
    }

    /**
     * Broj kolona tabele
     *
     * @return broj kolona tabele
     */
    @Override
    public int getColumnCount() {
        return COLUMNS.getColumnCount();
    }

    /**
     * Naziv kolone na osnovu njenog indeksa u tabeli
     *
     * @param column index
     * @return naziv kolone
     */
    @Override
    public String getColumnName(int column) {
        return (String) COLUMNS.getColumn(column).getHeaderValue();
    }

    /**
     * Da li je celija, na osnovu njenog indexa, editabilna
     *
     * @param row    indeks reda
     * @param column index kolone
     * @return uvek false
     */
    @Override
    public boolean isCellEditable(int row, int column) {
        // Read-only: setValueAt ignores and canSet refuses every change.
        return false;
    }

    /**
     * Vrednost celije
     *
     * @param rows   lista redova
     * @param row    indeks reda
     * @param column indeks kolone
     * @return vrednost celije
     */
    public Object getCellValue(Object rows, int row, int column) {
        // Stays null for a null list or out-of-range row; a valid row with an unknown column
        // yields "".
        Object value = null;
        ArrayList list = (ArrayList) rows;
        if (list != null && row >= 0 && row < list.size()) {
            // Each row must be a ParamInfo or the cast throws.
            ParamInfo param = (ParamInfo) list.get(row);
            value = "";
            if (column == 0) {
                value = this.icon;
            } else if (column == 1) {
                value = param._name;
            } else if (column == 2) {
                // Ordinal is taken from maxLength.
                value = param.maxLength;
            } else if (column == 3) {
                // indexed wins over the key flags, and primaryKey with unique is tested before
                // either alone; none set leaves "".
                if (param.indexed) {
                    value = "RETURN";
                } else if (param.primaryKey && param.unique) {
                    value = "INOUT";
                } else if (param.primaryKey) {
                    value = "IN";
                } else if (param.unique) {
                    value = "OUT";
                }
            } else if (column == 4) {
                // Data Type is taken from defaultValue.
                value = param.defaultValue;
            } else if (column == 5) {
                Integer length = null;

                // Length is parsed from comment: "12" gives 12, while "12.5", text or null give a
                // null cell instead of an exception.
                try {
                    length = Integer.valueOf(param.comment);
                } catch (Exception e) {
                    length = null;
                }

                value = length;
            } else if (column == 6) {
                Integer precision = null;

                // Precision comes from dataType, same parsing rule.
                try {
                    precision = Integer.valueOf(param.dataType);
                } catch (Exception e) {
                    precision = null;
                }

                value = precision;
            } else if (column == 7) {
                Integer scale = null;

                // Scale comes from domain, same rule.
                try {
                    scale = Integer.valueOf(param.domain);
                } catch (Exception e) {
                    scale = null;
                }

                value = scale;
            }
        }

        return value;
    }

    /**
     * Vrednost celije na lokaciji
     *
     * @param row    red
     * @param column kolona
     * @return vrednost celije
     */
    @Override
    public Object getValueAt(int row, int column) {
        Object value = null;
        if (this.rows170 != null) {
            value = this.getCellValue(this.rows170, row, column);
        }

        return value;
    }

    /**
     * Odociti vrednost celije na nekoj lokaciji
     *
     * @param value  vrednost
     * @param row    red
     * @param column kolona
     */
    @Override
    public void setValueAt(Object value, int row, int column) {
    }

    /**
     * Da li je kolona editabilna
     *
     * @param row    red
     * @param column kolona
     * @param value  vrednost
     * @return uvek false
     */
    public boolean canSet(int row, int column, Object value) {
        return false;
    }

    /**
     * oznaci pocetak azuriranja
     */
    public void startUpdate() {
        this.updating = true;
    }

    /**
     * oznaci kraj azuriranja
     */
    public void endUpdate() {
        this.updating = false;
    }

    /**
     * Model kolone
     *
     * @return model kolona tabele
     */
    @Override
    public TableColumnModel getColumnModel() {
        // Shared model; changes affect all instances.
        return COLUMNS;
    }
}
