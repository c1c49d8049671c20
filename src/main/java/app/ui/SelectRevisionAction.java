/*
 * When run, copies the revision number of the log entry selected in an SVN history dialog into a
 * text field, selects a radio button and closes the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.tmatesoft.svn.core.SVNLogEntry;

class SelectRevisionAction extends AbstractAction {
    final JTextField revisionField;
    final JRadioButton selectButton;
    final SvnHistoryDialog dialog;

    SelectRevisionAction(SvnHistoryDialog dialog, String name, JTextField revisionField, JRadioButton selectButton) {
        super(name);
        this.dialog = dialog;
        this.revisionField = revisionField;
        this.selectButton = selectButton;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The entry is read when the action runs, so it reflects whatever is selected at that
        // moment.
        SVNLogEntry entry = dialog.historyPanel.getLogEntry();
        // With no entry selected, the action does nothing and the dialog stays open. An exception
        // in any of the three steps is printed, and the steps after it are skipped.
        if (entry != null) {
            try {
                this.revisionField.setText(String.valueOf(entry.getRevision()));
                this.selectButton.setSelected(true);
                this.dialog.close();
            }
            catch (Exception er) { er.printStackTrace(); }
        }
    }
}
