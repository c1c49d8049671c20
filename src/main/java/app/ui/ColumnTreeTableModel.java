/*
 * Table model that shows a column tree as a table with one row for each visible tree row, and asks
 * the ColumnTreeModel about every column and cell. Each row index is turned into a tree node
 * through the JTree's path for that row, so the rows follow the tree's current expansion. The
 * constructor hands this model to a tree-expansion listener and to a tree-model listener.
 * scheduleRefresh posts a full data-changed event to the event thread.
 */
package app.ui;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

public class ColumnTreeTableModel extends AbstractTableModel
{
	/**
	 * Table rows mirror the tree's currently visible rows, so expanding or collapsing a node
	 * changes the row count.
	 */
	private JTree _tree;
	public ColumnTreeModel treeModel;

	public ColumnTreeTableModel(ColumnTreeModel model, JTree tree)
	{
		this._tree = tree;
		this.treeModel = model;

		// These listeners keep the table in step with expansion and with model changes.
		tree.addTreeExpansionListener(new TreeExpansionTableRefresher(this));
		model.addTreeModelListener(new TreeChangeListener(this));
	}

	// Default implementation. Subclasses can override.
	@Override
	public int getColumnCount()
	{
		return treeModel.getColumnCount();
	}

	@Override
	public String getColumnName(int column)
	{
		return treeModel.getColumnName(column);
	}

	@Override
	public Class getColumnClass(int column)
	{
		return treeModel.getColumnClass(column);
	}

	@Override
	public int getRowCount()
	{
		return _tree.getRowCount();
	}

	protected Object getNodeAt(int rowIndex)
	{
		// rowIndex must be a visible tree row; for any other index getPathForRow returns null.
		TreePath path = _tree.getPathForRow(rowIndex);
		return path.getLastPathComponent();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		Object node = getNodeAt(rowIndex);
		// Value, editability and writes all go through the node, so the tree model works with
		// nodes and never with row numbers.
		return treeModel.getValueAt(node, columnIndex);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		Object node = getNodeAt(rowIndex);
		return treeModel.isCellEditable(node, columnIndex);
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		Object node = getNodeAt(rowIndex);
		treeModel.setValueAt(aValue, node, columnIndex);
	}

	/**
	 * Each call posts its own refresh, so several events close together cause several full table
	 * updates.
	 */
	protected void scheduleRefresh()
	{
		// Deferred to the event thread so the refresh runs after the current tree event has
		// finished.
		SwingUtilities.invokeLater(new ColumnTreeTableRefreshRunnable(this));
	}
}
