/*
 * Combo box whose null selection falls back to the first item (index 0) instead of clearing the
 * selection.
 */
package app.ui;

import java.util.ArrayList;

class SafeSelectionModel extends StrictComboBox
{
	final AlertDefinitionPanel panel;

	SafeSelectionModel(AlertDefinitionPanel panel, ArrayList items)
	{
		super(items);
		this.panel = panel;
	}

	public void setSelectedItem(Object item)
	{
		if (item == null)
			super.setSelectedIndex(0);
		else
			super.setSelectedItem(item);
	}
}
