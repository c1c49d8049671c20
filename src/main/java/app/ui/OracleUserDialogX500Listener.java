/*
 * Item listener that switches between two groups of input fields on the user dialog. Whatever item
 * fired, it reads both radio buttons and then enables the six fixed fields by x500FixedRadio and
 * anyDnField by x500AnyRadio.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Implements enabled state of text fields based on toggle state.
 */
class OracleUserDialogX500Listener implements ItemListener {
    final OracleUserDialog dialog;

    OracleUserDialogX500Listener(OracleUserDialog oracleDialog) {
        dialog = oracleDialog;
    }

    /**
     * Based on radio button selection, enables one of the two groups of fields.
     */
    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        // Both radio states are read instead of the event's item, so the result is the same
        // whichever button fired. If neither radio is selected, all seven controls end up
        // disabled.
        boolean isRegistered = dialog.x500FixedRadio.isSelected();
        boolean isUnrecognized = dialog.x500AnyRadio.isSelected();

        dialog.commonNameField.setEnabled(isRegistered);
        dialog.countryCombo.setEnabled(isRegistered);
        dialog.organizationField.setEnabled(isRegistered);
        dialog.localityField.setEnabled(isRegistered);
        dialog.stateField.setEnabled(isRegistered);
        dialog.unitField.setEnabled(isRegistered);
        dialog.anyDnField.setEnabled(isUnrecognized);
    }
}
