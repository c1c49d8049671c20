/*
 * Lists the sequences of one DB2 schema as a tree folder. getQuery builds a query on
 * syscat.sequences for the folder's schema. mapRow turns one row of that result into a
 * DB2SequenceNode, but only when the connection profile's filter lets the schema and name through.
 * The table view does not use that query: it is loaded separately from SequenceQueries for the
 * same database and schema.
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
import app.ui.Db2SequencesTableModel;
import app.ui.FrameActionListener;
import app.ui.SequenceQueries;

public class DB2SequencesNode extends SchemaFolderList {
  public static final String NAME = SchemaStrings.sequences;
  /**
   * Schema whose sequences are listed; it feeds both the query literal and the table view.
   */
  private String _schema = "";

  public DB2SequencesNode(ConnectionProfile connProps, Connection sqlConnection, String schema) {
    super(NAME, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConnection, connProps
        .getDatabase());
    _schema = schema;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  @Override
  public String toString() {
    return NAME;
  }

  @Override
  public String getQuery() {
    // the schema name is embedded as a quoted literal, so single quotes are doubled
    String schema = _schema == null ? null : _schema.replace("'", "''");
    String sql = "";
    // Column order matters because mapRow reads by position: SEQSCHEMA is column 1 and SEQNAME is
    // column 2.
    sql += "select SEQSCHEMA, SEQNAME, DEFINER, OWNER, SEQID, SEQTYPE, INCREMENT, START, MAXVALUE, MINVALUE, CYCLE, CACHE, ORDER, ";
    sql += "DATATYPEID, SOURCETYPEID, CREATE_TIME, ALTER_TIME, PRECISION, ORIGIN, REMARKS ";
    sql += "from syscat.sequences ";
    // Only rows with SEQTYPE 'S' are kept, and ORDER BY SEQNAME gives the children in name order.
    // Example: schema O'HARA appears as 'O''HARA' in the literal.
    sql += "WHERE SEQSCHEMA = '" + schema + "' AND SEQTYPE = 'S' ORDER BY SEQNAME";

    return sql;
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String name;
    String schema;
    try {
      // If either column is SQL NULL, getString returns null and trim throws, so the catch below
      // handles null columns as well as read errors.
      name = rs.getString(2).trim();
      schema = rs.getString(1).trim();
    }
    catch (Exception ex) {
      name = null;
      schema = null;
    }

    // A row without a usable name yields null instead of a child node.
    if (name == null) {
      return null;
    }

    // Rows the profile filters out also yield null. Kept rows get the database name resolved from
    // the live connection, not the profile's stored database.
    if (connProps.isFilteredIn(NAME, schema, name)) {
      return new DB2SequenceNode(connProps, sqlConnection, connProps.getCurrentDatabaseName(sqlConnection), schema, name);
    }
    return null;
  }

  @Override
  public TableModel createTableModel() {
    Object info2 = null;
    // The table view is loaded through SequenceQueries, not from the rows of buildQuery.
    ArrayList sequences = SequenceQueries.listSequences(connProps, sqlConnection, _database, _schema);
    TableModel model = new Db2SequencesTableModel(sequences);
    return model;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener sg) {
    return initPopupSchemaFolderMenus.buildSequenceFolderMenu(sg, DbaToolsDatabase.DB2);
  }
}
