/*
 * Named action for a PrintPreviewDialog; the field is declared after the methods but is set in the
 * constructor, before any event can reach actionPerformed.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintPreviewDialogEnlargeAction extends AbstractAction {

    /**
     * Every invocation of this named action goes to the preview dialog's enlarge().
     */
    public void actionPerformed(ActionEvent actionevent) {
        dialog.enlarge();
    }

    PrintPreviewDialogEnlargeAction(PrintPreviewDialog printpreviewdialog, String s) {
        super(s);
        dialog = printpreviewdialog;
    }

    final PrintPreviewDialog dialog;
}
