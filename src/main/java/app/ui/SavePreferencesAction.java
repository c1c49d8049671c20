/*
 * Print-preview action that saves preferences and shows print setup for the selected print
 * service, then reinitialises the controls and refreshes the preview afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SavePreferencesAction extends AbstractAction
{
    final PrintPreviewDialog owner;
    
    SavePreferencesAction(final PrintPreviewDialog dialog, final String text) {
        super(text);
        this.owner = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        this.owner.savePreferences();
        PrintSetupDialog.showDialog(this.owner, this.owner.getSelectedPrintService());
        this.owner.initControls();
        this.owner.refresh();
    }
}
