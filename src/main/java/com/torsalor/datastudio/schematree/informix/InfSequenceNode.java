/*
 * Represents one sequence of an Informix database in the tree. It keeps the database, owner schema
 * and name, and tags itself with the Informix DBA tools database property. Its label is the
 * schema-qualified name as the connection profile formats it. getObject wraps a SequenceObject of
 * those three values under the SEQUENCE type for the code that opens or edits it, and the popup
 * comes from the sequence menu builder for Informix.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.SequenceObject;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.DbObjectInfo2;

public class InfSequenceNode extends BaseTreeNode
{
  public final ConnectionProfile context;
  private Connection _conn = null;
  private String _name = null;
  private String _schema = null;
  private String _database = null;

  public InfSequenceNode(ConnectionProfile connProps, Connection conn,
                         String database, String schema, String name)
  {
    super(name, "TREE_CONN_SEQUENCES", "TREE_CONN_SEQUENCES");
    context = connProps;
    _conn = conn;
    _database = database;
    _schema = schema;
    _name = name;

    // The same Informix property is also set on the parent folder, InfSequencesNode.
    this.setProperty("dbatools.database",  DbaToolsDatabase.INFORMIX);
  }

  public ConnectionProfile getContext()
  {
    return context;
  }

  public Connection getConnection()
  {
    return _conn;
  }

  /**
   * @return String
   */
  public String getDatabase()
  {
    return _database;
  }

  /**
   * @return String
   */
  public String getSchema()
  {
    return _schema;
  }

  /**
   * @return String
   */
  public String getObjectName()
  {
    return _name;
  }

  /**
   * @return String
   */
  @Override
  public String toString()
  {
    // The label depends on how the profile combines schema and name, so it can differ from _name
    // alone.
    return context.getSchemaDisplayName(_schema, _name);
  }

  @Override
  public Object getObject()
  {
    // Only database, schema and name carry real values. The remaining SequenceObject arguments are
    // blank strings and false flags, so the sequence's settings are not known from this node.
    return DbObjectInfo2.create(
           true,"SEQUENCE", new SequenceObject(_database, _schema, _name, "",
            "", "", "", false, "", false), context, _conn);
  }

  @Override
  public TableModel createTableModel()
  {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener aListener)
  {
    return initPopupSchemaMenus.buildSequenceMenu(aListener, true, true,
                                      DbaToolsDatabase.INFORMIX, false);
  }
}
