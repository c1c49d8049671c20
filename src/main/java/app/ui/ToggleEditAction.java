/*
 * Drives the select-all, deselect-all and invert controls for the owning FindDialog's object-type
 * list. Each action first stops table editing in the dialog, then updates the selection in
 * objectTypeModel.
 */
package app.ui;

import javax.swing.JComponent;

class ToggleEditAction extends CheckAllPanel
{
	final FindDialog owner;
	
	ToggleEditAction(FindDialog owner, String labelExpr, JComponent componentToFocus)
	{
		super(labelExpr, componentToFocus);
		this.owner = owner;
	}
	
	@Override
	public void selectAll()
	{
		owner.stopTableEditing();
		owner.objectTypeModel.setAllSelected(true);
	}
	
	@Override
	public void deselectAll()
	{
		owner.stopTableEditing();
		owner.objectTypeModel.setAllSelected(false);
	}
	
	@Override
	public void reverseSelection()
	{
		owner.stopTableEditing();
		owner.objectTypeModel.invertSelection();
	}
}
