/*
 * Drops the rollback segment selected in the workspace tree. Node info supplies profile,
 * connection and name, and the segment is read again. After the user confirms, the drop SQL is
 * generated with the profile's quote markers and run as a batch, and a successful run removes the
 * node from the tree.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 * Drops the rollback segment of the selected tree node after the user confirms.
 */
public class ManageRollbackSegmentDropAction extends AppAction {
  public ManageRollbackSegmentDropAction() {
    super("MANAGE_ROLLBACKSEGMENT_DROP");
  }

  @Override
  public void performAction(final WorkspaceFrame workspace, final ActionEvent event) {
    final ObjectIdentity2 info = SelectedNodeInfos.getNodeInfo(workspace);
    if (info == null) {
      return;
    }
    // Both a connection and a profile are needed. Without either, nothing happens.
    if ((info.connection != null) && (info.profile != null)) {
    } else {
      return;
    }

    // The segment is looked up again by name. If it is not found, nothing happens.
    final ObjectRecord segment =
        RollbackSegmentQuery.findRollbackSegment(info.profile, info.connection, info.objectName);

    if (segment == null) {
      return;
    }

    // The segment's name, as read back, fills placeholder {0} of the confirmation text.
    String msg = Messages.getFormatted(
        "ManageRollbackSegmentDrop.msgConfirmDropRollback",
        "Are you sure you want to DROP the Rollback Segment {0}?", segment.name);
    String title = Messages.get(
        "ManageRollbackSegmentDrop.titleDropRollback", "Drop Rollback Segment");

    int rc = DialogUtils.showOptionDialog(workspace, msg, title,
        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

    // Any answer other than Yes, including closing the dialog, cancels the drop.
    if (rc != JOptionPane.YES_OPTION) {
      return;
    }

    // marks must hold at least four elements, or the indexing below throws
    // ArrayIndexOutOfBoundsException.
    final String[] marks = SqlStatementUtil.quoteMarkers(info.profile);
    String qfirst = marks[0];
    String qlast = marks[1];

    String delim = marks[2];
    String newdelim = marks[3];

    // GO is passed as the batch separator, and the first two markers quote the name.
    String sql = RollbackSegmentSql.dropRollbackSegmentSql(
        info.profile, segment, "GO", qfirst, qlast, true, false);

    // The node is removed only after the statements succeed. On failure the tree stays unchanged.
    if (!SqlBatchRunner.runStatements(
        workspace, info.profile, info.connection, true, sql)) {
      return;
    }

    // Docked frame 0 is cast to TreeSelection, and any other type there throws ClassCastException.
    RefreshService.removeSelectedNode((TreeSelection) workspace.getDockedFrame(0));
  }
}
