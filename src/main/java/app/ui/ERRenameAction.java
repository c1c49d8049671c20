/*
 * Diagram action that opens the rename dialog for one selected diagram item. It starts out
 * disabled.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ERRenameAction extends AbstractAction
{
	private DiagramEditor schemaNode;
	private NodeItem[] selectedItems;

	public ERRenameAction(DiagramEditor editor)
	{
		super(Messages.get("ERRenameAction.menu.rename", "Rename"));
		this.schemaNode = editor;
		setEnabled(false);
	}

	public void setSelection(NodeItem[] items)
	{
		this.selectedItems = items;
		// The action is enabled only for exactly one item, which backs the index 0 read in
		// actionPerformed.
		if ((this.selectedItems == null) || (this.selectedItems.length != 1))
			setEnabled(false);
		else
			setEnabled(true);
	}

	public void actionPerformed(ActionEvent e)
	{
		EModelRenameAction.openRenameDialog(this.schemaNode, this.selectedItems[0]);
	}
}
