/*
 * Change listener on the editor's tab pane that refreshes the SQL preview text from
 * getPendingChangesSql.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The data editor's SQL preview is rebuilt from the pending changes each time its tab, the one
 * before the messages tab, is selected.
 */
class EditorTabChangeListener implements ChangeListener {
	final TableDataEditor editor;

	EditorTabChangeListener(TableDataEditor editor) {
		this.editor = editor;
	}

	public void stateChanged(ChangeEvent e) {
		// With five tabs the preview is index 3; edits made while it is showing appear only after
		// it is selected again.
		if (editor.tabs.getSelectedIndex() == editor.tabs.getTabCount() - 2) {
			editor.sqlPreviewPane.setText(editor.getPendingChangesSql());
		}
	}
}
