/*
 * Removes the job dialog's selected argument on each action. All removal logic, including what
 * "selected" means, stays in OraJobDialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OraJobDialogRemoveArgumentListener implements ActionListener
{
    OraJobDialogRemoveArgumentListener(OraJobDialog owner) {
        this.owner = owner;
    }

    /**
     * Any action on this listener removes the owner's selected argument.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        owner.removeSelectedArgument();
    }

    /**
     * Declared after the constructor but assigned there; final, so it never changes.
     */
    final OraJobDialog owner;
}
