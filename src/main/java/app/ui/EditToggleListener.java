/*
 * Keeps the merge dialog's end URL field in step with its start-URL check box. When the box is
 * cleared, the field and the given action are enabled and the field is selected and focused. When
 * the box is checked, the field is locked and copied from the start URL field.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;

class EditToggleListener implements ActionListener {

    final SvnMergeDialog owner;
    final Action action;

    EditToggleListener(SvnMergeDialog svnmergedialog, Action action1) {
        owner = svnmergedialog;
        action = action1;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        boolean editable = !owner.useStartUrlCheck.isSelected();
        owner.endUrlField.setEditable(editable);
        action.setEnabled(editable);
        if (editable) {
            owner.endUrlField.selectAll();
            owner.endUrlField.requestFocusInWindow();
        } else {
            owner.endUrlField.setText(owner.startUrlField.getText());
        }
    }
}
