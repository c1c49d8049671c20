/*
 * Action listener that makes the file revisions dialog open its comparison and then close its
 * window, in that order.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenCompareListener implements ActionListener {
    final SvnFileRevisionsDialog dialog;

    OpenCompareListener(SvnFileRevisionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        dialog.openCompare();
        dialog.closeWindow();
    }
}
