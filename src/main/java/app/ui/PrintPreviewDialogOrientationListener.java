/*
 * ActionListener that reads the preview dialog's isPortrait and passes the result straight back to
 * its updateOrientation on every action event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintPreviewDialogOrientationListener
    implements ActionListener
{

    PrintPreviewDialogOrientationListener(PrintPreviewDialog printpreviewdialog)
    {
        super();
        owner = printpreviewdialog;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Reapplies the orientation the dialog currently reports, so the preview follows the
        // portrait or landscape choice.
        owner.updateOrientation(owner.isPortrait());
    }

    /**
     * Set once in the constructor; it is declared last but read in actionPerformed.
     */
    final PrintPreviewDialog owner;
}
