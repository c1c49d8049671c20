/*
 * Action that asks the user to confirm abandoning edits to the file and, only on a Yes answer,
 * tells the CVS manager to start reverting to the repository revision.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class CvsUneditAction extends AbstractAction
{
	final CvsManager cvs;

	CvsUneditAction(CvsManager cvs, String name)
	{
		super(name);
		this.cvs = cvs;
	}

	public void actionPerformed(ActionEvent e)
	{
		if (DialogUtils.showOptionDialog(cvs.getFrame(),
				Messages.get("CVSManager.Msg-ConfirmAbandon", "Are you sure to abandon work on the file and revert to repository revision?"),
				Messages.get("CVSManager.OptionPaneTitle-Unedit", "Unedit"),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) ==
					JOptionPane.YES_OPTION)
		{
			cvs.startRevert();
		}
	}
}
