package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
	 * <p>Title: QueryAction</p>
	 *
	 * <p>Description: An action that clears the search text and runs the double-click handling.</p>
	 * 
	 * @see AddTableDialog
	 */
class QueryAction extends AbstractAction {

	
	final AddTableDialog dialog;
	
	/**
	 * Construct the action.
	 * 
	 * @param text The display text of the menu item or button.
	 */
	QueryAction( AddTableDialog dialog, String text ) {
		super( text);
		this.dialog = dialog;
	}

	/**
	 * 
	 * @see javax.swing.AbstractAction
	 */
	public void actionPerformed( final ActionEvent arg0 ) {
		// The search text is cleared first, then the dialog runs its double-click handling.
		dialog.clearSearchText();
		dialog.onDoubleClick();
	}
}
