/*
 * Keeps the proxy dialog's fields enabled exactly while its enable checkbox is selected, reading
 * the box again on every item event.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckBoxStateListener implements ItemListener {

    final ProxySettingsDialog dialog;

    CheckBoxStateListener( ProxySettingsDialog dialog ) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged( ItemEvent event ) {
        this.dialog.setFieldsEnabled( this.dialog.enableCheckBox.isSelected() );
    }
}
