/*
 * Deletes the lookup dialog's selected SQL message after a yes/no confirmation, then reloads the
 * whole message list from the server into the dialog's model and refreshes the table. It starts
 * disabled, so the owner enables it. A failure in dropping or listing shows an error dialog and
 * leaves the model unchanged.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class DeleteRowAction extends AbstractAction {
// .end DeleteRowAction declarations

// .begin DeleteRowAction variable
	final LookupDialog owner;
// .end DeleteRowAction variable

// .begin DeleteRowAction constructor
	DeleteRowAction(LookupDialog owner) {
		super(SqlMessageStrings.deleteLabel);
		this.owner = owner;
		super.setEnabled(false);
	}
// .end DeleteRowAction constructor

// .begin DeleteRowAction method
	public void actionPerformed(ActionEvent e) {
		int returnVal = -1;
		// The action must be enabled only while a row is selected, since the selected message is
		// dereferenced at once.
		SqlMessage message = owner.getSelectedItem();

		String msgText = SqlMessageStrings.confirmDeleteText(message.language, message.number);
		returnVal = JOptionPane.showConfirmDialog(owner, msgText, SqlMessageStrings.confirmDeleteTitle,
												  JOptionPane.YES_NO_OPTION);
		if (returnVal == JOptionPane.YES_OPTION) {
			try {
				SqlServerAdmin.dropMessage(owner.session,
										   message);
				// Reloading the full list rather than removing one row keeps the model matching
				// the server.
				owner.model.setRows(
						SqlServerAdmin.listMessages(owner.session));
				owner.model.fireTableDataChanged();
			}
			catch (SqlRuntimeException ex) {
				String title = SqlMessageStrings.errorTitle;
				// When the cause is an SQLException the dialog title becomes the error title, a
				// space and the vendor error code.
				if (ex.getCause() instanceof SQLException) {
					title += " " + ((SQLException)ex.getCause()).
							getErrorCode();
				}
				JOptionPane.showMessageDialog(owner, ex.getMessage(),
											  title, JOptionPane.ERROR_MESSAGE);
			}
		}
	}
// .end DeleteRowAction method
}
