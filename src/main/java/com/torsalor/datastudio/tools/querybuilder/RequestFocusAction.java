/*
 * Named Swing action whose firing moves keyboard focus to the owning AddTableDialog's database
 * combo box; the given string becomes the action's name.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RequestFocusAction extends AbstractAction {
    final AddTableDialog owner;

    RequestFocusAction(AddTableDialog owner2, String s) {
        super(s);
        this.owner = owner2;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.databaseCombo.requestFocus();
    }
}
