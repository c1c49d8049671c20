/*
 * A dialog action whose only effect is to close the new-abbreviation dialog.
 */
package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NewAbbreviationCancelAction extends AbstractAction {
    final NewAbbreviationDialog dialog;

    NewAbbreviationCancelAction(NewAbbreviationDialog dialog, String name) {
        // The given name becomes the action's text, as shown on its button.
        super(name);
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // Closes without adding anything. Escape is bound to this action too.
        dialog.close();
    }
}
