/*
 * Lists the partitions of one Oracle table as a schema-tree folder. getQuery reads PARTITION_NAME
 * from the _TAB_PARTITIONS view with the prefix from the inherited getPrefix, and mapRow wraps
 * each name in an OraPartitionNode. createTableModel fetches its rows through PartitionLister
 * instead of through the query.
 */
package com.torsalor.datastudio.schematree.oracle;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.OraPartitionsTableModel;
import app.ui.PartitionLister;

public final class OraPartitionsNode extends SchemaFolderList
{
  private String _schema;
  private String _tableName = null;
  
  public OraPartitionsNode(ConnectionProfile context, Connection connection, String schema, String tableName)
  {
    super(SchemaStrings.partitions, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", context, connection, context.getDatabase());
    this._schema = schema;
    this._tableName = tableName;
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.partitions;
  }
  
  @Override
  public String getQuery()
  {
    // Table and owner names have their single quotes doubled; a null name becomes the text null.
    return "SELECT PARTITION_NAME FROM " + getPrefix() + "_TAB_PARTITIONS WHERE TABLE_NAME = '" + String.valueOf(this._tableName).replace("'", "''") + "' AND TABLE_OWNER = '" + String.valueOf(this._schema).replace("'", "''") + "'";
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet resultSet)
  {
    String str = "";
    try
    {
      // A failed read, a failed cast to String or a null name all return null instead of a node.
      str = (String)resultSet.getObject(1);
    }
    catch (Exception e)
    {
      str = null;
    }
    if (str == null) {
      return null;
    }
    return new OraPartitionNode(this.connProps, str);
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList partitions = null;
    // Passes the property.usedba setting straight to PartitionLister, without the version check
    // that the package and routine folders apply in their getPrefix.
    boolean useDba = this.connProps.getPropertyBool("property.usedba", false);
    partitions = PartitionLister.listPartitions(this.connProps, this.sqlConnection, this._schema, this._tableName, useDba);
    return new OraPartitionsTableModel(partitions);
  }
}
