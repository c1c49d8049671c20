/*
 * Calls reverseSelection on its panel; in CellEditorActions that becomes setAll(null) on the
 * commit file list.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Inverts the panel's current selection when the action fires.
 */
class CheckAllPanelReverseListener implements ActionListener
{
	CheckAllPanelReverseListener(CheckAllPanel anAllPanel)
	{
		this.wr = anAllPanel;
	}

	@Override
    public void actionPerformed(ActionEvent event)
	{
		wr.reverseSelection();
	}

	final CheckAllPanel wr;
}
