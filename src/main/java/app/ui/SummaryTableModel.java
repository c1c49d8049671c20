/*
 * Shows configuration rows as a table of two columns, component name and value, 175 and 400 wide.
 */
package app.ui;

import java.util.ArrayList;

public class SummaryTableModel extends ListTableModel {

	public SummaryTableModel(ArrayList cl) {
        // create the columns
        DataColumn column = new DataColumn(Messages.get("SummaryModel.columnComponent",
                "Sybase Component"), 175, String.class, false);
        addColumn(column);
        column = new DataColumn(Messages.get("SummaryModel.columnValue", "Value"), 400,
                String.class, false);
        addColumn(column);
        setList(cl);
	}
	
    @Override
    public Object getColumnValue(Object obj, int index) {

    	// Each list element must be a ConfigRow; a null row or an index other than 0 or 1 gives
    	// null.
    	ConfigRow row = (ConfigRow) obj;
    	
        Object value = null;
        if (row != null) {
            if (index == 0)
                value = row._name;
            else if (index == 1)
                value = row._value;
        }
        return value;
	}

}
