/*
 * Swing action that asks its owning panel for a directory and, when one is chosen, writes that
 * directory's absolute path into the panel's checkout field.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

class BrowseFileAction extends AbstractAction {
    final CvsConfigPanel owner;

    BrowseFileAction(CvsConfigPanel owner, String title) {
        super(title);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        File dir = this.owner.chooseDirectory(this.owner);
        if (dir != null) {
            this.owner.checkoutDirField.setText(dir.getAbsolutePath());
        }
    }
}
