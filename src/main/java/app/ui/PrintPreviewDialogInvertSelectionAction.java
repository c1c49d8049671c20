/*
 * Button action that carries a label and an icon for a PrintPreviewDialog; both go to
 * AbstractAction, and the only state kept here is the dialog reference.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Whatever label or icon the button carries, this action only resets the print preview dialog's
 * selection.
 */
class PrintPreviewDialogInvertSelectionAction extends AbstractAction {
    final PrintPreviewDialog owner;

    PrintPreviewDialogInvertSelectionAction(final PrintPreviewDialog owner, final String s, final Icon icon) {
        super(s, icon);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        this.owner.resetSelection();
    }
}
