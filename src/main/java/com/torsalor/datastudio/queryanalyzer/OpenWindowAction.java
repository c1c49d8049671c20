/*
 * Action that opens an export dialog for its query panel, passing the panel's frame, connection
 * info, live connection, current database and schema.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.ui.ExportDialog;

class OpenWindowAction extends AbstractAction {
    final QueryPanel owner;

    OpenWindowAction(QueryPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        new ExportDialog(owner.getParentFrame(), owner.getConnectionInfo(), owner.getConnection(),
                owner.getCurrentDatabase(), owner.getCurrentSchema(), null, false).open();
    }
}
