/*
 * Swing action that starts incremental search in the JEditorPane it was built with, by passing
 * that pane to IncrementalFindAction.startIncrementalSearch.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JEditorPane;

final class EditorPaneAction extends AbstractAction {
    final JEditorPane pane;

    EditorPaneAction(JEditorPane pane) {
	super();
	this.pane = pane;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        IncrementalFindAction.startIncrementalSearch(pane);
    }
}
