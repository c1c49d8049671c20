/*
 * Read-only Swing table model over a list of SequenceObject rows. The eleven column headers and
 * widths live in one static column model, built at class load and shared by every instance; it
 * also supplies the column count and names. getValueAt passes the model's list to getCellValue,
 * which maps a column index to an icon, a string, a parsed integer, a flag or a timestamp.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SequenceTableModel extends RowListTableModel {
    /**
     * Static and shared, so a change made through getColumnModel shows in every instance.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    /**
     * May be null; then getRowCount is 0 and getValueAt returns null.
     */
    private ArrayList rows;
    private boolean updating;
    private ImageIcon sequenceIcon;
    
    static {
        TableColumn col = new TableColumn();
        col.setHeaderValue(" ");
        col.setPreferredWidth(20);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("InfSequencesModel.columnSchema", "Schema"));
        col.setPreferredWidth(100);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("InfSequencesModel.columnName", "Name"));
        col.setPreferredWidth(175);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("InfSequencesModel.columnStartNum", "Start Number"));
        col.setPreferredWidth(90);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("InfSequencesModel.columnMinValue", "Min Value"));
        col.setPreferredWidth(90);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("InfSequencesModel.columnMaxValue", "Max Value"));
        col.setPreferredWidth(90);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("InfSequencesModel.columnInterval", "Interval"));
        col.setPreferredWidth(60);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("InfSequencesModel.columnCycle", "Cycle"));
        col.setPreferredWidth(60);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("InfSequencesModel.columnOrder", "Order"));
        col.setPreferredWidth(60);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("InfSequencesModel.columnCache", "Cache"));
        col.setPreferredWidth(60);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("InfSequencesModel.columnCreated", "Created"));
        col.setPreferredWidth(150);
        columnModel.addColumn(col);
    }

    public SequenceTableModel(ArrayList rows) {
        // The superclass receives an array of column-count null names; the header text comes from
        // the shared column model through getColumnName.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows = null;
        this.updating = false;
        this.sequenceIcon = EditorResources.getIcon("TREE_CONN_SEQUENCES");
        this.rows = rows;
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
	public int getRowCount() {
        int count = 0;
        if(rows != null) {
            count = rows.size();
        }
        return count;
    }

    /**
     * Any index outside 0 to 11 gets null.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        if(columnIndex == 0) {
            return ImageIcon.class;
        }
        if(columnIndex == 1) {
            return String.class;
        }
        if(columnIndex == 2) {
            return String.class;
        }
        if(columnIndex == 3) {
            return Integer.class;
        }
        if(columnIndex == 4) {
            return Integer.class;
        }
        if(columnIndex == 5) {
            return Integer.class;
        }
        if(columnIndex == 6) {
            return Integer.class;
        }
        if(columnIndex == 7) {
            return Boolean.class;
        }
        if(columnIndex == 8) {
            return Boolean.class;
        }
        if(columnIndex == 9) {
            return Integer.class;
        }
        if(columnIndex == 10) {
            return Timestamp.class;
        }
        if(columnIndex == 11) {
            return Timestamp.class;
        }
        return null;
    }

    @Override
	public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    /**
     * Every header set in the static block is a String from Messages.get, so the cast holds for
     * those columns.
     */
    @Override
	public String getColumnName(int index) {
        return (String)columnModel.getColumn(index).getHeaderValue();
    }

    /**
     * Every cell is read-only; setValueAt ignores edits and acceptCellValue rejects them, in line
     * with this.
     */
    @Override
	public boolean isCellEditable(int i, int j) {
        return false;
    }

    /**
     * data must be a list of SequenceObject. A null list or a row outside the list gives null,
     * while a column above 11 in a valid row gives an empty string.
     */
    public Object getCellValue(Object data, int i, int j) {
        ArrayList sequences = (ArrayList)data;
        if(sequences != null && i >= 0 && i < sequences.size()) {
            SequenceObject seq = (SequenceObject)sequences.get(i);
            if(j == 0) {
                return sequenceIcon;
            }
            if(j == 1) {
                return seq._schema;
            }
            if(j == 2) {
                return seq._name;
            }
            if(j == 3) {
                // Integer.valueOf failures are swallowed, so a value that cannot convert gives a
                // null cell value instead of an error.
                Object maxVal = null;
                try {
                    maxVal = Integer.valueOf(seq.maxValue);
                } catch(Exception e) {
                }
                return maxVal;
            }
            if(j == 4) {
                Object maxVal = null;
                try {
                    maxVal = Integer.valueOf(seq.increment);
                } catch(Exception e) {
                }
                return maxVal;
            }
            if(j == 5) {
                Object startVal = null;
                try {
                    startVal = Integer.valueOf(seq.startValue);
                } catch(Exception e) {
                }
                return startVal;
            }
            if(j == 6) {
                Object minVal = null;
                try {
                    minVal = Integer.valueOf(seq.minValue);
                } catch(Exception e) {
                }
                return minVal;
            }
            // The cycle and order flags and both timestamps are returned without conversion.
            if(j == 7) {
                return seq.cycles;
            }
            if(j == 8) {
                return seq.ordered;
            }
            if(j == 9) {
                Object cacheSize = null;
                try {
                    cacheSize = Integer.valueOf(seq.cacheSize);
                } catch(Exception e) {
                }
                return cacheSize;
            }
            if(j == 10) {
                return seq.createTime;
            }
            if(j == 11) {
                return seq.updateTime;
            }
            return "";
        }
        return null;
    }

    /**
     * Passes the model's own list to getCellValue.
     */
    @Override
	public Object getValueAt(int i, int j) {
        if(rows != null) {
            return getCellValue(rows, i, j);
        }
        return null;
    }

    @Override
	public void setValueAt(Object value, int i, int j) {
    }

	public boolean acceptCellValue(int row, int col, Object value) {
        return false;
    }

    /**
     * Sets the updating flag; resumeUpdates clears it.
     */
    public void suspendUpdates() {
        updating = true;
    }

    public void resumeUpdates() {
        updating = false;
    }

    /**
     * Returns the static shared instance, not a per-model copy.
     */
    @Override
	public TableColumnModel getColumnModel() {
        return columnModel;
    }
}
