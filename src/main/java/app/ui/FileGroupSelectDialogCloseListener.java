/*
 * Closes a file group select dialog whenever the control this listener is attached to fires an
 * action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileGroupSelectDialogCloseListener implements ActionListener
{
    /**
     * The one dialog this listener acts on, fixed at construction.
     */
    final FileGroupSelectDialog target;
    
    FileGroupSelectDialogCloseListener(FileGroupSelectDialog dialog)
    {
        this.target = dialog;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // Any action on the bound control simply closes the dialog through close3.
        target.close3();
    }

}
