/*
 * Change listener for the ProcedureDebugPanel held in wr: whenever editorTabs changes, it looks up
 * the editor at the selected tab index in openEditors and passes it to selectEditor.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ProcedureDebugPanelEditorTabListener implements ChangeListener
{

	ProcedureDebugPanelEditorTabListener(ProcedureDebugPanel procedureDebugPanel)
	{
		wr = procedureDebugPanel;
	}

	@Override
	public void stateChanged(ChangeEvent changeevent)
	{
		// Assumes openEditors is ordered like editorTabs, so the tab index picks that tab's
		// editor.
		wr.selectEditor( wr.openEditors.get(wr.editorTabs.getSelectedIndex()) );
	}

	final ProcedureDebugPanel wr;
}
