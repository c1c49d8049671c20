/*
 * Opens the cache dialog in create mode for the connection and profile of the selected tree node.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageCacheNewAction extends AppAction
{
  public ManageCacheNewAction()
  {
    super("MANAGE_CACHE_NEW");
  }

  @Override
  public void performAction(WorkspaceFrame cp, ActionEvent ae)
  {
    ObjectIdentity2 targetInfo = CacheNodeInfoFactory.resolveSelection(cp);

    // Does nothing without a selection or when either the connection or the profile is missing.
    if (targetInfo == null)
      return;

    if (targetInfo.connection == null || targetInfo.profile == null)
      return;

    CacheDialog cacheDialog = new CacheDialog(cp, targetInfo.profile, targetInfo.connection, null, CommonSchemaDialog.MODE_CREATE);

    cacheDialog.setVisible(true);
    
    // The tree in docked frame 0 is refreshed only when the dialog saved.
    if (cacheDialog.hasBeenSaved())
    {
      RefreshService.refreshSelectedNode((TreeSelection)cp.getDockedFrame(0));
    }
  }

}
