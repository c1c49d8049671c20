/*
 * Opens the buffer pool dialog in alter mode for the node selected in the frame, and refreshes
 * that node only when the dialog reports a save. A missing selection, connection, profile or pool
 * ends the action with nothing shown.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Edits a buffer pool.
 */
public class BufferPoolEditAction extends AppAction {

    public BufferPoolEditAction() {
        super("MANAGE_BUFFERPOOL_EDIT");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent ev) {
        ObjectIdentity2 selInfo = BufferPoolNodeInfoFactory.createNodeInfo(frame);
        if (selInfo == null) return;
        // The pool lookup and the dialog both need the profile and the connection.
        if (selInfo.connection == null || selInfo.profile == null) return;

        PoolEntry item = BufferPoolQueries.findBufferPool(selInfo.profile, selInfo.connection, selInfo.objectName);
        if (item == null) return;

        BufferPoolDialog dialog = new BufferPoolDialog(frame, selInfo.profile, selInfo.connection,
                item, CommonSchemaDialog.MODE_ALTER);
        dialog.setVisible(true);
        if (dialog.hasBeenSaved()) {
            RefreshService.refreshSelectedNode((TreeSelection) frame.getDockedFrame(0));
        }
    }
}
