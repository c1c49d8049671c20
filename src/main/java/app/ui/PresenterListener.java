/*
 * Listener for the Back button of the ER script generator dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PresenterListener implements ActionListener {
    /**
     * The dialog that goPrevious is called on.
     */
    final ERScriptGeneratorDialog owner;

    PresenterListener(ERScriptGeneratorDialog owner) {
        this.owner = owner;
    }

    /**
     * Takes the script generator back to its previous step. The event is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.goPrevious();
    }
}
