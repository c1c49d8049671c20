/*
 * Swing action carrying the given label whose only effect is calling fitWidth on its print preview
 * dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FitWidthAction extends AbstractAction {
    final PrintPreviewDialog dialog;

    FitWidthAction(PrintPreviewDialog printPreviewDialog, String str) {
        super(str);
        this.dialog = printPreviewDialog;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent e) {
        this.dialog.fitWidth();
    }
}
