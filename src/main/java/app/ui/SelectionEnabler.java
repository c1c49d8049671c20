/*
 * Turns a NewDiagramPanel's OK action on only while its version list has a selected value, and
 * ignores events sent while the selection is still adjusting.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionEnabler implements ListSelectionListener {
    final NewDiagramPanel owner;

    SelectionEnabler(NewDiagramPanel panel) {
        this.owner = panel;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            owner.okAction.setEnabled(owner.versionList.getSelectedValue() != null);
        }
    }

}
