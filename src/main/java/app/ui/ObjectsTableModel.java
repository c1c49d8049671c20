/*
 * Table model for object rows with Owner, Object Name, Object Type and Size columns. It takes the
 * list as given and reads each cell from an ObjectInfo row.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ObjectsTableModel extends NumberFormattingModel {

    public ObjectsTableModel(ArrayList al) {
        super();

        DataColumn column = new DataColumn(
                Messages.get("ObjectsModel.columnOwner", "Owner"), 90, String.class);
        addColumn(column);
        column = new DataColumn(
                Messages.get("ObjectsModel.columnObjectName", "Object Name"), 170, String.class);
        addColumn(column);
        column = new DataColumn(
                Messages.get("ObjectsModel.columnObjectType", "Object Type"), 100, String.class);
        addColumn(column);
        column = new DataColumn(
                Messages.get("ObjectsModel.columnSize", "Size"), 70, BigDecimal.class);
        addColumn(column);
        setList(al);
    }

    @Override
    public void setSizeUnit(SizeUnit sizeUnit) {
        super.setSizeUnit(sizeUnit);

        // After the unit changes, the title of column 3, the Size column, is localized again.
        applySort();
    }

    private void applySort() {
        localizeColumnTitle(3);
    }

    @Override
    public Object getColumnValue(Object rowData, int columnIndex) {
        Object value = null;
        ObjectInfo row = (ObjectInfo) rowData;
        if (row != null) {
            try {

                // Column 0 yields catalog, column 1 owner and column 2 remarks. Column 3, any
                // other index, a null row or any exception all give null.
                if (columnIndex == 0) {
                    return row.catalog;
                }
                if (columnIndex == 1) {
                    return row.owner;
                }
                if (columnIndex == 2) {
                    return row.remarks;
                }

            } catch (Exception e) {
                return null;
            }

        }

        return value;
    }
}
