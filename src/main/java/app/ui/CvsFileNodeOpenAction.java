/*
 * Swing action labelled with the name given to its constructor; performing it asks its CvsFileNode
 * to open the file, and the event is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action labelled with the given name; performing it opens the target's file.
 */
class CvsFileNodeOpenAction extends AbstractAction {
    final CvsFileNode target;

    CvsFileNodeOpenAction(CvsFileNode target, String name) {
        super(name);
        this.target = target;
    }

    public void actionPerformed(ActionEvent event) {
        target.openFile();
    }
}
