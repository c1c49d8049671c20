/*
 * OK action of the commit dialog. It closes the window, stores the typed comment through
 * rememberComment, then runs onOk, in that order. The action's display name comes from the
 * constructor string.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AbstractCommitDialogOkAction extends AbstractAction {
    final AbstractCommitDialog dialog;
    
    AbstractCommitDialogOkAction(final AbstractCommitDialog dialog, final String s) {
        super(s);
        this.dialog = dialog;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
    	// The comment is read after closeWindow, so the area's text must outlast closing. It is
    	// stored before onOk runs.
    	this.dialog.closeWindow();
    	this.dialog.rememberComment(this.dialog.commentArea.getText());
    	this.dialog.onOk();
    }
}
