/*
 * Folder of foreign keys for one table. populate asks the JDBC database metadata for the imported
 * keys of the table, by catalog, schema and table name, and adds a generic key node for each
 * returned row. An SQL error ends the listing quietly, keeping whatever nodes were already added.
 * The result set is closed in the finally block on every path, and the table view is a foreign-key
 * model given null.
 */
package com.torsalor.datastudio.schematree.sybaseany;

import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.generic.GenKeyNode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.CachedListNode;
import app.ui.ConnectionProfile;
import app.ui.ForeignKeyTableModel;

public final class SyAnyForeignKeysNode extends CachedListNode 
   {
   public final ConnectionProfile ac;

   private Connection _conn = null;

   private String _catalog = "";
   private String _schema = "";
   private String _tableName = "";

   public SyAnyForeignKeysNode(ConnectionProfile connProps, Connection conn, String catalog, String schema, String tableName)
      {
      super(SchemaStrings.foreignKeys, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER");
      this.ac = connProps;

      _conn = conn;
      _tableName = tableName;
      _catalog = catalog;
      _schema = schema;
      }

   @Override
   public String toString()
      {
      return SchemaStrings.foreignKeys;
      }

   @Override
   public void populate(ArrayList list)
      {
      ResultSet rs = null;
      try 
      {
         try 
         {
         // Catalog, schema and table are passed as stored. In JDBC, a null catalog or schema
         // leaves that part unfiltered, while an empty string matches objects that have none.
         rs = _conn.getMetaData().getImportedKeys(_catalog, _schema, _tableName);
         } 
         catch (SQLException ex) 
         {
         // If the connection was closed, try the metadata query once more.
         if (_conn.isClosed())
            rs = _conn.getMetaData().getImportedKeys(_catalog, _schema, _tableName);
         else throw ex;
         }

      if (rs != null)
         {
         while (rs.next())
            {
            // Column 12 of the JDBC imported-key result is the foreign key name. There is one row per key
            // column, so a two-column key yields two nodes with the same name.
            String key = rs.getString(12);
            list.add(new GenKeyNode(ac, key));
            }
         }
         }
      catch(SQLException se)
         {
         // ignore
         }
      finally 
         {
         // Closing here frees the cursor even when reading rows threw; a failure while closing is
         // not reported.
         try { if (rs != null) rs.close(); }
            catch (SQLException ignored) { /* ignore */ }
      }
      }
   
   @Override
   public TableModel createTableModel()
      {
      return new ForeignKeyTableModel(null);
      }
   }
