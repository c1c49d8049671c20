/*
 * Combo box that treats severity S000 as no selection.
 */
package app.ui;

import java.util.ArrayList;

class NoneAwareComboBox
	extends StrictComboBox
{
	final AlertDefinitionPanel panel;

	NoneAwareComboBox(AlertDefinitionPanel alertDefinitionPanel, ArrayList list)
	{
		super(list);
		panel = alertDefinitionPanel;
	}

	@Override
	public void setSelectedItem(Object item)
	{
		// Compared by identity; S000 clears the selection by setting index -1 instead of selecting
		// it.
		if (item == SqlSeverity.S000)
			super.setSelectedIndex(-1);
		else
			super.setSelectedItem(item);
	}
}
