/*
 * Opens the properties dialog for an archive log: it resolves connection, profile and object name
 * from the workspace, then looks up the first archive log entry with that name. If any of these is
 * missing, it returns without showing anything.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ArchiveLogViewAction extends AppAction {

  public ArchiveLogViewAction() {
    super("MANAGE_ARCHIVELOG_VIEW");
  }

  @Override
  public void performAction(WorkspaceFrame owner, ActionEvent e) {
    ObjectIdentity2 ocs = ArchiveLogNodeInfoFactory.buildConnectionInfo(owner);
    if (ocs == null) {
      return;
    }

    if ((ocs.connection == null) || (ocs.profile == null)) {
      return;
    }

    ArchiveLogEntry dsm = ArchivedLogQuery.queryFirstByName(ocs.profile, ocs.connection, ocs.objectName);
    if (dsm == null) {
      return;
    }

    ArchiveLogDialog exd = new ArchiveLogDialog(owner, ocs.profile, ocs.connection, dsm, CommonSchemaDialog.MODE_PROPERTIES);
    exd.setVisible(true);
  }
}
