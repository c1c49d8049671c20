/*
 * Tree cell renderer that draws each node with its own icon and tooltip, using the look-and-feel
 * selection colours when selected.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

public class TreeNodeRenderer3 extends TreeNodeRenderer2
{

	public TreeNodeRenderer3()
	{
		// Registering with the shared tooltip manager lets per-node tooltips appear.
		ToolTipManager.sharedInstance().registerComponent(this);
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		setText(tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus));
		// Every tree value must be a DisplayableItem or this cast throws.
		DisplayableItem treetableicon = (DisplayableItem)value;
		setIcon(treetableicon.getIcon());
		setFont(tree.getFont());
		setToolTipText(treetableicon.getTooltip());
		if(selected)
		{
			setBackground(UIManager.getColor("Tree.selectionBackground"));
			setForeground(UIManager.getColor("Tree.selectionForeground"));
		}
		else
		{
			setBackground(tree.getBackground());
			setForeground(tree.getForeground());
		}
		// Made opaque so the chosen background is actually painted.
		setOpaque(true);
		return this;
	}
}
