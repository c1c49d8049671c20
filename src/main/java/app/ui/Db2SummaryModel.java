/*
 * Shows ConfigRow entries as a two-column, read-only table of component name and value, with
 * widths of 175 and 400.
 */
package app.ui;

import java.util.ArrayList;

public class Db2SummaryModel extends NumberFormattingModel {

	public Db2SummaryModel(ArrayList list) {
		addColumn(new DataColumn(Messages.get("DB2SummaryModel.columnServerComponent", "DB2 Server Component"), 175,
				String.class, false));
		addColumn(new DataColumn(Messages.get("DB2SummaryModel.columnValue", "Value"), 400,
				String.class, false));

		setList(list);
	}

	@Override
	public Object getColumnValue(Object obj,  int columnIdx) {
		Object value = null;

		// A null row, or any column index other than 0 or 1, yields null.
		ConfigRow variable = (ConfigRow) obj;
		if (variable != null) {
			if (columnIdx == 0) {
				value = variable._name;
			} else if (columnIdx == 1) {
				value = variable._value;
			}
		}

		return value;
	}
}
