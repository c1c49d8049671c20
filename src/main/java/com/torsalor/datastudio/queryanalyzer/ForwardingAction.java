/*
 * Swing action with a caller-supplied label that calls onCancel on its BeautifyOptionsDialog
 * whenever it is performed, ignoring the event.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ForwardingAction extends AbstractAction {
    final BeautifyOptionsDialog owner;

    ForwardingAction(BeautifyOptionsDialog owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.onCancel();
    }
}
