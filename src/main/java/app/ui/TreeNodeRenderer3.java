package app.ui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

public class TreeNodeRenderer3 extends TreeNodeRenderer2
{

	public TreeNodeRenderer3()
	{
		ToolTipManager.sharedInstance().registerComponent(this);
	}

	public Component getTreeCellRendererComponent(JTree jtree, Object obj, boolean flag, boolean flag1, boolean flag2, int i, boolean flag3)
	{
		setText(jtree.convertValueToText(obj, flag, flag1, flag2, i, flag3));
		DisplayableItem treetableicon = (DisplayableItem)obj;
		setIcon(treetableicon.getIcon());
		setFont(jtree.getFont());
		setToolTipText(treetableicon.getTooltip());
		if(flag)
		{
			setBackground(UIManager.getColor("Tree.selectionBackground"));
			setForeground(UIManager.getColor("Tree.selectionForeground"));
		}
		else
		{
			setBackground(jtree.getBackground());
			setForeground(jtree.getForeground());
		}
		setOpaque(true);
		return this;
	}
}
