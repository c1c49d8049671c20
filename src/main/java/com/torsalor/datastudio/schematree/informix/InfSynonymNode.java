/*
 * Represents one synonym in the tree together with the table it points to. The constructor stores
 * the synonym's database, owner schema and name, the target's server name, owner and table, and an
 * int type. toString shows the synonym with its target in brackets. getObject wraps the same
 * values in a SynonymInfo under the SYNONYM type for other code to use, and the popup comes from
 * the synonym menu builder.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.Menus;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaMenus;

import java.sql.Connection;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ConnectionProfile;
import app.ui.SynonymInfo;
import app.ui.FrameActionListener;
import app.ui.BaseTreeNode;
import app.ui.DbObjectInfo2;

public class InfSynonymNode extends BaseTreeNode
{
  public final ConnectionProfile context;
  private Connection _conn = null;
  private String _name = null;
  private String _database = null;
  private String _schema = null;
  /**
   * InfSynonymsNode fills this from the query's third column, which holds the target's database
   * name, empty for targets in the same database.
   */
  private String serverName = null;
  private String refTable = null;
  private String refOwner = null;
  /**
   * InfSynonymsNode sets this to 0 or 1 from the catalog table type; it is passed to the
   * constructor but not used elsewhere in this class.
   */
  private int type = 0;

  public InfSynonymNode(ConnectionProfile connProps, Connection conn,
                        String database, String schema, String name,
                        String sName, String rOwner, String rTable, int rType)
  {
    super(name, "TREE_CONN_SYNONYM", "TREE_CONN_SYNONYM");
    context = connProps;
    _conn = conn;
    _database = database;
    _schema = schema;
    _name = name;
    serverName = sName;
    refOwner = rOwner;
    refTable = rTable;
    type = rType;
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
    // For example, schema app, name s1 and target app.orders with no server give the profile's
    // form of app and s1 followed by " [app.orders]". With server db2, the bracket becomes "
    // [db2:app.orders]". An empty server string is treated the same as null.
    String string = context.getSchemaDisplayName(_schema, _name);

    if ((serverName == null) || (serverName.length() == 0))
    {
      string = string + " [" + refOwner + "." + refTable + "]";
    }
    else
    {
      string = string + " [" + serverName + ":" + refOwner + "." + refTable + "]";
    }

    return string;
  }

  @Override
  public Object getObject()
  {
    return DbObjectInfo2.create(true,"SYNONYM",
           new SynonymInfo(_database, _schema, _name, serverName, refOwner,
                           refTable, 0), context, _conn);
  }

  @Override
  public TableModel createTableModel()
  {
    return null;
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener aListener)
  {
    return initPopupSchemaMenus.buildSynonymMenu(aListener, Menus.SYNONYM, false, DbaToolsDatabase.NONE);
  }
}
