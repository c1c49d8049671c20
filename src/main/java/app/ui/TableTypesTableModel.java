/*
 * Table model over a list of UserDefinedType rows. The constructor declares six columns, and
 * getColumnValue maps each column index to one field, so the two must stay in the same order.
 * Every column is typed String and no cell can be edited.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Read-only list of Oracle table types, as CollectionTypeQuery loads them into UserDefinedType:
 * the element type owner and name in sourceText and headerText, its length, precision and scale
 * in ownerName, tablespaceName and storageClause.
 */
public final class TableTypesTableModel extends ListTableModel
{
    public TableTypesTableModel(ArrayList rows)
    {
        addColumn(new DataColumn(Messages.get("OraTableTypesModel.columnOwner", "Owner"), 100, String.class));
        addColumn(new DataColumn(Messages.get("OraTableTypesModel.columnName", "Name"), 200, String.class));
        addColumn(new DataColumn(Messages.get("OraTableTypesModel.columnElementType", "Element Type"), 200, String.class));
        addColumn(new DataColumn(Messages.get("OraTableTypesModel.columnLength", "Length"), 80, String.class));
        addColumn(new DataColumn(Messages.get("OraTableTypesModel.columnPrecision", "Precision"), 80, String.class));
        addColumn(new DataColumn(Messages.get("OraTableTypesModel.columnScale", "Scale"), 80, String.class));
        setList(rows);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    @Override
    public Object getColumnValue(Object item, int columnIndex)
    {
        // Every row must be a UserDefinedType or the cast throws. For the element type, sourceText
        // HR and headerText ADDRESS_T show as HR.ADDRESS_T, and a null sourceText shows just
        // ADDRESS_T.
        UserDefinedType type = (UserDefinedType) item;
        if (columnIndex == 0)
            return type._schema;
        else if (columnIndex == 1)
            return type._name;
        else if (columnIndex == 2)
            // A built-in element type has no owner.
            return type.sourceText == null ? type.headerText : type.sourceText + "." + type.headerText;
        else if (columnIndex == 3)
            return type.ownerName;
        else if (columnIndex == 4)
            return type.tablespaceName;
        else if (columnIndex == 5)
            return type.storageClause;
        // Column indexes outside 0 to 5 give null.
        return null;
    }
}
