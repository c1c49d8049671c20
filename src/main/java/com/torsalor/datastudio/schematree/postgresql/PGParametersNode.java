/*
 * Folder listing the parameters of one PostgreSQL function. getQuery asks information_schema for
 * the routine's parameters, and mapRow formats each row into a label for a PGParameterNode.
 * createTableModel takes a separate path: loadMode and signatureIndex choose how the routine is
 * looked up. RoutineParamLoader then fills in its parameters, and any return parameter is placed
 * first in the grid's list.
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
import app.ui.PackageQueries;
import app.ui.PGParametersModel;
import app.ui.ProcedureQueries;
import app.ui.RoutineFinder;
import app.ui.RoutineParamLoader;
import app.ui.StoredProcedure;

public final class PGParametersNode extends SchemaFolderList
{
   public PGParametersNode(ConnectionProfile props, Connection conn, String database, String owner, String name, String schema, int mode, String signature, int overload)
   {
      // The base folder gets the connection profile's database, while the database argument is
      // kept in _database for the lookups.
      super(SchemaStrings.parameters, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", props, conn, props.getDatabase());
      // Defaults, replaced by the constructor arguments below.
      this.loadMode = 0;
      this.signatureIndex = 0;
      this._database = database;
      this.owner = owner;
      this.routineName = name;
      this.schema = schema;
      this.loadMode = mode;
      this.signature = signature;
      this.signatureIndex = overload;
   }

   @Override
   public String toString()
   {
      return SchemaStrings.parameters;
   }

   /** Doubles single quotes so a value can sit inside an SQL string literal. */
   private static String escapeLiteral(String value)
   {
      return value == null ? null : value.replace("'", "''");
   }

   @Override
   public String getQuery()
   {
      String sql = "";
      // A query is built only when the VERSION_7_4 check holds; otherwise getQuery returns null.
      if (this.connProps.isPostgresVersion(4, ConnectionProfile.VERSION_7_4))
      {
         sql += "SELECT r.ROUTINE_NAME ";
         sql += ", p.PARAMETER_NAME ";
         sql += ", p.data_type ";
         sql += ", p.parameter_mode ";
         sql += ", p.character_maximum_length ";
         sql += ", p.ordinal_position ";
         sql += "FROM information_schema.routines r ";
         // The LEFT JOIN keeps a routine with no parameters as one row whose parameter columns are
         // null; mapRow skips that row.
         sql += "LEFT JOIN information_schema.PARAMETERS p ";
         sql += "ON r.specific_catalog = p.specific_catalog ";
         sql += "AND r.specific_schema = p.specific_schema ";
         sql += "AND r.SPECIFIC_NAME = p.SPECIFIC_NAME ";
         // routineName is compared with SPECIFIC_NAME, not routine_name; both values are escaped
         // into quoted literals.
         sql = sql + "WHERE r.routine_type=\'FUNCTION\' AND r.SPECIFIC_NAME = \'" + escapeLiteral(this.routineName) + "\' ";
         sql = sql + "AND r.specific_schema = \'" + escapeLiteral(this.schema) + "\' ";
         // Ordering by ordinal_position lists parameters in declaration order.
         sql += "ORDER BY r.specific_schema ";
         sql += ", r.SPECIFIC_NAME ";
         sql += ", p.ordinal_position  ";
      }
      else
      {
         sql = null;
      }
      return sql;
   }

   @Override
   public BaseTreeNode mapRow(ResultSet rs)
   {
      String paramName = "";
      String dataType = "";
      String paramMode = "";
      int length = 0;
      int position = 0;
      String name = "";
      try
      {
         paramName = rs.getString(2);
         dataType = rs.getString(3);
         paramMode = rs.getString(4);
         length = rs.getInt(5);
         position = rs.getInt(6);
         // Type and mode both null marks the parameter-less row produced by the LEFT JOIN.
         if (dataType == null && paramMode == null)
         {
            return null;
         }
         if (paramName == null)
         {
            // Unnamed parameters are shown by position, for example "$p2" for the second.
            paramName = "$p" + position;
         }
         // getInt returns 0 for a null length, so such types show no size: "b (integer) - IN"
         // versus "a (varchar(20)) - IN".
         if (length == 0)
         {
            name = paramName + " (" + dataType + ")" + " - " + paramMode;
         }
         else
         {
            name = paramName + " (" + dataType + "(" + length + ")" + ")" + " - " + paramMode;
         }
      }
      catch (Exception ex)
      {
         // Errors are printed and the row is skipped.
         ex.printStackTrace();
         name = null;
      }
      if (name == null)
      {
         return null;
      }
      return new PGParameterNode(this.connProps, name);
   }

   @Override
   public TableModel createTableModel()
   {
      ArrayList emptyList = new ArrayList();
      Object routines = null;
      Object routine = null;
      StoredProcedure sp;
      // loadMode 0 goes through ProcedureQueries or loadProcedureInfos, other values through
      // RoutineFinder or listRoutinesForOverload; signatureIndex 0 picks the lookup by name, other
      // values the signature lookup, whose first result is taken.
      if (this.loadMode == 0)
      {
         if (this.signatureIndex == 0)
         {
            sp = ProcedureQueries.findProcedureDefault(this.connProps, this.sqlConnection, this._database, this.schema, this.routineName, (String) null);
         }
         else
         {
            ArrayList routineList = PackageQueries.loadProcedureInfos(this.connProps, this._conn, "", this.schema, this.owner, this.routineName, false, this.signature);
            sp = (StoredProcedure)routineList.get(0);
         }
      }
      else if (this.signatureIndex == 0)
      {
         sp = RoutineFinder.findFunctionByName(this.connProps, this.sqlConnection, this._database, this.schema, this.routineName, null);
      }
      else
      {
         ArrayList procedures = PackageQueries.listRoutinesForOverload(this.connProps, this._conn, "", this.schema, this.owner, this.routineName, this.signature);
         sp = (StoredProcedure)procedures.get(0);
      }
      if (sp == null)
      {
         return new PGParametersModel(null);
      }
      // Parameters are loaded for the found routine before the model is built.
      StoredProcedure resolved = RoutineParamLoader.loadParameters(this.connProps, this.sqlConnection, sp);
      if (resolved.returnParameter != null)
      {
         // The return parameter is inserted at index 0 so the grid shows it ahead of the
         // arguments.
         resolved.parameters.add(0, resolved.returnParameter);
      }
      if (resolved == null)
      {
         return new PGParametersModel(null);
      }
      return new PGParametersModel(resolved.parameters);
   }

   private String _database;
   private String owner;
   private String routineName;
   private String schema;
   /**
    * Chooses the lookup path in createTableModel: 0 versus any other value.
    */
   private int loadMode;
   /**
    * 0 selects the lookup by name; any other value selects the lookup by signature.
    */
   private int signatureIndex;
   /**
    * Signature text passed to the signature-based lookups.
    */
   private String signature;
}
