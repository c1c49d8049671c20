/*
 * Tree node for a constraint in a diagram editor. It holds the ConstraintBase, shows its name and
 * builds a popup menu. The menu's create actions work on the owning table, while Rename, Delete
 * and Properties receive this node itself. As a ResultCallback2 it refreshes itself when a result
 * is its own constraint, and as a ModelProvider it exposes that constraint for renaming.
 */
package app.ui;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

/**
 * Tree node wrapping a constraint. Its menu actions all target the constraint's owning table.
 */
public class ERConstraintNode extends BaseTreeNode implements ModelProvider, ResultCallback2 {
	ConstraintBase node;

	public ERConstraintNode(final ConstraintBase node) {
		// The constraint is both the node's user object and the source of its icon; it is also
		// kept in node for typed access.
		super(node, node.getIcon());
		this.node=node;
	}

	@Override
	public String toString() {
		return node.getName();
	}

	public ConstraintBase getNode() {
		return node;
	}

	@Override
	public JPopupMenu getPopupMenu(final SchemaTree2 tree) {
		// Assumes the tree's frame is a DiagramEditor; any other frame type throws
		// ClassCastException.
		final DiagramEditor win=(DiagramEditor)tree.getFrame();
		// The constraint's owner is the table on which the new index, key and constraints are
		// created.
		final Table table=node.getOwner();
		final WrappingPopupMenu menu=new WrappingPopupMenu();
		menu.add(new NewIndexAction(win, table, false));
		menu.add(new PrimaryKeyCreateAction(win, table));
		menu.add(new NewUniqueConstraintAction(win, table));
		menu.add(new NewCheckConstraintAction(win, table));
		menu.addSeparator();
		// Rename, Delete and Properties get this node itself, with the accelerator key named by
		// each item's second argument.
		menu.add(new AcceleratedMenuItem(new OpenRenameDialogAction(this, Messages.get("ConstraintNode.popup.rename",
		                                 "Rename"), win), "ER_RENAME"));
		menu.add(new AcceleratedMenuItem(new OwnerDelegateAction(this, Messages.get(
		                                 "ConstraintNode.popup.delete", "Delete"), win), "ER_DELETE"));
		menu.addSeparator();
		menu.add(new AcceleratedMenuItem(new ApplyAction(this, Messages.get("ConstraintNode.popup.properties",
		                                 "Properties"), win), "ER_PROPERTIES"));
		return menu;
	}

	/**
	 * The constraint is deleted only when the user answers Yes. No, or closing the dialog, leaves
	 * it untouched.
	 */
	public void confirmDelete(final DiagramEditor win) {
		if (DialogUtils.showOptionDialog(win, Messages.get("ConstraintNode.delete.confirm.message",
		                                 "Are you sure you want to delete this constraint?"), Messages.get(
		                                         "ConstraintNode.delete.confirm.title", "Delete"),
		                                 JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)==JOptionPane.YES_OPTION) {
			node.delete();
			// The deleted constraint is then handed to the editor through addObject, always in
			// this order after a Yes.
			win.addObject(node);
		}
	}

	/**
	 * Opens the property editor for the constraint within its owning table.
	 */
	public void editProperties(final DiagramEditor win) {
		node.addTo(win, node.getOwner());
	}

	/**
	 * Refreshes this node only when the result is this node's own constraint. The check compares
	 * identity, so an equal copy is ignored.
	 */
	@Override
	public void onResult(final Object result) {
		if (result==node)
			notifyNodeChanged();
	}

	@Override
	public NodeItem getModel() {
		// The constraint is the model that rename actions such as EModelRenameAction read.
		return node;
	}
}
