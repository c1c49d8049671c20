/*
 * Keeps the index dialog's table combo in step with its schema combo: the chosen schema goes to
 * the dialog's schemaTableLoader, which then refills the table combo.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** When schema combo selection changes, reload the table combo. */
class IndexDialogSchemaComboListener implements ItemListener
{
	final IndexDialog panel;


	IndexDialogSchemaComboListener(IndexDialog indexDialog)
	{
		panel = indexDialog;
	}


	@Override
	public void itemStateChanged(ItemEvent itemEvent)
	{
		// Only SELECTED acts. The DESELECTED event for the previous item is ignored, so tables
		// load once per change.
		if (itemEvent.getStateChange() == ItemEvent.SELECTED)
		{
			String schema = (String) panel.schemaCombo.getSelectedItem();
			panel.schemaTableLoader.setSchema(schema);
			// setSchema runs first so that the refill lists the tables of the new schema.
			panel.schemaTableLoader.fillTableCombo(panel.tableCombo);
		}
	}

}
