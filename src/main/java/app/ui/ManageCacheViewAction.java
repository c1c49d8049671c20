package app.ui;

import java.awt.event.ActionEvent;

public class ManageCacheViewAction extends AppAction
{

    public ManageCacheViewAction()
    {
        super("MANAGE_CACHE_VIEW");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent)
    {
        // The action needs a resolved selection with both a connection and a profile.
        ObjectIdentity2 objectidentity2 = SelectionResolver2.resolveSelection(workspaceframe);
        if(objectidentity2 == null)
            return;
        if(objectidentity2.connection == null || objectidentity2.profile == null)
            return;
        CacheSettings cacherecord = SqlServerMetadataLoader.loadFirst(objectidentity2.profile, objectidentity2.connection, objectidentity2.objectName);
        // When no cache record loads, the action ends without showing a dialog.
        if(cacherecord == null)
        {
            return;
        } else
        {
            CacheDialog cachedialog = new CacheDialog(workspaceframe, objectidentity2.profile, objectidentity2.connection, cacherecord, CommonSchemaDialog.MODE_PROPERTIES);
            cachedialog.setVisible(true);
            return;
        }
    }
}
