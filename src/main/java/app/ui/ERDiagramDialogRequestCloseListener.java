/*
 * Action listener that forwards any action on its source to the dialog's requestClose;
 * ERDiagramDialog decides what closing does.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ERDiagramDialogRequestCloseListener implements ActionListener
{
    final ERDiagramDialog target;
    
    ERDiagramDialogRequestCloseListener(final ERDiagramDialog dialog) {
        this.target = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        // The event is ignored; every action asks the dialog to close.
        this.target.requestClose();
    }
}
