/*
 * Keeps the commit dialog's comment area in step with its previous-comments combo box, copying the
 * chosen entry's text on each action event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboTextSyncListener implements ActionListener {

    public void actionPerformed(ActionEvent actionEvent) {
        // Index 0 clears the area instead of copying that entry's string.
        if (dialog.previousCommentsBox.getSelectedIndex() == 0)
            dialog.commentArea.setText(null);
        else
            dialog.commentArea.setText(dialog.previousCommentsBox.getSelectedItem().toString());
    }

    ComboTextSyncListener(AbstractCommitDialog commitDialog) {
        super();

        dialog = commitDialog;
    }

    final AbstractCommitDialog dialog;
}
