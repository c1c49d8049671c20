/*
 * Extends the Swing tree model with table-style column queries, so each tree node can be read and
 * edited column by column.
 */
package app.ui;

import javax.swing.tree.TreeModel;

public interface ColumnTreeModel extends TreeModel {
	int getColumnCount();
	String getColumnName(int columnIndex);
	Class getColumnClass(int columnIndex);
	Object getValueAt(Object node, int columnIndex);
	boolean isCellEditable(Object node, int column);
	void setValueAt(Object aValue, Object node, int column);
}
