/*
 * ActionListener counterpart of the OK action: each event calls onOk on the remote directory
 * browse dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoteDirBrowseDialogOkListener implements ActionListener {
    
    /**
     * Forwards the button press to the dialog's own onOk handling.
     */
    RemoteDirBrowseDialogOkListener(final RemoteDirBrowseDialog owner) {
        this.dialog = owner;
    }
    
    public void actionPerformed(final ActionEvent e) {
        dialog.onOk();
    }
    
    final RemoteDirBrowseDialog dialog;
}
