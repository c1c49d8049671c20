/*
 * VCUpdateAction that passes every trigger to the owning CvsManager's startTagging, always with
 * null and true as the arguments.
 */
package app.ui;

import java.awt.event.ActionEvent;

class CvsManagerTagAction extends VCUpdateAction {

    final CvsManager owner;

    CvsManagerTagAction(CvsManager cvsManager) {
        owner = cvsManager;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each trigger starts tagging on the owner. This class keeps no state of its own.
        owner.startTagging(null, true);
    }
}
