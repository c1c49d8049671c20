package app.ui;

import javax.swing.JLabel;
import javax.swing.tree.TreeCellRenderer;

/**
 * A label that renders tree nodes; subclasses fill it for each node.
 */
public abstract class TreeNodeRenderer2 extends JLabel implements TreeCellRenderer
{
}
