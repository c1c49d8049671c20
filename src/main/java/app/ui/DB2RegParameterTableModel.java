/*
 * Table model that shows one ConfigRow per row in six string columns: partition, parameter, value,
 * aggregate, aggregate name and level. The constructor registers the columns in display order and
 * then hands the row list to the base class, and getColumnValue maps each column index to a
 * ConfigRow field.
 */
package app.ui;

import java.util.ArrayList;

public class DB2RegParameterTableModel extends NumberFormattingModel {
    public DB2RegParameterTableModel(ArrayList arraylist) {
        super();
        // Columns are added in the same order as the index checks in getColumnValue, so adding,
        // removing or reordering a column here needs the matching change there.
        addColumn(new DataColumn(
                Messages.get("DB2RegParameterModel.columnPartition", "Partition"),
                80, String.class, false));
        addColumn(new DataColumn(
                Messages.get("DB2RegParameterModel.columnParameter", "Parameter"),
                170, String.class, false));
        addColumn(new DataColumn(
                Messages.get("DB2RegParameterModel.columnValue", "Value"),
                180, String.class, false));
        addColumn(new DataColumn(
                Messages.get("DB2RegParameterModel.columnAggregate", "Aggregate"),
                80, String.class, false));
        addColumn(new DataColumn(
                Messages.get("DB2RegParameterModel.columnAggregateName", "Aggregate Name"),
                100, String.class, false));
        addColumn(new DataColumn(
                Messages.get("DB2RegParameterModel.columnLevel", "Level"),
                100, String.class, false));

        setList(arraylist);
    }

    public Object getColumnValue(Object obj, int i) {
        String _value = null;
        // The cast has no instanceof check, so a row that is not a ConfigRow throws
        // ClassCastException, while a null row gives null.
        ConfigRow diagramnode = (ConfigRow) obj;
        if (diagramnode != null) {
            // Index 0 reads created for the Partition column and index 5 reads identifier for
            // Level, and any index outside 0 to 5 leaves the value null.
            if (i == 0)
                _value = diagramnode.created;
            else if (i == 1)
                _value = diagramnode._name;
            else if (i == 2)
                _value = diagramnode._value;
            else if (i == 3)
                _value = diagramnode.flags;
            else if (i == 4)
                _value = diagramnode.unitName;
            else if (i == 5)
                _value = diagramnode.identifier;
        }
        return _value;
    }
}
