/*
 * Action listener that calls onCancel on its BeautifyOptionsDialog for every action event, without
 * reading the event.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {
    final BeautifyOptionsDialog owner;

    ForwardingActionListener(BeautifyOptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.onCancel();
    }
}
