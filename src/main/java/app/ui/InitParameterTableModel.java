/*
 * Presents a list of ConfigRow objects as a seven-column table, mapping each column index to a row
 * field or to a Boolean derived from one.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Rows are ConfigRow objects; column indexes follow the order of the addColumn calls below.
 */
public class InitParameterTableModel extends ListTableModel {

	public InitParameterTableModel(ArrayList list) {
		/* Build the list of column headings */
		addColumn(new DataColumn(Messages.get("OraInitParameterModel.columnOption", "Option"), 150, String.class, false));
		addColumn(new DataColumn(Messages.get("OraInitParameterModel.columnSetting", "Setting"), 150, String.class, false));
		addColumn(new DataColumn(Messages.get("OraInitParameterModel.columnDefault", "Default"), 50, Boolean.class, false));
		addColumn(new DataColumn(Messages.get("OraInitParameterModel.columnDescription", "Description"), 150, String.class, false));
		addColumn(new DataColumn(Messages.get("OraInitParameterModel.columnSessionModifiable", "Session Modifiable"), 110, Boolean.class, false));
		addColumn(new DataColumn(Messages.get("OraInitParameterModel.columnSystemModifiable", "System Modifiable"), 110, Boolean.class, false));
		addColumn(new DataColumn(Messages.get("OraInitParameterModel.columnDeferred", "Deferred"), 65, Boolean.class, false));

		setList(list);
	}

	@Override
	public Object getColumnValue(Object row, int column) {
		// A null row, or a column outside 0 to 6, yields null.
		Object value = null;

		ConfigRow var = (ConfigRow) row;
		if (var != null) {
			if (column == 0) {
				value = var._name;
			}
			else if (column == 1) {
				value = var._value;
			}
			else if (column == 2) {
				// Boolean.valueOf(String) is true only for "true" in any letter case, so any other
				// text, including null, shows false.
				value = Boolean.valueOf(var.typeName);
			}
			else if (column == 3) {
				value = var._description;
			}
			else if (column == 4) {
				value = Boolean.valueOf(var.minValue);
			}
			else if (column == 5) {
				// Columns 5 and 6 both read maxValue: "IMMEDIATE" checks column 5, "DEFERRED"
				// checks column 6, and any other value leaves both unchecked.
				value = Boolean.valueOf(var.maxValue.equals("IMMEDIATE"));
			}
			else if (column == 6) {
				value = Boolean.valueOf(var.maxValue.equals("DEFERRED"));
			}
		}

		return value;
	}
}
