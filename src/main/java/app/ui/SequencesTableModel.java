package app.ui;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Sequence list table model
 */
public class SequencesTableModel extends RowListTableModel
{

    /**
     * Ten columns, indexes 0 to 9, shared by every instance. Their order must match getColumnClass
     * and getCellValue.
     */
    private static final DefaultTableColumnModel columnModel;
    private ArrayList rows = null;
    private boolean loading = false;
    private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_SEQUENCES");


    static {
        columnModel = new DefaultTableColumnModel();
        TableColumn column = null;
        // Icon placeholder column
        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);
        // Schema column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraSequencesModel.columnSchema", "Schema"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);
        // Name column
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraSequencesModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);
        // Sequence last number
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraSequencesModel.columnLastNum", "Last Number"));
        column.setPreferredWidth(90);
        columnModel.addColumn(column);
        // Sequence maximum value
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraSequencesModel.columnMaxValue", "Max Value"));
        column.setPreferredWidth(200);
        columnModel.addColumn(column);
        // Increment by
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraSequencesModel.columnInterval", "Interval"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);
        // Cycle
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraSequencesModel.columnCycle", "Cycle"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);
        // Order
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraSequencesModel.columnOrder", "Order"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);
        // Cache size
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraSequencesModel.columnCache", "Cache"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);
        // Create time
        column = new TableColumn();
        column.setHeaderValue(Messages.get("OraSequencesModel.columnCreated", "Created"));
        column.setPreferredWidth(150);
        columnModel.addColumn(column);
    }


    /**
     * Creates the model over the given list of sequences.
     *
     * @param an_array
     */
    public SequencesTableModel(ArrayList an_array)
    {
        // The header array only sizes the base model. Names come from columnModel.
        super(new String[columnModel.getColumnCount()], an_array);

        // This is the same list given to the base class, so later changes to it are seen by
        // getRowCount and getValueAt.
        rows = an_array;
    }

    @Override
    public int getRowCount()
    {
        int rowCount = 0;
        if (rows != null)
            rowCount = rows.size();
        return rowCount;
    }

    @Override
    public Class getColumnClass(int column)
    {
        // Numeric columns report Integer or BigDecimal so the table treats them as numbers. Boolean
        // columns render as check boxes.
        if (column == 0) return ImageIcon.class;
        else if (column == 1) return String.class;
        else if (column == 2) return String.class;
        else if (column == 3) return BigDecimal.class;
        else if (column == 4) return BigDecimal.class;
        else if (column == 5) return Integer.class;
        else if (column == 6) return Boolean.class;
        else if (column == 7) return Boolean.class;
        else if (column == 8) return Integer.class;
        else if (column == 9) return Timestamp.class;
        else if (column == 10) return Timestamp.class;
        return null;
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

    public Object getCellValue(Object anObject, int row, int column)
    {
        ArrayList a_row_struct = (ArrayList) anObject;
        // A null list or an out-of-range row gives null instead of throwing.
        if (a_row_struct == null || row < 0 || row >= a_row_struct.size()) return null;
        // Every element must be a SequenceObject, or the cast throws ClassCastException.
        SequenceObject si = (SequenceObject) a_row_struct.get(row);
        if (column == 0) {
            return treeIcon;
        } else if (column == 1) {
            // schema
            return si._schema;
        } else if (column == 2) {
            // name
            return si._name;
        } else if (column == 3) {
            // last number
            BigDecimal intObj = null;
            // Any exception from the conversion leaves the cell null rather than failing the
            // table. Values beyond int range are kept as BigDecimal.
            try {
                intObj = new BigDecimal(si.lastValue);
            } catch (Exception e) {
                intObj = null;
            }
            return intObj;
        } else if (column == 4) {
            // max value
            BigDecimal intObj = null;
            // Max value uses the same conversion. A maximum beyond int range, such as 9999999999,
            // is kept as BigDecimal.
            try {
                intObj = new BigDecimal(si.maxValue);
            } catch (Exception e) {
                intObj = null;
            }
            return intObj;
        } else if (column == 5) {
            // increment
            Integer intObj = null;
            // Increment uses the same conversion; when it fails, the cell is null.
            try {
                intObj = Integer.valueOf(si.increment);
            } catch (Exception e) {
                intObj = null;
            }
            return intObj;
        } else if (column == 6) {
            // cycle
            return si.cycles;
        } else if (column == 7) {
            // order
            return si.ordered;
        } else if (column == 8) {
            // cache
            Integer intObj = null;
            // Cache size uses the same conversion; when it fails, the cell is null.
            try {
                intObj = Integer.valueOf(si.cacheSize);
            } catch (Exception e) {
                intObj = null;
            }
            return intObj;
        } else if (column == 9) {
            // createtime
            return si.createTime;
        } else if (column == 10) {
            // updatetime
            return si.updateTime;
        } else {
            // Unknown column indexes give an empty string.
            return "";
        }
    }


    /**
     * Returns the value for the cell at rowIndex and columnIndex.
     *
     * @param rowIndex    the row whose value is to be looked up
     * @param columnIndex the column whose value is to be looked up
     * @return the value Object at the specified cell
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        if (rows != null) {
            return getCellValue(rows, rowIndex, columnIndex);
        }
        return null;
    }

    /**
     * Sets the value in the cell at columnIndex and rowIndex to aValue
     *
     * @param value       ignored
     * @param rowIndex    the row whose value is to be set
     * @param columnIndex the column whose value is to be set
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex)
    {
    }

    public boolean canSetValue(int row, int column, Object value)
    {
        return false;
    }

    public void startLoading()
    {
        loading = true;
    }

    public void stopLoading()
    {
        loading = false;
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        // Returns the shared static model, so header or width changes affect every table using
        // this class.
        return columnModel;
    }

}
