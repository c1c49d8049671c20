/*
 * Tree-table row wrapping one PropertyNode. The constructor copies the node's whole child tree
 * into child rows at once, getValueAt maps columns 0 to 2 to name, value and type, and edits pass
 * through isCellEditable before reaching the variable panel.
 */
package app.ui;

import com.jidesoft.grid.DefaultExpandableRow;

/**
 * Row of the debugger's variable tree: name, value and type of one variable, with its members as
 * child rows. Only the value of an editable variable can be changed, and the change goes to the
 * debug session through the variable panel.
 */
class PropertyTreeRow extends DefaultExpandableRow
{
    private final VariablePanel owner;
    private final PropertyNode item;

    PropertyTreeRow(VariablePanel owner, PropertyNode item)
    {
	this.owner = owner;
	this.item = item;
	// A null child list gives a leaf row. Later changes to the node's children are not reflected,
	// since rows are built only here.
	if (item.getChildren() != null)
	{
	    for (PropertyNode child : item.getChildren())
		addChild(new PropertyTreeRow(owner, child));
	}
    }

    public PropertyNode getItem()
    {
	return item;
    }

    public Object getValueAt(int column)
    {
	switch (column)
	{
	    case 0: return item.getName();
	    case 1: return item.getValue();
	    case 2: return item.getType();
	}
	// Columns beyond 2 show nothing.
	return null;
    }

    @Override
    public boolean isCellEditable(int column)
    {
	return column == 1 && item.isEditable();
    }

    @Override
    public void setValueAt(Object value, int column)
    {
	// Edits to other columns or to read-only variables are dropped silently; a non-null value is
	// sent as its toString text.
	if (isCellEditable(column))
	    owner.setVariableValue(item, value == null ? null : value.toString());
    }
}
