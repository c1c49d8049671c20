/*
 * A table selector for a RelationPanel. When the chosen table changes, it refills the panel's
 * parent-table grid from that table and then tells the panel that the relation changed.
 */
package app.ui;

/*default*/ class ChangeHandler extends TableSelectorPanel {
	final RelationPanel owner;

	ChangeHandler(RelationPanel owner, DiagramModel model, Table defaultSelection,
		boolean allowsUseless, boolean removeUsed) {
		super(model, defaultSelection, allowsUseless, removeUsed);
		this.owner = owner;
	}
	
	@Override
	public void onTableChanged(Table tab) {
		// Only when the chosen table is the relation's current parent are its parent columns
		// passed along. Any other table gets null.
		if (tab == owner.relation.getParentTable()) {
			owner.fillTable(owner.parentTable, tab, owner.relation.getParentColumns());
		} else {
			owner.fillTable(owner.parentTable, tab, null);
		}

		owner.onRelationChanged();
	}
}
