package com.torsalor.datastudio.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyMappingPage$9 implements ActionListener {
    final KeyMappingPage page;

    KeyMappingPage$9(KeyMappingPage page) {
        this.page = page;
    }

    public void actionPerformed(ActionEvent evt) {
        // Takes the same path as a double click on a table row.
        page.onEdit();
    }
}
