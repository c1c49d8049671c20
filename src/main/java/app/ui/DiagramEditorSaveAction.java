/*
 * Swing action with a label and an icon that calls save2 on the frame's documentManager, read from
 * the DiagramEditor at each firing rather than at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class DiagramEditorSaveAction extends AbstractAction {
    final DiagramEditor frame;

    DiagramEditorSaveAction(DiagramEditor winreplaceframe, String s, Icon icon) {
        super(s, icon);
        this.frame = winreplaceframe;
    }

    /**
     * Triggering the action runs the frame's document manager, with no event details passed on.
     */
    public void actionPerformed(ActionEvent ev) {
        frame.documentManager.save2();
    }
}
