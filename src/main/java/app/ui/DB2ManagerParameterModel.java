/*
 * Table model that shows a list of configuration rows in five read-only string columns, one per
 * ConfigRow field. The constructor fixes the column order, and getColumnValue uses the same order:
 * 0 _name, 1 _value, 2 modified, 3 source, 4 comment.
 */
package app.ui;

import java.util.ArrayList;

public class DB2ManagerParameterModel extends NumberFormattingModel {
    public DB2ManagerParameterModel(final ArrayList list) {
        super();
        // The order of these addColumn calls is the index order that getColumnValue switches on.
        this.addColumn(new DataColumn(Messages.get("DB2ManagerParameterModel.columnParameter", "Parameter"), 170, String.class, false));
        this.addColumn(new DataColumn(Messages.get("DB2ManagerParameterModel.columnValue", "Value"), 180, String.class, false));
        this.addColumn(new DataColumn(Messages.get("DB2ManagerParameterModel.columnValueFlags", "Value Flags"), 120, String.class, false));
        this.addColumn(new DataColumn(Messages.get("DB2ManagerParameterModel.columnDeferredValue", "Deferred Value"), 180, String.class, false));
        this.addColumn(new DataColumn(Messages.get("DB2ManagerParameterModel.columnDeferredValueFlags", "Deferred Value Flags"), 120, String.class, false));
        // Columns are added before the list is set, so all five exist before any row is read.
        this.setList(list);
    }

    @Override
    public Object getColumnValue(final Object o, final int n) {
        // Stays null for a null row or a column index outside 0-4, so such cells read as null.
        String o2 = null;
        // The cast throws ClassCastException if the list holds anything other than ConfigRow.
        final ConfigRow configRow = (ConfigRow) o;
        if (configRow != null) {
            if (n == 0) {
                o2 = configRow._name;
            }
            else if (n == 1) {
                o2 = configRow._value;
            }
            else if (n == 2) {
                o2 = configRow.modified;
            }
            else if (n == 3) {
                o2 = configRow.source;
            }
            else if (n == 4) {
                o2 = configRow.comment;
            }
        }
        return o2;
    }
}
