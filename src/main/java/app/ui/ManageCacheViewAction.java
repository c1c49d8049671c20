/*
 * Opens the properties dialog for the selected cache object: it resolves the selection, loads the
 * first matching settings through the selection's profile and connection, and shows CacheDialog in
 * properties mode.
 */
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
        ObjectIdentity2 objectIdentity = CacheNodeInfoFactory.resolveSelection(workspaceframe);
        if(objectIdentity == null)
            return;
        if(objectIdentity.connection == null || objectIdentity.profile == null)
            return;
        CacheSettings cacherecord = SqlServerMetadataLoader.loadFirst(objectIdentity.profile, objectIdentity.connection, objectIdentity.objectName);
        // No dialog appears when the selection, its connection or profile, or the loaded settings
        // is missing.
        if(cacherecord == null)
        {
            return;
        } else
        {
            CacheDialog cachedialog = new CacheDialog(workspaceframe, objectIdentity.profile, objectIdentity.connection, cacherecord, CommonSchemaDialog.MODE_PROPERTIES);
            cachedialog.setVisible(true);
            return;
        }
    }
}
