package app.ui;

import java.util.ArrayList;

public class PluginTableModel extends NumberFormattingModel {

	/**
	 * Creates the plugin table model.
	 * 
	 * @param v
	 *            the plugins to show
	 */
	public PluginTableModel(ArrayList v) {
		// The order of the columns added here fixes the indices used in getColumnValue. Columns 0
		// to 4 map to _name, comment, _type, defaultValue and dataLength.
		addColumn(new DataColumn(Messages.get("MyPluginModel.columnName",
				"Name"), 200, String.class, false));
		addColumn(new DataColumn(Messages.get("MyPluginModel.columnStatus",
				"Status"), 100, String.class, false));
		addColumn(new DataColumn(Messages.get("MyPluginModel.columnType",
				"Type"), 150, String.class, false));
		addColumn(new DataColumn(Messages.get("MyPluginModel.columnLibrary",
				"Library"), 120, String.class, false));
		addColumn(new DataColumn(Messages.get("MyPluginModel.columnLicense",
				"License"), 80, String.class, false));
		setList(v);
	}

	/**
	 * Returns the text shown in a column for a plugin row.
	 * 
	 * @param row
	 *            the plugin row
	 * @param column
	 *            the column index
	 * @return the column text, or null
	 */
	@Override
	public Object getColumnValue(Object row, int column) {
		String str = null;
		PluginInfo curObj = (PluginInfo) row;
		// A null row, or a column outside 0 to 4, gives null.
		if (curObj != null) {
			if (column == 0) {
				str = curObj._name;
			} else if (column == 1) {
				str = curObj.comment;
			} else if (column == 2) {
				str = curObj._type;
			} else if (column == 3) {
				str = curObj.defaultValue;
			} else if (column == 4) {
				str = curObj.dataLength;
			}
		}
		return str;
	}

}
