/*
 * Item listener on the schema browser's schema combo box that updates the procedure controller's
 * document context to the chosen schema.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SchemaBrowserPanelSchemaComboListener implements ItemListener
{
    final SchemaBrowserPanel browser;

    SchemaBrowserPanelSchemaComboListener(SchemaBrowserPanel browser)
    {
        this.browser = browser;
    }

    @Override
    public void itemStateChanged(ItemEvent event)
    {
        // Changing the selection also fires DESELECTED for the old item. Filtering on SELECTED
        // makes the schema switch happen once.
        if (event.getStateChange() == ItemEvent.SELECTED)
        {
            // The selected item is cast to String, so the combo must hold strings.
            String schemaId = ((String)browser.schemaCombo.getSelectedItem());
            browser.procedureController.updateDocumentContext(schemaId);
            // Focus goes back to the procedure controller after the context changes.
            browser.procedureController.requestFocus();
        }
    }
}
