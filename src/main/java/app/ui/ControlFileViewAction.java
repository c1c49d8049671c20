/*
 * Resolves the workspace's current selection, loads its control file record, and opens
 * ControlFileDialog in properties mode. Any missing piece ends the action without a message.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Shows the control file properties of the selected database.
 */
public class ControlFileViewAction extends AppAction
{

    public ControlFileViewAction()
    {
        super("MANAGE_CONTROLFILE_VIEW");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        // The action needs a resolved selection with both a connection and a profile.
        ObjectIdentity2 info = CacheNodeInfoFactory.resolveSelection(frame);
        if (info == null || info.connection == null || info.profile == null)
            return;
        // Null also comes back for non-Oracle profiles and for read failures.
        AuditRecord controlFile = ControlFileLoader.readControlFiles(info.profile, info.connection, info._database);
        // When no control file is read, the action ends without showing a dialog.
        if (controlFile == null)
            return;
        new ControlFileDialog(frame, info.profile, info.connection, controlFile, CommonSchemaDialog.MODE_PROPERTIES).setVisible(true);
    }
}
