/*
 * Action that loads the selected cache's settings through loadFirst, opens them in an alter-mode
 * dialog and refreshes the selected tree node after a save.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class EditCacheAction extends AppAction
{
  public EditCacheAction()
  {
    super("MANAGE_CACHE_EDIT");
  }

  /**
   * Opens the selected cache in the dialog's edit mode. The tree node is refreshed only if the
   * dialog reports it was saved.
   */
  @Override
  public void performAction(WorkspaceFrame cp, ActionEvent ae)
  {
    ObjectIdentity2 targetInfo = CacheNodeInfoFactory.resolveSelection(cp);
    if (targetInfo == null)
      return;
    if (targetInfo.connection == null || targetInfo.profile == null)
      return;
    CacheSettings cache = SqlServerMetadataLoader.loadFirst(targetInfo.profile, targetInfo.connection, targetInfo.objectName);
    if (cache == null)
      return;
    CacheDialog cacheDialog = new CacheDialog(cp, targetInfo.profile, targetInfo.connection, cache, CommonSchemaDialog.MODE_ALTER);
    cacheDialog.setVisible(true);
    // Read right after setVisible, so it reflects the dialog's outcome only when setVisible blocks
    // until the dialog closes.
    if (cacheDialog.hasBeenSaved())
    {
      // The first docked frame must be a TreeSelection, or this cast throws.
      RefreshService.refreshSelectedNode((TreeSelection)cp.getDockedFrame(0));
    }
  }
}
