/*
 * Apply button for the schema diff filter dialog: it applies the settings, refuses them with a
 * message if they would hide all the session's data, and otherwise saves them and closes the
 * dialog with OK.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class FilterApplyAction extends AbstractAction
{
	final SchemaDiffFilterDialog dialog;

	FilterApplyAction(SchemaDiffFilterDialog dialog, String name)
	{
	    super(name);
	    
	    this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The filter is applied before the check so that matchesFilter tests the new settings; on
		// refusal the dialog stays open and nothing is saved.
		dialog.applyFilter();

		// cannot hide everything
		if (! dialog.session.matchesFilter(dialog.filter))
		{
			JOptionPane.showMessageDialog(
				dialog,
				Messages.get(
					"SchemaDiffFilterDialog.Msg-HideAllConfirm",
					"These filter settings would hide all of the data."
				)
			);
			return;
		}

		dialog.filter.save();
		dialog.setDialogResult(JOptionPane.OK_OPTION);
		dialog.setVisible(false);
		dialog.dispose();
	}
}
