/*
 * Shows a folder node listing the rows of informix.sysxtdtypes whose mode is 'C' for one database.
 * getQueries yields a three-step script: switch to the database, run the listing select, then
 * switch back to sysmaster. mapRow turns each result row into an InfDatatypeColNode from its name
 * and owner columns. The table view is built separately through DataTypeQuery rather than from
 * those rows.
 */
package com.torsalor.datastudio.schematree.informix;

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
import app.ui.DataTypeQuery;
import app.ui.FrameActionListener;
import app.ui.UdtTableModel;

public class InfCollectionTypeNode extends SchemaFolderList {

  /**
   * Reused on every getQueries call, so each call overwrites and returns this same array.
   */
  private String[] queries = new String[3];
  private String _database;
  private Connection _conn = null;
  public final ConnectionProfile context;

  public InfCollectionTypeNode(ConnectionProfile context, Connection conn, String database) {
    super(SchemaStrings.collectionTypes, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, conn, database);
    this.context = context;
    _conn = conn;
    _database = database;
  }

  @Override
  public String toString() {
    return SchemaStrings.collectionTypes;
  }

  @Override
  public String[] getQueries() {
    queries[0] = "DATABASE " + _database;
    // The CASE gives nameless types the name 'unnamed', so column 1 is not NULL when mapRow trims
    // it; mapRow reads only columns 1 and 2 of this select.
    queries[1] = "select CASE WHEN name IS NULL THEN 'unnamed' ELSE name END name, owner, type, maxlen, length, byvalue, cannothash, align, mode from informix.sysxtdtypes where mode = 'C'";
    queries[2] = "DATABASE sysmaster";

    return queries;
  }

  @Override
  public String getQuery() {
    return "";
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String name = "";
    String owner = "";
    // A NULL owner makes trim throw; the catch then sets name to null, so this method returns null
    // for that row.
    try {
      name = rs.getString(1).trim();
      owner = rs.getString(2).trim();
    } catch (Exception ignore) {
      name = null;
    }
    if (name != null) {
      return new InfDatatypeColNode(context, _conn, _database, owner, name, "");
    } else {
      return null;
    }
  }

  @Override
  public TableModel createTableModel() {
    ArrayList objects = null;
    // Queries through DataTypeQuery on the stored connection instead of reusing the tree rows,
    // asking for TYPE_COMPOSITE with null as the fourth argument; the resulting list becomes the
    // rows of the UdtTableModel.
    objects = DataTypeQuery.listTypes(context, _conn, _database, null, DataTypeQuery.TYPE_COMPOSITE);
    return new UdtTableModel(objects);
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener) {
    return initPopupSchemaFolderMenus.buildDataTypeFolderMenu(listener, DbaToolsDatabase.NONE);
  }

}
