package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model listing parameters with their name, ordinal, mode,
 * data type, length, precision and scale.
 */
public class ParametersTableModel extends RowListTableModel
{

    // Class Data Members

    private static final DefaultTableColumnModel columnModel;

    /**
     * Static column model shared by all instances. Its order fixes column indexes 0-7 used by
     * getColumnClass and getCellValue.
     */
    static
    {
        columnModel = new DefaultTableColumnModel();

        TableColumn  column;


        // Column 0 has a blank header and holds the parameter icon.
        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iParametersModel.columnName", "Name"));
        column.setPreferredWidth(175);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iParametersModel.columnOrdinal", "Ordinal"));
        column.setPreferredWidth(50);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iParametersModel.columnMode", "Mode"));
        column.setPreferredWidth(50);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iParametersModel.columnDataType", "Data Type"));
        column.setPreferredWidth(100);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iParametersModel.columnLength", "Length"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iParametersModel.columnPrecision", "Precision"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);

        column = new TableColumn();
        column.setHeaderValue(Messages.get("DB2iParametersModel.columnScale", "Scale"));
        column.setPreferredWidth(60);
        columnModel.addColumn(column);
    }

    private ArrayList rows92 = null;

    private boolean suspended = false;

    private ImageIcon paramIcon = EditorResources.getIcon("TREE_CONN_PARAMETER");


    // Constructors

    public ParametersTableModel(ArrayList rows)
    {
        // The superclass gets an array of nulls of the right length. Names come from getColumnName
        // via the column model.
        super(new String[columnModel.getColumnCount()], rows);
        this.rows92 = rows;
    }


    // TableModel Interface Methods

    @Override
    public int getRowCount()
    {
        // A null row list shows as an empty table.
        int retVal = 0;

        if (rows92 != null)
            retVal = rows92.size();

        return retVal;
    }

    /**
     * Each class must match what getCellValue returns for that column. Any index outside 0-7 gives
     * null.
     */
    @Override
    public Class getColumnClass(int columnIndex)
    {
        Class retVal = null;

        if (columnIndex == 0)
            retVal = ImageIcon.class;
        else if (columnIndex == 1)
            retVal = String.class;
        else if (columnIndex == 2)
            retVal = Integer.class;
        else if (columnIndex == 3)
            retVal = String.class;
        else if (columnIndex == 4)
            retVal = String.class;
        else if (columnIndex == 5)
            retVal = Integer.class;
        else if (columnIndex == 6)
            retVal = Integer.class;
        else if (columnIndex == 7)
            retVal = Integer.class;

        return retVal;
    }

    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        return (String)columnModel.getColumn(columnIndex).getHeaderValue();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    /**
     * Rows are ParamInfo objects. Ordinal reads maxLength, Data Type reads defaultValue, and
     * Length, Precision and Scale read comment, dataType and domain. A null list or out-of-range
     * row gives null, and a column past 7 gives "".
     */
    public Object getCellValue(Object rows, int rowIndex, int columnIndex)
    {
        Object retVal = null;

        ArrayList actualRows = (ArrayList)rows;

        if (actualRows != null && rowIndex >= 0 && rowIndex < actualRows.size())
        {
            ParamInfo paramInfo = (ParamInfo)actualRows.get(rowIndex);

            if (columnIndex == 0)
                retVal = paramIcon;
            else if (columnIndex == 1)
                retVal = paramInfo._name;
            else if (columnIndex == 2)
                retVal = paramInfo.maxLength;
            else if (columnIndex == 3)
            {
                // indexed wins as RETURN. Otherwise primaryKey with unique gives INOUT, either one
                // alone gives IN or OUT, and neither gives an empty string.
                if (paramInfo.indexed)
                    retVal = "RETURN";
                else
                {
                    if (paramInfo.primaryKey && paramInfo.unique)
                        retVal = "INOUT";
                    else if (paramInfo.primaryKey)
                        retVal = "IN";
                    else if (paramInfo.unique)
                        retVal = "OUT";
                    else
                        retVal = "";
                }
            }
            else if (columnIndex == 4)
                retVal = paramInfo.defaultValue;
            else if (columnIndex == 5)
            {
                // A null or non-numeric text leaves the cell null instead of throwing.
                Integer length = null;
                try
                {
                    length = Integer.valueOf(paramInfo.comment);
                }
                catch (Exception exc)
                {
                }

                retVal = length;
            }
            else if (columnIndex == 6)
            {
                Integer precision = null;
                try
                {
                    precision = Integer.valueOf(paramInfo.dataType);
                }
                catch (Exception exc)
                {
                }

                retVal = precision;
            }
            else if (columnIndex == 7)
            {
                Integer scale = null;
                try
                {
                    scale = Integer.valueOf(paramInfo.domain);
                }
                catch (Exception exc)
                {
                }

                retVal = scale;
            }
            else
                retVal = "";
        }

        return retVal;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        Object retVal = null;

        if (rows92 != null)
            retVal = getCellValue(rows92, rowIndex, columnIndex);

        return retVal;
    }

    /**
     * Cells are read-only, so edits are dropped.
     */
    @Override
    public void setValueAt(Object value, int rowIndex, int colIndex)
    {
    }

    public boolean isValueValid(int rowIndex, int colIndex, Object value)
    {
        return false;
    }

    public void suspend()
    {
        suspended = true;
    }

    public void resume()
    {
        suspended = false;
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }
}
