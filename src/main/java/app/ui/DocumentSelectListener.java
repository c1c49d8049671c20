/*
 * Selects the config panel's tag button whenever the document of the watched text component is
 * modified.
 */
package app.ui;

import javax.swing.text.JTextComponent;

class DocumentSelectListener extends AbstractDocumentChangeListener {

    public void modified() {
        panel.tagButton.setSelected(true);
    }

    DocumentSelectListener(CvsConfigPanel cvsconfigpanel, JTextComponent jtextcomponent) {
        super(jtextcomponent);
        panel = cvsconfigpanel;
    }

    final CvsConfigPanel panel;
}
