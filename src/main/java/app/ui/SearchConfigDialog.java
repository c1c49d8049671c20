/*
 * Dialog owned by the given frame, titled from the search dialog's Messages key, with all other
 * setup left to BaseDialog2.
 */
package app.ui;

import javax.swing.JFrame;

public class SearchConfigDialog extends BaseDialog2 {

    public SearchConfigDialog(JFrame owner) {
        super(owner, Messages.get("SearchConfigDialog.DialogTitle-Search", "Search"), 550, 300);
    }
}
