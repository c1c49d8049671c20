package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NewAbbreviationDialog$2 extends AbstractAction {
    final NewAbbreviationDialog dialog;

    NewAbbreviationDialog$2(NewAbbreviationDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        // Closes without adding anything. Escape is bound to this action too.
        dialog.close();
    }
}
