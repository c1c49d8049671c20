package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Named action whose only effect is to commit the editor, whatever the event.
 */
class CommitAction10
extends AbstractAction {

    final EditorCommitter editor;

    CommitAction10(EditorCommitter editorcommitter, String s) {
        super(s);
        editor = editorcommitter;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        editor.commit();
    }
}
