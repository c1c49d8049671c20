/*
 * Column list panel that asks its owning properties panel to reload columns on each change and
 * ends editing through the owner's property table.
 */
package app.ui;

class DelegatingCellEditor extends ColumnListPanel
{
	final TablePropertiesPanel owner;
	DelegatingCellEditor( TablePropertiesPanel owner, boolean readOnly )
	{
		super(readOnly);
		this.owner = owner;
	}

	@Override
	protected void onColumnChanged(ColumnSpec3 columnChanged)
	{
		owner.loadColumns(columnChanged);
	}

	@Override
	protected void stopEditing()
	{
		owner.propertyTable.stopEditing();
	}
}
