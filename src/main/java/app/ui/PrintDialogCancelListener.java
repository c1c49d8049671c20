/*
 * ActionListener that holds one PrintDialog and sends every action event it receives, whatever its
 * source, to that dialog's onCancel.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintDialogCancelListener implements ActionListener
{
    final PrintDialog target;
    
    PrintDialogCancelListener(PrintDialog source)
    {
        target = source;
    }
    
    /**
     * Cancels the print dialog this listener was built for; the event is ignored.
     */
    public void actionPerformed(ActionEvent event)
    {
        this.target.onCancel();
    }
}
