/*
 * Column folder whose table model wraps the given list in an ObjectTimestampTableModel; the
 * constructor only passes its arguments through.
 */
package app.ui;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class ListTableModelFactory extends ColumnFolder {
	public ListTableModelFactory(ConnectionProfile connectionInfo, Connection conn, String catalog,
			String displayName) {
		super(connectionInfo, conn, catalog, displayName);
	}

	public TableModel buildTableModel(ArrayList parentModel) {
		return new ObjectTimestampTableModel(parentModel);
	}
}
