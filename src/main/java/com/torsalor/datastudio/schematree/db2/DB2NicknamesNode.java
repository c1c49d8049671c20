/*
 * Folder listing the nicknames of one DB2 schema, each with the remote server, schema and table it
 * points at. getQuery joins syscat.tables rows of type 'N' to syscat.taboptions three times, once
 * each for the SERVER, REMOTE_SCHEMA and REMOTE_TABLE options. mapRow builds a DB2NicknameNode
 * from each row the profile's filter lets through. The grid comes from
 * SynonymQueries.listNicknames into a DB2AliasesTableModel, and the right-click menu is the
 * minimal DB2 folder menu.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.DB2AliasesTableModel;
import app.ui.FrameActionListener;
import app.ui.SynonymQueries;

public class DB2NicknamesNode extends SchemaFolderList {

  public static final String NAME = SchemaStrings.nicknames;

  private String _schema;

  public DB2NicknamesNode(ConnectionProfile context, Connection conn, String schema) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, context.getDatabase());

    _schema = schema;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  @Override
  public String toString() {
    return NAME;
  }

  public String getSchema() {
    return _schema;
  }

  @Override
  public String getQuery() {
    String q = "";
    q += "select tab.TABNAME, tab.TABSCHEMA, tab.TYPE, ";
    q += "sertab.SETTING as XBASE_SERVER, schtab.SETTING as XBASE_TABNAME, ";
    q += "tabtab.SETTING as XBASE_TABSCHEMA ";
    q += "from syscat.tables tab, syscat.taboptions sertab, ";
    q += "syscat.taboptions schtab, syscat.taboptions tabtab ";
    // The schema is compared as given, without UPPER, so it has to be in the catalog's case
    // already.
    q += "where tab.type = 'N' and tab.tabschema = '" + _schema + "' ";
    // These are inner joins, so a nickname missing any one of the three options drops out of the
    // listing.
    q += "and (tab.TABSCHEMA = sertab.TABSCHEMA and tab.TABNAME = sertab.TABNAME and sertab.option = 'SERVER') ";
    q += "and (tab.TABSCHEMA = schtab.TABSCHEMA and tab.TABNAME = schtab.TABNAME and schtab.option = 'REMOTE_SCHEMA') ";
    q += "and (tab.TABSCHEMA = tabtab.TABSCHEMA and tab.TABNAME = tabtab.TABNAME and tabtab.option = 'REMOTE_TABLE') ";

    return q;
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String objName = null;
    String remoteTable = "";
    String remoteSchema = "";
    String remoteServer = "";
    try {
      objName = rs.getString(1);
      // Column 5 (aliased XBASE_TABNAME) holds the REMOTE_SCHEMA setting and column 6 (aliased
      // XBASE_TABSCHEMA) holds REMOTE_TABLE, which is why they go into remoteSchema and
      // remoteTable in that order.
      remoteServer = rs.getString(4);
      remoteSchema = rs.getString(5);
      remoteTable = rs.getString(6);

      // Each value is trimmed only when present, since catalog values may be padded and trim on
      // null would throw; a null remote value reaches the child node as null.
      if (objName != null) {
        objName = objName.trim();
      }
      if (remoteServer != null) {
        remoteServer = remoteServer.trim();
      }
      if (remoteTable != null) {
        remoteTable = remoteTable.trim();
      }
      if (remoteSchema != null) {
        remoteSchema = remoteSchema.trim();
      }
    } catch (Exception e) {
      return null;
    }

    if (objName == null) {
      return null;
    }

    // The filter and the child use this folder's _schema rather than the TABSCHEMA column; the
    // WHERE clause already pins that column to the same value.
    if (connProps.isFilteredIn(NAME, _schema, objName)) {
      return new DB2NicknameNode(connProps, sqlConnection, _schema, objName, remoteSchema, remoteTable, remoteServer);
    }

    return null;
  }

  @Override
  public TableModel createTableModel() {
    ArrayList list = SynonymQueries.listNicknames(connProps, sqlConnection, _database, _schema, true);

    DB2AliasesTableModel mdl = new DB2AliasesTableModel(list);

    return mdl;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener frame) {
    JPopupMenu menu = initPopupSchemaFolderMenus.buildMinimalFolderMenu(frame, DbaToolsDatabase.DB2);
    return menu;
  }
}
