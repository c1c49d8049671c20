/*
 * Swing action with a label and an icon; each firing calls zoomToFit on the DiagramEditor given to
 * the constructor, ignoring the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Swing action that calls zoomToFit on the owning diagram window.
 */
class DiagramEditorZoomFitAction extends AbstractAction {
    final DiagramEditor owner;

    DiagramEditorZoomFitAction(DiagramEditor owner, String text, Icon icon) {
        super(text, icon);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
        owner.zoomToFit();
    }
}
