/*
 * Tree node listing the selectable tables of a diagram model as sorted child nodes. It builds its
 * children on construction and rebuilds them when onResult reports a selectable table, and its
 * popup offers creating a new table.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPopupMenu;
import javax.swing.tree.TreeNode;

public class TableListNode extends KeyedIconItem implements ResultCallback2
{

	private DiagramModel schema;

	/**
	 * <p>
	 * Constructor.
	 * </p>
	 */
	public TableListNode(DiagramModel schema, String name)
	{
		super(name, null);
		this.schema = schema;
		rebuild();
	}

	/**
	 * Returns the popup menu to be displayed for this node.
	 */
	@Override
	public JPopupMenu getPopupMenu(SchemaTree2 tree)
	{
		WrappingPopupMenu popup = new WrappingPopupMenu();
		popup.add(new AcceleratedMenuItem(new NewTableAction((DiagramEditor) tree.getFrame(), null), "ER_NEW_TABLE"));

		return popup;
	}

	@Override
	public void rebuild()
	{
		ArrayList children = new ArrayList();
		for (Table table : schema.getTables())
		{
			if (table.isSelectable2())
			{
				children.add(new ERTableTreeNode(table));
			}
		}
		// Sorting needs the child nodes to be mutually comparable; the order comes from
		// ERTableTreeNode's own comparison.
		Collections.sort(children);
		setChildren(children);
	}

	public void removeTableNode(Table table)
	{
		if (table == null)
			return;
		for (int i = 0; i < size(); i++)
		{
			TreeNode child = getChildAt(i);
			if (child instanceof ERTableTreeNode)
			{
				// Matching uses equals, and removal goes through the tree model rather than
				// through the child list.
				if (table.equals(((ERTableTreeNode) child).getTable()))
					getModel2().removeNode((BaseTreeNode) child);
			}
		}
	}

	/**
	 * If it is a selectable table, rebuilds the children.
	 */
	@Override
	public void onResult(Object result)
	{
		if (result instanceof Table)
		{
			Table table = (Table) result;
			if (table.isSelectable2())
			{
				rebuild();
			}
		}
	}

}
