/*
 * Read-only table model for a debugger call stack, with one row per SourceLocation showing its
 * procedure name and line number. The column layout is a static DefaultTableColumnModel shared by
 * every instance, and the column count and names come from it. Rows change only through setFrames,
 * which replaces the list and fires a full data change. The editing and row methods do nothing.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class StackTableModel extends BaseTableModel
{
    /**
     * Built once in the static block and returned to every instance, so all stack tables share the
     * same TableColumn objects.
     */
    private static final DefaultTableColumnModel columnModel;
    private List<SourceLocation> frames;
    private StackPanel panel;

    static
    {
        columnModel = new DefaultTableColumnModel();
        TableColumn column = new TableColumn();
        column.setHeaderValue(Messages.get("StackPanel.column-Procedure", "Procedure"));
        column.setPreferredWidth(500);
        columnModel.addColumn(column);
        column = new TableColumn();
        column.setHeaderValue(Messages.get("StackPanel.column-Line", "Line"));
        column.setPreferredWidth(50);
        columnModel.addColumn(column);
    }

    public StackTableModel(StackPanel panel)
    {
        // Starts with an empty list so the model can be queried before setFrames is called.
        frames = new ArrayList<SourceLocation>();
        this.panel = panel;
    }

    public void setFrames(List<SourceLocation> frames)
    {
        // The list is kept as given; passing null makes getRowCount return 0.
        this.frames = frames;
        fireTableDataChanged();
    }

    public SourceLocation getFrame(int row)
    {
        return frames.get(row);
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }

    @Override
    public int getColumnCount()
    {
        // Always 2: Procedure and Line.
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
        // The cast holds because the static block sets only String header values.
        return (String)columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public int getRowCount()
    {
        return (frames == null) ? 0 : frames.size();
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        SourceLocation frame = frames.get(row);
        switch (column)
        {
            case 0:
                return frame.getFile().getQualifiedName();
            case 1:
                // The line number is autoboxed to Integer, which matches getColumnClass for column
                // 1.
                return frame.getLineNumber();
            default:
                return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int col)
    {
        switch (col)
        {
            case 0:
                return String.class;
            case 1:
                return Integer.class;
            default:
                // Columns outside 0 and 1 report String.
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    @Override
    public void addRow()
    {
    }

    @Override
    public void insertRow(int row)
    {
    }

    @Override
    public void deleteRow(int row)
    {
    }
}
