/*
 * Abstract base for schema-tree actions: it keeps the owning tree and that tree's selection, and
 * gives subclasses the selected nodes and the tree's frame.
 */
package app.ui;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

public abstract class BaseNodeAction extends AbstractAction
{
	private SchemaTree2 owner;
	private ObjectSelection context;
	protected FrameActionListener target;

	public BaseNodeAction(SchemaTree2 tree, String name, ImageIcon icon)
	{
		super(name, icon);
		this.owner = tree;
		// The selection is read once here, so the action works on the nodes selected when it was
		// built.
		this.context = tree.getSelection();
	}

	protected SchemaTree2 getOwner()
	{
		return this.owner;
	}

	protected ObjectSelection getContext()
	{
		return this.context;
	}

	protected BaseTreeNode[] getSelectedNodes()
	{
		return this.context.getItems();
	}

	protected JFrame getFrame()
	{
		return this.owner.getFrame();
	}

	public String getTitle()
	{
		// "Name" is the key under which the AbstractAction constructor stored the name.
		return GuiUtils.toString(getValue("Name"));
	}
}
