/*
 * Single-column table model that shows the file name of each FileEntry in the list it is given.
 */
package app.ui;

import java.util.ArrayList;

public class ControlFileTableModel2 extends ListTableModel {
	public ControlFileTableModel2(ArrayList list) {
		super();
		addColumn(
			new DataColumn(
				Messages.get("ControlFileModel.columnControlFilename","File Name"),
				450,
                String.class,
				false
			)
		);
		setList(list);
	}
	@Override
	public Object getColumnValue(Object item,int row) {
		FileEntry entry = (FileEntry) item;
		if (entry != null) {
			// The index named row selects the column: 0 returns _fileName, and any other index or
			// a null entry yields null.
			switch (row) {
				case 0:
					return entry._fileName;
				default:
					return null;
			}
		}
		return null;
	}
}
