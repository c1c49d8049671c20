/*
 * Action listener for the program dialog's type combo that makes the dialog redo its controls. It
 * keeps only the dialog it was built for and reads nothing from the event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the dialog's controls on action.
 */
class ProgramDialogTypeComboListener implements ActionListener
{
//<editor-fold defaultstate="collapsed" desc=" Fields ">
    final ProgramDialog _programDialog;
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Constructors ">
    ProgramDialogTypeComboListener(ProgramDialog programDialog)
    {
        // Bound at construction; one listener serves one dialog only.
        _programDialog = programDialog;
    }
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Event handlers ">
    public void actionPerformed(ActionEvent event)
    {
        // Every action event refreshes the controls, whatever its source.
        _programDialog.refreshControls();
    }
//</editor-fold>
}
