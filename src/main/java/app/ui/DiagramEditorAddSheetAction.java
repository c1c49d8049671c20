/*
 * Swing action bound to one DiagramEditor; firing it asks that editor to add a sheet, and the name
 * string passed in becomes the action's label.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DiagramEditorAddSheetAction extends AbstractAction {
    final DiagramEditor handler;

    DiagramEditorAddSheetAction(DiagramEditor handler, String name) {
        super(name);
        this.handler = handler;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Every invocation adds a sheet. The event itself is not used.
        this.handler.addSheet();
    }
}
