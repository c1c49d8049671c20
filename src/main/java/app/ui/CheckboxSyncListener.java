/*
 * Keeps two checkboxes of a RemoteServerDialog opposite each other: each action sets
 * rpcSecurityModelBBox to the inverse of rpcSecurityModelABox, then refreshes the dialog's
 * options.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckboxSyncListener implements ActionListener {
    final RemoteServerDialog owner;

    CheckboxSyncListener(final RemoteServerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        owner.rpcSecurityModelBBox.setSelected(!owner.rpcSecurityModelABox.isSelected());
        owner.updateOptionsByCapabilities();
    }

}
