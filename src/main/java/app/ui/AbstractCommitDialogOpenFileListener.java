/*
 * Action listener that asks the commit dialog to open its selected file. The dialog itself decides
 * which file that is and what happens when nothing is selected.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AbstractCommitDialogOpenFileListener implements ActionListener
{
    final AbstractCommitDialog target;
    
    AbstractCommitDialogOpenFileListener(final AbstractCommitDialog target) {
        this.target = target;
    }
    
    /**
     * Any action, whatever its source or command, calls openSelectedFile on the dialog.
     */
    public void actionPerformed(final ActionEvent actionEvent) {
        this.target.openSelectedFile();
    }
}
