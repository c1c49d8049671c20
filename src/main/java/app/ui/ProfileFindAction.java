/*
 * Action that opens the shared find dialog over the profiler panel's table.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Find in the profiler's line ranges: opens the find dialog over the window holding the profile
 * table, with the panel's own find options, so a later find starts from the last one.
 */
class ProfileFindAction extends AbstractAction
{
	final ProfilePanel panel;

	ProfileFindAction(ProfilePanel panel)
	{
		super();
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		// panel.eventHandler is passed as the find state, which is how a later find continues from
		// the last one.
		FindReplaceDialog.showFind(SwingUtilities.getWindowAncestor(panel.table), panel.table, panel.eventHandler);
	}
}
