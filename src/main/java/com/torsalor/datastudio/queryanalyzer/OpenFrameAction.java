/*
 * Action that opens a FindDialog for the query panel, built from its parent frame, connection
 * info, connection and current database as read at the moment the action fires.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.ui.FindDialog;

class OpenFrameAction
extends AbstractAction {
    final QueryPanel queryPanel;

    OpenFrameAction(QueryPanel panel) {
        this.queryPanel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        FindDialog fd = new FindDialog(this.queryPanel.getParentFrame(), this.queryPanel.getConnectionInfo(), this.queryPanel.getConnection(), this.queryPanel.getCurrentDatabase());
        fd.open();
    }
}
