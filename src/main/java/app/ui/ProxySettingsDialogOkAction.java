/*
 * Holds one proxy settings dialog, fixed in the constructor, so every trigger of this action
 * reaches that same dialog and nothing is decided at trigger time.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action. s is its label, and triggering it calls the proxy dialog's onOk.
 */
class ProxySettingsDialogOkAction extends AbstractAction
{

    ProxySettingsDialogOkAction(ProxySettingsDialog proxysettingsdialog, String s)
    {
        super(s);
        dialog = proxysettingsdialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        dialog.onOk();
    }

    final ProxySettingsDialog dialog;
}
