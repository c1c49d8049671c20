/*
 * Fixed three-column layout for a primary key table: name, data type and key, bound to model
 * columns 0 to 2 with widths 300, 175 and 50.
 */
package app.ui;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class PrimaryKeyColumnModel extends DefaultTableColumnModel {
	public PrimaryKeyColumnModel() {
		TableColumn col = new TableColumn( 0, 300);
		col.setHeaderValue(Messages.get("PrimaryKeyTableColumnModel.columnName","Name"));
		addColumn(col);

		col = new TableColumn( 1, 175);
		col.setHeaderValue(Messages.get("PrimaryKeyTableColumnModel.columnDataType","Data Type"));
		addColumn(col);

		col = new TableColumn( 2, 50);
		col.setHeaderValue(Messages.get("PrimaryKeyTableColumnModel.columnKey","Key"));
		addColumn(col);
	}
}
