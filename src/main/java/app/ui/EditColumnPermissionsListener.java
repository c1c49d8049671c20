/*
 * Forwards a button action to the grantee permission panel, asking it to edit column permissions
 * for whichever grantee type index the panel currently reports.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditColumnPermissionsListener implements ActionListener {
    final GranteePermissionPanel owner;

    EditColumnPermissionsListener(GranteePermissionPanel granteePermissionPanel) {
        owner = granteePermissionPanel;
    }

    public void actionPerformed(ActionEvent actionevent) {
        int i = owner.getGranteeTypeIndex();
        owner.editColumnPermissions(i);
    }
}
