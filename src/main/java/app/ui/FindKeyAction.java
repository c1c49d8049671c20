/*
 * Action with no name or icon that holds one editor pane and opens the find dialog for it through
 * FindAction2.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JEditorPane;

final class FindKeyAction extends AbstractAction {
    final JEditorPane pane;

    FindKeyAction(JEditorPane pane) {
        this.pane = pane;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Each invocation opens the find dialog on the pane given at construction.
        FindAction2.showFind(pane);
    }
}
