/*
 * An action listener on the RemoteServerDialog that keeps its two security model check boxes
 * opposite to each other, then has the dialog recompute its capability-dependent options.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleSelectionListener implements ActionListener {
    final RemoteServerDialog owner;

    ToggleSelectionListener(final RemoteServerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // The counterpart of CheckboxSyncListener: A is always set to the inverse of B.
        owner.rpcSecurityModelABox.setSelected(!owner.rpcSecurityModelBBox.isSelected());
        // This runs after the box has changed, so the update sees the new selection.
        owner.updateOptionsByCapabilities();
    }
}
