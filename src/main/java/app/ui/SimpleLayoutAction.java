/*
 * Named action bound to one DiagramEditor. Whatever the event, it lays out the sheet that is
 * active when the action runs, not the one active at construction.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class SimpleLayoutAction extends AbstractAction {

    final DiagramEditor controller;

    SimpleLayoutAction(String s, DiagramEditor editor) {
        super(s);
        controller = editor;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        // Each run builds a new GridGraphLayout from the active sheet's layout and the current editor
        // settings.
        controller.applyLayout(new GridGraphLayout(controller.getActiveSheet().getGraph().sizer, controller.getSettings()));
    }
}
