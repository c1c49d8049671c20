/*
 * Menu action that sends its own name as a command to the active document when that document is a
 * query panel or a results text view. A wait cursor is shown on the workspace frame while the
 * document handles the command. A missing document or any other document type is ignored.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public class MorphToSeparatedListAction extends AppAction {
	public MorphToSeparatedListAction() {
		super("MENU_AUTOMATE_MORPHTOSEPARATEDLIST");
	}

	@Override
	public void performAction(final WorkspaceFrame parent, final ActionEvent e) {
		final CPanelView view = parent.getActiveDocument();
		if (view != null) {
			if (view instanceof QueryPanel) {
				final QueryPanel qa = (QueryPanel) parent.getActiveDocument();
				parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				qa.handleMenuAction(this.getName());
				parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			} else if (view instanceof ResultsTextView) {
				final ResultsTextView editor = (ResultsTextView) parent.getActiveDocument();
				parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				editor.performCommand(this.getName());
				parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}
}
