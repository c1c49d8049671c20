/*
 * Forwards every document change, whether an insert, a removal or an attribute change, to
 * ResultMarkProvider.refresh, which rescans the whole document each time.
 */
package com.torsalor.aquaeditor.mime;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ResultMarkProviderListener implements DocumentListener {

    final ResultMarkProvider provider;

    ResultMarkProviderListener(ResultMarkProvider provider) {
        this.provider = provider;
    }

    public void insertUpdate(DocumentEvent e) {
        provider.refresh();
    }

    public void removeUpdate(DocumentEvent e) {
        provider.refresh();
    }

    public void changedUpdate(DocumentEvent e) {
        provider.refresh();
    }

}
