/*
 * Lists the columns of one PostgreSQL index, both as child tree nodes and as a table. getQuery
 * builds a query from the table, schema and index names that returns one row per index attribute,
 * ordered by attribute number. mapRow turns each row into a column node. Expression attributes,
 * whose catalog names start with "pg_expression", take their text from the colexpr result instead.
 * That text is split once into pendingColumns and consumed in row order, so mapRow depends on rows
 * arriving in the query's order. createTableModel reads the index definitions separately through
 * IndexLoader.
 */
package com.torsalor.datastudio.schematree.postgresql;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.IndexDefinition;
import app.ui.IndexLoader;
import app.ui.PgIndexColumnsModel;

public final class PGIndexColumnsNode extends SchemaFolderList
{
   /**
    * Index name, matched against the catalog's index relname in the query and against
    * IndexDefinition names in the table model.
    */
   private String name;
   private String _tableName;
   private String _schema;
   private String _database;
   /**
    * Text that separates expressions inside colexpr; mapRow splits on it only outside brackets.
    */
   private String separator;

   public PGIndexColumnsNode(ConnectionProfile session, Connection conn, String database, String schema, String tableName, String name)
   {
      super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", session, conn, database);
      this.pendingColumns = new ArrayList();
      this.separator = ", ";
      this.name = name;
      this._tableName = tableName;
      this._schema = schema;
      this._database = database;
      // The separator ends as ", " when the VERSION_8_0_D check holds and " AND " otherwise, so
      // the assignment above is replaced on both paths.
      if (this.connProps.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D))
      {
         this.separator = ", ";
         return;
      }
      this.separator = " AND ";
   }

   @Override
   public String toString()
   {
      return SchemaStrings.columns;
   }

   /** Doubles single quotes so a value can sit inside an SQL string literal. */
   private static String escapeLiteral(String value)
   {
      return value == null ? null : value.replace("'", "''");
   }

   @Override
   public String getQuery()
   {
      // Both branches join the attribute, index and class catalogs so that the rows returned are
      // the attributes of the index relation; each name is escaped before it goes into a quoted
      // literal.
      String sql = "";
      if (this.connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_3))
      {
         // Catalog-qualified form with a namespace join that filters by schema; the other branch
         // has no schema filter and returns an empty schemaname.
         sql += "select us.nspname, inde.relname, tab.relname, at.attname, at.attnum, ";
         // When this second check holds, colexpr is an empty string on every row, so expression
         // attributes keep their catalog names.
         if (this.connProps.isPostgresVersion(5, ConnectionProfile.VERSION_7_3))
         {
            sql += "\'\' as colexpr ";
         }
         else
         {
            // pg_get_expr renders all expressions of the index as one text, which the join repeats
            // on every attribute row.
            sql += "pg_get_expr(ind.indexprs, ind.indrelid) as colexpr ";
         }
         sql += "from pg_catalog.pg_attribute at, pg_catalog.pg_index ind, pg_catalog.pg_class tab, pg_catalog.pg_class inde, pg_catalog.pg_namespace us ";
         sql += "where at.attrelid = ind.indexrelid ";
         sql += "and ind.indrelid = tab.oid ";
         sql += "and ind.indexrelid = inde.oid ";
         sql += "and inde.relnamespace = us.oid ";
         sql = sql + "and tab.relname = \'" + escapeLiteral(this._tableName) + "\' ";
         sql = sql + "and us.nspname = \'" + escapeLiteral(this._schema) + "\' ";
         sql = sql + "and inde.relname = \'" + escapeLiteral(this.name) + "\' ";
         // Ordering by attnum lines expression attributes up with the order of the expressions
         // inside colexpr, which mapRow relies on.
         sql += "order by inde.relname, at.attnum ";
      }
      else
      {
         sql += "select \'\' as schemaname, inde.relname, tab.relname, at.attname, at.attnum, \'\' as colexpr ";
         sql += "from pg_attribute at, pg_index ind, pg_class tab, pg_class inde ";
         sql += "where at.attrelid = ind.indexrelid ";
         sql += "and ind.indrelid = tab.oid ";
         sql += "and ind.indexrelid = inde.oid ";
         sql = sql + "and tab.relname = \'" + escapeLiteral(this._tableName) + "\' ";
         sql = sql + "and inde.relname = \'" + escapeLiteral(this.name) + "\' ";
         sql += "order by inde.relname, at.attnum ";
      }
      return sql;
   }

   @Override
   public BaseTreeNode mapRow(ResultSet rs)
   {
      String indexSchema = "";
      String indexName = "";
      String columnName = "";
      int ordinal = 0;
      String sortDef = "";
      String colExpr = "";
      try
      {
         indexSchema = rs.getString(1);
         indexName = rs.getString(2);
         columnName = rs.getString(4);
         ordinal = rs.getInt(5);
         sortDef = "";
         // The queue is filled only while it is empty, so one colexpr list serves all later rows.
         // For example, "lower(a), coalesce(b, c)" with separator ", " queues "lower(a)" and
         // "coalesce(b, c)": a separator inside brackets belongs to its expression.
         if (this.pendingColumns.isEmpty())
         {
            colExpr = rs.getString(6);
            if (colExpr != null && colExpr.length() > 0)
            {
               // depth counts open brackets; a separator met while depth is above zero stays part
               // of the current expression.
               int depth = 0;
               int start = 0;
               for (int i = 0; i<colExpr.length(); i++)
               {
                  if (colExpr.charAt(i) == '(')
                     depth++;
                  else if (colExpr.charAt(i) == ')')
                     depth--;
                  else if (depth == 0 && colExpr.startsWith(this.separator, i))
                  {
                     this.pendingColumns.add(colExpr.substring(start, i));
                     start = i + this.separator.length();
                  }
               }
               // The text after the last top-level separator is the final expression; with no
               // separator the whole colexpr becomes one entry.
               this.pendingColumns.add(colExpr.substring(start));
            }
         }
         // Only placeholder expression attributes consume a queued entry and ordinary columns
         // leave the queue alone, so the nth expression attribute gets the nth expression.
         if (columnName.startsWith("pg_expression") && !this.pendingColumns.isEmpty())
         {
            columnName = (String)this.pendingColumns.remove(0);
         }
      }
      catch (Exception ex)
      {
         // Any read failure drops the row, because mapRow then returns null.
         columnName = null;
      }
      if (columnName == null)
      {
         return null;
      }
      // Every node is labelled with the column name followed by " (ASC)"; the version check picks
      // which column node class is built.
      if (this.connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_3))
      {
         return new PGColumn73Node(this.connProps, this._conn, this._database, this._schema, this._tableName, columnName, columnName + " (ASC)", false);
      }
      return new PGColumnNode(this.connProps, this._conn, this._database, this._schema, this._tableName, columnName, columnName + " (ASC)", false);
   }

   @Override
   public TableModel createTableModel()
   {
      IndexDefinition indef = null;
      // Lists the indexes of the schema and keeps the last one whose name equals this index's
      // name; with no match, the model gets null columns.
      ArrayList indexes = IndexLoader.listIndexes(this.connProps, this._conn, this._database, this._schema);
      for (int i = 0; i < indexes.size(); i++)
      {
         IndexDefinition id = (IndexDefinition)indexes.get(i);
         if (id.name.equals(this.name))
         {
            indef = id;
         }
      }
      if (indef == null)
      {
         return new PgIndexColumnsModel(null);
      }
      return new PgIndexColumnsModel(indef.columns);
   }

   private ArrayList pendingColumns;
}
