package app.ui;

import java.util.ArrayList;

/**
 * @see ExplainNode
 */
public class SingleRowTableModel extends ColumnHeaderTreeTableModel
{

	public PlanTree model = null;

	private ExplainNode rowModel = null;

	/**
	 * Create a new SingleRowTableModel object.
	 * 
	 * @param model
	 *            the model for the root node.
	 */
	public SingleRowTableModel(PlanTree model)
	{
		setSource(model);
	}

	/**
	 * Set the model whose root node is shown as the only row.
	 * 
	 * @param model
	 *            PlanTree
	 * 
	 */
	public void setSource(PlanTree model)
	{
		this.model = model;
		// The root is the only row. A null root leaves the earlier rows unchanged, and a null
		// model throws.
		rowModel = model.getRoot();

		if (rowModel != null)
		{
			ArrayList rows = new ArrayList();
			rows.add(rowModel);
			setOriginalRows(rows);
		}
	}

	/**
	 * Get the number of columns
	 * 
	 * @return the number of columns
	 */
	public int getColumnCount()
	{
		// The column methods use rowModel without a check, so the root must be non-null.
		return rowModel.getColumnCount();
	}

	/**
	 * Get the column name.
	 * 
	 * @param column
	 *            a column
	 */
	public String getColumnName(int column)
	{
		return rowModel.getColumnName(column);
	}

	/**
	 * Get the column's Class.
	 * 
	 * @return the column's Class.
	 */
	public Class getColumnClass(int column)
	{
		return rowModel.getColumnClass(column);
	}

	/**
	 * get the column width.
	 * 
	 * @return the column width.
	 */
	public int getColumnWidth(int column)
	{
		return rowModel.getColumnWidth(column);
	}

	/**
	 * Get the value of the given column in the given node.
	 * 
	 * @param node
	 *            a tree node
	 * @param column
	 *            a column
	 * @return the value of the given column in the given node
	 */
	public Object getCellValue(Object node, int column)
	{
		// The node must be an ExplainNode, otherwise the cast throws.
		return ((ExplainNode) node).getColumnValue(column);
	}
}
