/*
 * Builds the Oracle archive logs folder for the connection's database. getQuery lists record ids
 * and names from SYS.v_$archived_log, and mapRow turns each row with a non-null name into an
 * OraArchiveLogNode, with no filter check. createTableModel loads the logs separately through
 * ArchivedLogQuery for the table view.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupManageFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.ArchiveLogsTableModel;
import app.ui.ArchivedLogQuery;

public class OraArchiveLogsNode extends SchemaFolderList
{
  public OraArchiveLogsNode(ConnectionProfile context, Connection conn)
  {
    // The database is taken from the connection profile, so nothing is passed in by the caller.
    super(SchemaStrings.archiveLogs,
          "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
          context, conn, context.getDatabase());
  }

  @Override
  public boolean printStackTrace()
  {
    return false;
  }

  @Override
  public String toString() { return SchemaStrings.archiveLogs; }

  /** Query listing the archived redo logs. */
  @Override
  public String getQuery()
  {
    // recid is column 1 and name is column 2; mapRow uses only the name.
    return "select recid, name from SYS.v_$archived_log";
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    String logName = null;
    try
    {
      // The value is cast to String, so a ClassCastException is caught the same way as an SQL
      // error and drops the row.
      logName = (String)rs.getObject(2);
    }
    catch(Exception e)
    {
      logName = null;
    }

    // Rows whose name column is null produce no child.
    if (logName == null) return null;

    return new OraArchiveLogNode(connProps, sqlConnection, logName);
  }

  @Override
  public TableModel createTableModel()
  {
    // The third argument is passed as null.
    ArrayList list = ArchivedLogQuery.querySince(connProps, sqlConnection, null);
    return new ArchiveLogsTableModel(list);
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupManageFolderMenus.buildCommonMenu(listener, DbaToolsDatabase.ORACLE);
  }
}
