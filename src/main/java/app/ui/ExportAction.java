/*
 * Opens the export tool for a connection the user picks. When the frame has no open documents, it
 * walks up from the schema tree selection to the enclosing connection node and notes the name of
 * any database node it passes. It then shows the connection dialog. If the dialog supplied a
 * profile but no connection, it opens one from that profile, and it passes the profile and
 * connection to a new ExportDialog.
 */
package app.ui;

import com.torsalor.datastudio.schematree.DirConnectionNode;
import com.torsalor.datastudio.schematree.informix.InfDatabaseNode;
import com.torsalor.datastudio.schematree.mysql.MyDatabaseNode;
import com.torsalor.datastudio.schematree.sqlserver.MSDatabaseNode;
import com.torsalor.datastudio.schematree.sybase.SybaseDatabaseNode;
import com.torsalor.datastudio.schematree.sybaseany.SyAnyDatabaseNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;

public class ExportAction extends AppAction {

  /**
   * Constructor
   */
  public ExportAction() {
    super("TOOLS_EXPORT");
  }

  /**
   * @param frame The connection frame.
   * @param e The action event.
   */
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e) {
    Connection conn = null;
    ConnectionProfile ci = null;
    // display a connection and database dialog
    String database = "";
    // The tree walk runs only when the frame's document limit is 0.
    if (frame.getDocumentLimit() == 0) {
      TreeSelection tl = (TreeSelection) frame.getDockedFrame(0);
      SchemaTree2 dcd = tl.getTable();
      BaseTreeNode tn = dcd.getSelectedNode();
      // A connection node selected directly, or a null selection, skips the walk.
      if (! (tn instanceof DirConnectionNode)) {
        BaseTreeNode tnx = tn;
        boolean mpd = false;
        while (tnx != null && !mpd) {
          // Each match overwrites database, so the highest database node below the connection node
          // wins.
          if (tnx instanceof InfDatabaseNode) {
            database = tnx.toString();
          }
          else if (tnx instanceof MyDatabaseNode) {
            database = tnx.toString();
          }
          else if (tnx instanceof MSDatabaseNode) {
            database = tnx.toString();
          }
          else if (tnx instanceof SybaseDatabaseNode) {
            database = tnx.toString();
          }
          else if (tnx instanceof SyAnyDatabaseNode) {
            database = tnx.toString();
          }
          tnx = (BaseTreeNode) tnx.getParent();
          // The loop stops once the parent is a connection node; reaching the root also ends it.
          if (tnx != null && (tnx instanceof DirConnectionNode)) {
            BaseTreeNode conNode = tnx;
            mpd = true;
          }
        }
      }
    }
    if (ci == null) {
      ConnectionSelectDialog pd = new ConnectionSelectDialog(frame);
      pd.setVisible(true);
      // Cancelling leaves ci null, which ends the action below.
      if (pd.isOk()) {
        ci = pd.connectionSettings;
        conn = pd.connection;
      }
    }

    if (ci == null) {
      return;
    }

    // obtain the connection
    if (conn == null) {
      try {
        // Runs only when the dialog returned a profile without a connection; a failure is shown to
        // the user and stops the action.
        conn = ci.getConnection();
      }
      catch (Exception ex) {
        showError(frame, ex);
        return;
      }
    }
    if (conn == null) {
      return;
    }

    if (database.length() > 0) {

    }

    new ExportDialog(
        // open a new frame with export tool
        frame, ci, conn, "", "", "", true).open();
  }

}
