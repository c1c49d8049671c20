/*
 * Wraps EditorCommitter.commit as a Swing action with a label chosen by the creator, so any
 * button, menu item or key binding using it commits the editor.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action whose only effect is to commit the editor, whatever the event.
 */
class EditorCommitterCommitAction
extends AbstractAction {

    final EditorCommitter editor;

    EditorCommitterCommitAction(EditorCommitter editorcommitter, String s) {
        super(s);
        editor = editorcommitter;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        editor.commit();
    }
}
