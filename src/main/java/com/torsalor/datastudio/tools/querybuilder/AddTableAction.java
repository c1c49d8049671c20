/*
 * Swing action that, when fired, does one thing: it calls executeQuery on the query builder frame
 * given to its constructor.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddTableAction extends AbstractAction {
    final QueryBuilderFrame frame;

    AddTableAction(QueryBuilderFrame frame) {
        this.frame = frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        frame.executeQuery();
    }
}
