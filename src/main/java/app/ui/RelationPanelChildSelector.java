/*
 * Table selector for the child side of a relation panel; choosing a table refills the panel's
 * child table and then tells the panel that the relation changed.
 */
package app.ui;

class RelationPanelChildSelector extends TableSelectorPanel
{
	final RelationPanel owner;

	RelationPanelChildSelector(RelationPanel panel, DiagramModel model, Table table, boolean allowSelection, boolean showAll){
		super(model, table, allowSelection, showAll);
		this.owner=panel;
	}
	@Override
	public void onTableChanged(Table selectedTable)
	{
		// Existing column mappings are kept only when the chosen table is still the relation's
		// child; any other table passes null.
		owner.fillTable(owner.childTable,selectedTable, selectedTable==owner.relation.getChildTable() ? owner.relation.getChildColumns() : null);
		owner.onRelationChanged();
	}
}
