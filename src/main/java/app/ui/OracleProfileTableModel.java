/*
 * Table model with five text columns, where each row is a SecurityNode whose target is a
 * ServerProfile. Column 0 shows the profile name. Columns 1 to 4 show defaultOption01, 09, 08 and
 * 07, in that order.
 */
package app.ui;

import java.util.ArrayList;

public class OracleProfileTableModel extends AbstractIndexedValue {

    public OracleProfileTableModel(ArrayList aList) {

        addColumn(new DataColumn(Messages.get("OraProfileSecurityModel.columnName", "Name"), 150, String.class));
        addColumn(new DataColumn(Messages.get("OraProfileSecurityModel.columnCompositeLimit", "Composite Limit"), 100, String.class));

        addColumn(new DataColumn(Messages.get("OraProfileSecurityModel.columnPrivateSGA", "Private SGA"), 100, String.class));
        addColumn(new DataColumn(Messages.get("OraProfileSecurityModel.columnConnectTime", "Connect Time"), 100, String.class));
        addColumn(new DataColumn(Messages.get("OraProfileSecurityModel.columnIdleTime", "Idle Time"), 100, String.class));

        setList(aList);
    }

    @Override
    public Object getColumnValue(Object value, int column) {
        SecurityNode row = (SecurityNode) value;
        // A null row or a row without a target gives an empty cell instead of an exception.
        if (row == null || row.getTarget() == null)
            return null;

        // The cast fails for any other target type; the catch below prints that exception and the
        // cell shows null. Column indexes outside 0 to 4 also give null.
        ServerProfile profile = (ServerProfile) row.getTarget();
        try {
            if (column == 0) {
                return profile.name;
            } else if (column == 1) {
                return profile.defaultOption01;
            } else if (column == 2) {
                return profile.defaultOption09;
            } else if (column == 3) {
                return profile.defaultOption08;
            } else if (column == 4) {
                return profile.defaultOption07;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

}
