/*
 * Relation panel in which the child side is fixed: its table is disabled and mouse edits are
 * refused, and the merged columns come from the parent's selection.
 */
package app.ui;

public class SubcategoryPanel extends RelationPanel {
	public SubcategoryPanel(DiagramModel diagramModel, int type, Table parentModel, Table childModel, boolean editMode) {
		super(diagramModel, type, parentModel, childModel, editMode);
		childTable.setEnabled(false);
	}
	
	/* (non-Javadoc)
	 * @see app.ui.RelationPanel#allowsChildMouseEdit()
	 */
	@Override
	protected boolean allowsChildMouseEdit()
	{
		return false;
	}
	
	@Override
	public void onRelationChanged()
	{
		mergeColumns(selectedColumns(null, parentModel));
	}
	
	public void validateSelection()
	throws Exception
	{
		// Rejects the same table on both sides first, then a parent with no selected columns.
		if (GuiUtils.equals(parentSelector.getSelectedTable(), childSelector.getSelectedTable()))
			throw new Exception(Messages.get("SubcategoryPanel.error.same.table",
			            "Please select a different child table."));
			            
		if (!hasSelection(parentModel))
			throw new Exception(Messages.get("SubcategoryPanel.error.empty",
			            "Please select at least one column in the parent table."));
	}
}
