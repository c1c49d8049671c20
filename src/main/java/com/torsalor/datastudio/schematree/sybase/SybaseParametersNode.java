/*
 * Lists the parameters of one Sybase procedure or function as child tree nodes. getQueries
 * produces three statements: switch to the object's database, read the parameter rows, then switch
 * back to master. mapRow turns each result row into a parameter node or skips it. The
 * useSyscolumns flag chooses the SQL, either a syscolumns/systypes query or the sp_sproc_columns
 * procedure. In createTableModel it also chooses whether a function or a procedure is looked up
 * for the detail table.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.SybaseParametersModel;
import app.ui.ProcedureQueries;
import app.ui.RoutineFinder;
import app.ui.RoutineParamLoader;
import app.ui.StoredProcedure;

public final class SybaseParametersNode extends SchemaFolderList {
   /**
    * The same array is reused: each getQueries call overwrites all three slots and returns it.
    */
   private String[] statements = new String[3];
   private String _database;
   private String objectName;
   private String schema;
   private boolean useSyscolumns;

   public SybaseParametersNode(ConnectionProfile profile, Connection connection, String database, String objectName, String schema, boolean useSyscolumns) {
      super(SchemaStrings.parameters, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, connection, database);
      this._database = database;
      this.objectName = objectName;
      this.schema = schema;
      this.useSyscolumns = useSyscolumns;
      this.setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
   }

   @Override
   public String toString() {
      return SchemaStrings.parameters;
   }

   // Doubles single quotes so a value can be placed inside a SQL string literal.
   private static String quoteLiteral(String value) {
      return value == null ? null : value.replace("'", "''");
   }

   @Override
   public String[] getQueries() {
      if (this.useSyscolumns) {
         // The catalog query resolves names in the current database, so the USE has to run first;
         // the third statement restores master.
         this.statements[0] = "USE " + this.connProps.quoteIdentifier(this._database) + "";
         String query = "";
         // Columns are placed so that column 4 holds the name and column 5 the type, matching what
         // mapRow reads from sp_sproc_columns output. column_type is always 0 here, so in mapRow
         // only the "Return Type" name test can drop a row.
         String part = "select NULL as col1, NULL as col2, NULL as col3, c.name as column_name, 0 as column_type, NULL as col6, ";
         part = part + "t.name as type_name, c.length as length, c.scale as scale, c.prec as precision, NULL as column_def ";
         part = part + "from syscolumns c join systypes t on c.usertype = t.usertype ";
         // Owner and name are each escaped as literals and joined with a dot, e.g. schema dbo and
         // object p give object_id('dbo.p').
         part = part + "where id = object_id('" + quoteLiteral(this.schema) + "." + quoteLiteral(this.objectName) + "') ";
         part = part + "order by colid ";
         query = query + part;
         this.statements[1] = query;
         this.statements[2] = "USE master";
      } else {
         this.statements[0] = "USE " + this.connProps.quoteIdentifier(this._database) + "";
         // The arguments are procedure name, owner, database qualifier, and NULL for the
         // column-name pattern.
         this.statements[1] = "exec sp_sproc_columns N'" + quoteLiteral(this.objectName) + "', N'" + quoteLiteral(this.schema) + "', N'" + quoteLiteral(this._database) + "', NULL";
         this.statements[2] = "USE master";
      }

      return this.statements;
   }

   @Override
   public String getQuery() {
      return "";
   }

   @Override
   public BaseTreeNode mapRow(ResultSet resultSet) {
      int columnType = 0;
      String columnName;

      // A failed read is treated like a missing name, so the row is skipped.
      try {
         columnName = resultSet.getString(4);
         columnType = resultSet.getInt(5);
         resultSet.getInt("length");
      } catch (Exception e) {
         e.printStackTrace();
         columnName = null;
      }

      if (columnName == null) {
         return null;
      } else if (columnType == 5 || columnType == 3 || "Return Type".equals(columnName)) {
         // return values and result columns are not listed as parameters
         return null;
      } else {
         return new SybaseParameterNode(this.connProps, columnName);
      }
   }

   @Override
   public TableModel createTableModel() {
      // The detail table comes from a separate lookup, not from the rows read by mapRow. If
      // nothing is found, no table is returned.
      StoredProcedure procedure = null;
      if (this.useSyscolumns) {
         procedure = RoutineFinder.findFunctionByName(this.connProps, this.sqlConnection, this._database, this.schema, this.objectName, null);
      } else {
         procedure = ProcedureQueries.findProcedureDefault(this.connProps, this.sqlConnection, this._database, this.schema, this.objectName, (String)null);
      }

      if (procedure == null) {
         return null;
      } else {
         procedure = RoutineParamLoader.loadParameters(this.connProps, this.sqlConnection, procedure);
         if (procedure.returnParameter != null) {
            // A return parameter, if there is one, is inserted at index 0 so that it shows as the
            // first row.
            procedure.parameters.add(0, procedure.returnParameter);
         }

         return procedure == null ? new SybaseParametersModel(null) : new SybaseParametersModel(procedure.parameters);
      }
   }
}
