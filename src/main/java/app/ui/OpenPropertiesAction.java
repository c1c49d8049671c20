/*
 * Opens the mount properties dialog for the tree node returned by getConnection. Nothing happens
 * when MountPoint.findForNode finds no mount for that node.
 */
package app.ui;

import java.awt.event.ActionEvent;

final class OpenPropertiesAction extends AppAction {

    OpenPropertiesAction(String name) {
        super(name);
    }

    @Override
    public void performAction(WorkspaceFrame dockedFrame, ActionEvent _e) {

        BaseTreeNode node = getConnection();
        MountPoint mount = MountPoint.findForNode(node);
        if (mount != null) {

            MountPropertiesDialog dlg = new MountPropertiesDialog(dockedFrame, node, mount);
            dlg.open();

        }

    }
}
