/*
 * Named action holding one PrintPreviewDialog; each firing calls that dialog's resetScale, and no
 * data from the event is used.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintPreviewDialogActualSizeAction extends AbstractAction {
    final PrintPreviewDialog owner;

    PrintPreviewDialogActualSizeAction(final PrintPreviewDialog owner, String name) {
        super(name);
        this.owner = owner;
    }

    /**
     * Whatever its name, this action only resets the owner's preview scale.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.resetScale();
    }
}
