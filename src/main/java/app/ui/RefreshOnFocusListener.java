/*
 * Focus listener that, on gaining focus, makes the procedure editor adopt the connection's current
 * database if no database has been set yet.
 */
package app.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class RefreshOnFocusListener
implements FocusListener
{
	final ProcedureEditorPanel editorPanel;

	RefreshOnFocusListener(ProcedureEditorPanel procedureeditorpanel) {
		editorPanel = procedureeditorpanel;
	}

	@Override
	public void focusGained(FocusEvent focusevent) {
		// currentDatabase must be non-null here; only an empty name triggers the lookup, and false
		// is passed to changeDatabase.
		if (editorPanel.currentDatabase.length() < 1) {
			String s = editorPanel.connSettings.getCurrentDatabaseName(editorPanel.conn);
			editorPanel.changeDatabase(s, false);
		}
	}

	@Override
	public void focusLost(FocusEvent focusevent) {
	}
}
