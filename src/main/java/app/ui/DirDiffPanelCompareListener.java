/*
 * Action listener for the directory diff panel's compare control; it holds only the panel and
 * passes every event on to compare.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Triggers a new comparison on the owning panel.
 */
class DirDiffPanelCompareListener implements ActionListener
{
	final DirDiffPanel owner;

	DirDiffPanelCompareListener(DirDiffPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		// Each action event starts a fresh comparison, even if one already ran.
		owner.compare();
	}
}
