package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables or disables the data growth spinners to match
 * the selected growth radio button and the auto-grow check box.
 */
class ControlStateListener implements ItemListener
{
    ControlStateListener(DatabasePropertiesDialog dialog) {
        owner = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent event) {
        // In dialog mode 3, neither the spinners nor the stored growth are touched.
        if ( owner.mode != CommonSchemaDialog.MODE_PROPERTIES ) {
            // Each spinner is enabled only when its own radio button and auto-grow are both
            // selected.
            owner.dataGrowthPercentSpinner.setEnabled(
                owner.dataPercentRadio.isSelected() && owner.autoGrowDataCheck.isSelected());

            owner.dataGrowthKbSpinner.setEnabled(
                owner.dataKbRadio.isSelected() && owner.autoGrowDataCheck.isSelected());

            // Growth is stored again after every item change.
            owner.saveDataFileGrowth();
        }
    }

    final DatabasePropertiesDialog owner;
}
