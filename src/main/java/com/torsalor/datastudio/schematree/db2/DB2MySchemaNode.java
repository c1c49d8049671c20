/*
 * Tree node for the connected user's own DB2 schema, named after the profile's decoded user name
 * in upper case. When expanded, it adds one folder for each object kind the profile includes. The
 * order is fixed: tables, views, aliases, nicknames, sequences, indexes, triggers, packages,
 * procedures, functions, materialized views and user-defined types. Every child gets the same
 * profile, connection and schema, so all of them query this schema over the one connection.
 * createTableModel returns null, so the node has no grid of its own.
 */
package com.torsalor.datastudio.schematree.db2;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;

public final class DB2MySchemaNode extends CachedListNode {

  public final ConnectionProfile context;
  private static final String TITLE = SchemaStrings.mySchema;
  private Connection _conn;
  private String _schema;

  public DB2MySchemaNode(ConnectionProfile context, Connection conn) {
    super(TITLE, "TREE_CONN_SCHEMA", "TREE_CONN_SCHEMA");

    this.context = context;
    // Upper-casing matches how DB2 folds unquoted schema names, e.g. user "dbuser" maps to schema
    // DBUSER; a null decoded user name would throw here.
    _schema = context.getDecodedUsername().toUpperCase();
    _conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }

  public ConnectionProfile getContext() {
    return context;
  }

  public Connection getConnection() {
    return _conn;
  }

  public String getDatabase() {
    return context.getDatabase();
  }

  public String getSchema() {
    return _schema;
  }

  public String getObjectName() {
    // At schema level no single object is selected, so the object name is empty.
    return "";
  }

  @Override
  public String toString() {
    return TITLE;
  }

  @Override
  public void populate(ArrayList vnodes) {
    // Each check uses the child folder's NAME constant as its key, so a kind left out of the
    // profile gets no folder. The order of these blocks is the order in which the folders appear.
    if (context.isObjectIncluded(DB2TablesNode.NAME)) {
      DB2TablesNode tables = new DB2TablesNode(context, _conn, _schema);

      vnodes.add(tables);
    }

    if (context.isObjectIncluded(DB2ViewsNode.NAME)) {
      DB2ViewsNode views = new DB2ViewsNode(context, _conn, _schema);

      vnodes.add(views);
    }

    if (context.isObjectIncluded(DB2AliasesNode.NAME)) {
      DB2AliasesNode aliases = new DB2AliasesNode(context, _conn, _schema);

      vnodes.add(aliases);
    }

    if (context.isObjectIncluded(DB2NicknamesNode.NAME)) {
      DB2NicknamesNode nicknames = new DB2NicknamesNode(context, _conn, _schema);

      vnodes.add(nicknames);
    }

    if (context.isObjectIncluded(DB2SequencesNode.NAME)) {
      DB2SequencesNode sequences = new DB2SequencesNode(context, _conn, _schema);

      vnodes.add(sequences);
    }

    if (context.isObjectIncluded(DB2IndexesNode.NAME)) {
      // Passes null for the table argument because no table is in scope at schema level, unlike
      // the materialized-view node, which passes its own name.
      DB2IndexesNode indexes = new DB2IndexesNode(context, _conn, _schema, null);

      vnodes.add(indexes);
    }

    if (context.isObjectIncluded(DB2TriggersNode.NAME)) {
      // The leading true is passed as is to DB2TriggersNode, whose constructor defines its
      // meaning.
      DB2TriggersNode triggers = new DB2TriggersNode(true, context, _conn, _schema, null);

      vnodes.add(triggers);
    }

    if (context.isObjectIncluded(DB2PackagesNode.NAME)) {
      DB2PackagesNode packages = new DB2PackagesNode(context, _conn, _schema);

      vnodes.add(packages);
    }

    if (context.isObjectIncluded(DB2ProceduresNode.NAME)) {
      DB2ProceduresNode procs = new DB2ProceduresNode(context, _conn, _schema);

      vnodes.add(procs);
    }

    if (context.isObjectIncluded(DB2FunctionsNode.NAME)) {
      DB2FunctionsNode functions = new DB2FunctionsNode(context, _conn, _schema);

      vnodes.add(functions);
    }

    if (context.isObjectIncluded(DB2MatViewsNode.NAME)) {
      DB2MatViewsNode matViews = new DB2MatViewsNode(context, _conn, _schema);

      vnodes.add(matViews);
    }

    if (context.isObjectIncluded(DB2UDDTsNode.NAME)) {
      DB2UDDTsNode uddts = new DB2UDDTsNode(context, _conn, _schema);

      vnodes.add(uddts);
    }
  }

  @Override
  public TableModel createTableModel() {
    return null;
  }
}
