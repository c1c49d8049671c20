/*
 * Popup menu listener for a SchemaBrowserPanel: just before the popup is shown it fetches blocks
 * from the panel's procedureController and passes them to setProcedures, while hiding or
 * cancelling does nothing.
 */
package app.ui;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Rebuilds the "Go to" list from the package editor's current text each time the list opens, so
 * routines added or removed since the last open are listed.
 */
class ProcedureMenuListener implements PopupMenuListener
{
	final SchemaBrowserPanel owner;

	ProcedureMenuListener( SchemaBrowserPanel owner )
	{
		this.owner = owner;
	}

	@Override
	public void popupMenuWillBecomeVisible( PopupMenuEvent e )
	{
		owner.setProcedures( owner.procedureController.getBlocks() );
	}

	@Override
	public void popupMenuWillBecomeInvisible( PopupMenuEvent e )
	{
	}

	@Override
	public void popupMenuCanceled( PopupMenuEvent e )
	{
	}
}
