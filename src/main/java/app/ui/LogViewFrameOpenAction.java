/*
 * An action carrying the given text as its name that opens a new log viewer window each time it
 * fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class LogViewFrameOpenAction extends AbstractAction {

    /**
     * The text becomes the action's NAME; no icon is set.
     */
    LogViewFrameOpenAction(String text) {
        super(text);
    }

    /**
     * Each action opens a new LogViewFrame. No existing frame is reused.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        new LogViewFrame().open();
    }
}
