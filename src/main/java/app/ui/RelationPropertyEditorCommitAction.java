/*
 * Swing action that calls commit on the relation property editor it was built with whenever it is
 * performed; the event itself is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu or button action that commits the editor; the given text becomes the action name.
 */
class RelationPropertyEditorCommitAction extends AbstractAction {
    RelationPropertyEditorCommitAction(RelationPropertyEditor committable, String s) {
        super(s);
        this.committable = committable;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        committable.commit();
    }

    final RelationPropertyEditor committable;
}
