/*
 * Action labeled with the given text; firing it calls SvnBrowserFrame.browseInto with the merge
 * dialog's context and its start URL field.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NamedAction extends AbstractAction {
	final SvnMergeDialog dialog;

	NamedAction(final SvnMergeDialog p, final String p2) {
		super(p2);
		dialog = p;
	}

	public void actionPerformed(final ActionEvent event) {
		SvnBrowserFrame.browseInto(dialog.context, dialog.startUrlField);
	}
}
