/*
 * Forwards the generator dialog's browse-button actions to the dialog's output-browse method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends every action event to browseOutput and ignores its details.
 */
class ERScriptGeneratorDialogBrowseListener implements ActionListener {
    /**
     * Dialog whose browseOutput runs on every event; it is set once in the constructor.
     */
    final ERScriptGeneratorDialog target;
    ERScriptGeneratorDialogBrowseListener(ERScriptGeneratorDialog target) { this.target = target; }
    @Override
    public void actionPerformed(ActionEvent event) { target.browseOutput(); }
}
