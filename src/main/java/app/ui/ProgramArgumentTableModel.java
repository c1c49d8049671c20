/*
 * Table model for procedure arguments held as ParamInfo rows in five columns. Edits write back
 * into ParamInfo fields, and the direction is kept as two booleans that are turned into text and
 * back. The procedure type decides which cells are editable. Rows can be added, removed with
 * renumbering, or cleared, and each change refreshes the table.
 */
package app.ui;

import java.util.ArrayList;

public final class ProgramArgumentTableModel
extends NumberFormattingModel {

    /**
     * Holds "UNDEFINED" until set, and with that value no cell is editable.
     */
    public String procedureType = "UNDEFINED";

    public ProgramArgumentTableModel() {
        super();
        addColumn(new DataColumn(Messages.get("ProgramArgumentTableModel.columnName","Name"),200, java.lang.String.class));
        addColumn(new DataColumn(Messages.get("ProgramArgumentTableModel.columnOrder","Order"),80, Integer.class));
        addColumn(new DataColumn(Messages.get("ProgramArgumentTableModel.columnDataType","Data Type"),100, java.lang.String.class));
        addColumn(new DataColumn(Messages.get("ProgramArgumentTableModel.columnDefault","Default"),80, java.lang.String.class));
         addColumn(new DataColumn(Messages.get("ProgramArgumentTableModel.columnInOut","IN/OUT"),100, java.lang.String.class));
    }

    public ProgramArgumentTableModel(String procedureType) {
        this();
        setProcedureType(procedureType);
    }

    /**
     * Calls the type constructor first, so the columns exist and the type is set before the
     * argument list is attached.
     */
    public ProgramArgumentTableModel(ArrayList argList, String procType) {
        this(procType);
        setList(argList);
    }

    public void setProcedureType(String val) {
        this.procedureType = val;
    }



    @Override
    public void setValueAt(Object value, int row, int column) {

        // Writes are dropped silently when the cell is not editable under the current procedure
        // type.
        if (isCellEditable(row, column)) {

            ParamInfo argObject = (ParamInfo) this.getItem(row);

            // Column 1 is backed by maxLength, column 2 by defaultValue and column 3 by collation.
            if (column == 0)
                argObject._name = (String) value;

            else if (column == 1)
                argObject.maxLength = ((Integer) value).intValue();
            else if (column == 2)
                argObject.defaultValue = (String) value;
            else if (column == 3)
                argObject.collation = (String) value;
            else if (column == 4) {

                // Direction is stored as primaryKey for input and unique for output; for example,
                // "OUT" sets primaryKey false and unique true. Null or unknown text clears both,
                // which reads back as an empty string.
                if (value != null) {

                    if (((String) value).equals("IN/OUT")) {
                        argObject.primaryKey = true;
                        argObject.unique = true;
                    } else if (((String) value).equals("IN")) {
                        argObject.primaryKey = true;
                        argObject.unique = false;
                    } else if (((String) value).equals("OUT")) {
                        argObject.primaryKey = false;
                        argObject.unique = true;
                    } else {
                        argObject.primaryKey = false;
                        argObject.unique = false;
                    }

                } else {
                    argObject.primaryKey = false;
                    argObject.unique = false;
                }

            }

        }

    }

    @Override
    public boolean isCellEditable(int row, int col) {

        // EXECUTABLE allows every cell and STORED_PROCEDURE only columns 0 and 3. Any other type,
        // including the default, allows none.
        if ("EXECUTABLE".equals(this.procedureType)) {
            return true;

        } else if ("STORED_PROCEDURE".equals(this.procedureType)) {
            if (col == 0 || col == 3)
                return true;

            else
                return false;

        } else
            return false;


    }

    @Override
    public Object getColumnValue(Object obj, int index) {

        ParamInfo argObject = (ParamInfo) obj;

        if (argObject == null)
            return null;

        // Indexes outside 0 to 4 fall through and return null.
        try {
            if (index == 0)
                return argObject._name;
            else if (index == 1)
                return argObject.maxLength;
            else if (index == 2)
                return argObject.defaultValue;
            else if (index == 3)
                return argObject.collation;
            else if (index == 4) {
                return directionOf(argObject);
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * Reverses the mapping in setValueAt: both flags give "IN/OUT", primaryKey alone gives "IN",
     * unique alone gives "OUT" and neither gives "".
     */
    private String directionOf(ParamInfo argObject) {
        if (argObject.primaryKey && argObject.unique)
            return "IN/OUT";
        else if (argObject.primaryKey)
            return "IN";
        else if (argObject.unique)
            return "OUT";
        return "";
    }

    public void addArgument(ParamInfo obj) {

        // The list is created on the first add, so a model built without one still accepts
        // arguments.
        if (this._list == null)
            this._list = new ArrayList();

        this._list.add(obj);

        this.fireTableDataChanged();
    }

    @Override
    public void moveRowUp(int row) {

        if (this._list == null)
            return;

        if (row >= 0) {

            // The row at the index is removed, then every later row's order value is decremented
            // to keep the numbering contiguous; removing row 0 from orders 1, 2, 3 leaves 1, 2.
            ParamInfo argObject = (ParamInfo) this._list.remove(row);

            int rows = this.getRowCount();

            for (int i = row; i < rows; i++) {

                argObject = (ParamInfo) this.getItem(i);

                argObject.maxLength--;

            }

            this.fireTableDataChanged();
        }

    }

    public void clearAll() {

        // With no list yet there is nothing to clear, and no change event is fired.
        if (this._list == null)
            return;

        this._list.clear();

        this.fireTableDataChanged();
    }
}
