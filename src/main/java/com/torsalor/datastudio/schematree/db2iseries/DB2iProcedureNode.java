/*
 * Tree node for one DB2 for i stored procedure, holding its routine schema and name plus its
 * specific schema and name. Expanding it adds a single Parameters folder built from those values
 * with kind 0. getObject wraps the procedure as a StoredProcedure inside a DbObjectInfo2, and
 * createPopupMenu supplies the procedure context menu. equals compares names, so two nodes for the
 * same procedure are equal.
 */
package com.torsalor.datastudio.schematree.db2iseries;

import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.FrameActionListener;
import app.ui.DbObjectInfo2;
import app.ui.StoredProcedure;

public final class DB2iProcedureNode
  extends CachedListNode
{
  public final ConnectionProfile context;
  
  private Connection _conn = null;
  private String _database = "";
  private String _name = "";
  private String specificSchema = "";
  private String specificName = "";
  private String _schema = "";
  
  public DB2iProcedureNode(ConnectionProfile context, Connection conn, String database, String schema, String name, String specificSchema, String specificName)
  {
    // The base node receives the specific name, while the label from toString uses the schema and
    // routine name.
    super(specificName, "TREE_CONN_STOREDPROCEDURES", "TREE_CONN_STOREDPROCEDURES");
    this.context = context;
    this._database = database;
    this._name = name;
    this.specificSchema = specificSchema;
    this.specificName = specificName;
    this._schema = schema;
    this._conn = conn;
    setProperty("dbatools.database", DbaToolsDatabase.DB2);
  }
  
  public ConnectionProfile getContext()
  {
    return this.context;
  }
  
  public Connection getConnection()
  {
    return this._conn;
  }
  
  public String getDatabase()
  {
    return this._database;
  }
  
  public String getSchema()
  {
    return this._schema;
  }
  
  public String getObjectName()
  {
    return this._name;
  }
  
  public String getSpecificSchema()
  {
    return this.specificSchema;
  }
  
  public String getSpecificName()
  {
    return this.specificName;
  }
  
  @Override
  public String toString()
  {
    return this.context.getSchemaDisplayName(this._schema, this._name);
  }
  
  @Override
  public void populate(ArrayList list)
  {
    // The specific schema and name are passed on so the Parameters folder queries this exact
    // procedure version. Kind 0 sends its table model to the procedure lookup.
    list.add(new DB2iParametersNode(this.context, this._conn, this._schema, this._name, this.specificSchema, this.specificName, 0));
  }
  
  @Override
  public Object getObject()
  {
    // Only the database, schema and name are known here, so the five remaining constructor strings
    // are empty. specificName is set afterwards to pick out the overload.
    StoredProcedure storedProcedure = new StoredProcedure(this._database, this._schema, this._name, "", "", "", "", "");
    storedProcedure.specificName = this.specificName;
    return DbObjectInfo2.create(true, "PROCEDURE", storedProcedure, this.context, this._conn);
  }
  
  @Override
  public TableModel createTableModel()
  {
    return null;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if ((other instanceof DB2iProcedureNode))
    {
      DB2iProcedureNode dB2iProcedureNode = (DB2iProcedureNode)other;
      // When this node has a specific name, routine name, schema and specific name must all match.
      // A null specific name falls back to comparing name and schema only. String equals is used,
      // so case matters.
      if (this.specificName != null) {
        return (this._name.equals(dB2iProcedureNode.getObjectName())) && (this._schema.equals(dB2iProcedureNode.getSchema())) && (this.specificName.equals(dB2iProcedureNode.getSpecificName()));
      }
      return (this._name.equals(dB2iProcedureNode.getObjectName())) && (this._schema.equals(dB2iProcedureNode.getSchema()));
    }
    return false;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener ActionListener)
  {
    return initPopupSchemaMenus.buildProcedureMenu(ActionListener, true, false, false, true, false, true, false, DbaToolsDatabase.DB2i, false);
  }
}
