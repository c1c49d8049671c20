/*
 * Item listener that keeps the log growth spinners in step with the KB and percent radio buttons,
 * then saves the growth setting.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ToggleStateListener
        implements ItemListener {
    final DatabasePropertiesDialog panel;

    ToggleStateListener(DatabasePropertiesDialog panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        // growth controls are not updated in mode 3
        if (panel.mode != CommonSchemaDialog.MODE_PROPERTIES) {
            // Each spinner is enabled only while its own radio button is selected.
            panel.logGrowthKbSpinner.setEnabled(panel.logKbRadio.isSelected());
            panel.logGrowthPercentSpinner.setEnabled(panel.logPercentRadio.isSelected());
            panel.saveLogFileGrowth();
        }
    }
}
