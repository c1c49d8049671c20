/*
 * Parameters folder under a SQL Server procedure or function. Tree children come from
 * sp_sproc_columns run inside the routine's database, and each row is mapped to an
 * MSParameterNode. The grid view instead loads a full routine definition through RoutineFinder or
 * ProcedureQueries, then RoutineParamLoader. procedureType picks the path: 1 takes the function
 * path and any other value the procedure path. It also decides which rows mapRow keeps and whether
 * a return parameter is shown.
 */
package com.torsalor.datastudio.schematree.sqlserver;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ConnectionProfile;
import app.ui.FunctionDefinition;
import app.ui.MSParametersModel;
import app.ui.ProcedureQueries;
import app.ui.RoutineFinder;
import app.ui.RoutineParamLoader;
import app.ui.StoredProcedure;

@SuppressWarnings({"serial"})
public final class MSParametersNode extends SchemaFolderList {
  private String _database;

  private String procedureName;

  private String schema;

  private int procedureType;

  public MSParametersNode(ConnectionProfile connProps, Connection conn, String database, String procedureName, String schema, int procedureType) {
    super(SchemaStrings.parameters, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, conn, database);

    this._database = database;
    this.procedureName = procedureName;
    this.schema = schema;
    this.procedureType = procedureType;

    setProperty("dbatools.database",DbaToolsDatabase.SQLSERVER);
  }

  @Override
  public String toString() {
    return SchemaStrings.parameters;
  }

  @Override
  public String getQuery() {
    // The database is quoted as an identifier, while procedure, schema and database go in as
    // N'...' arguments with quotes doubled; for procedureName o'x the argument becomes N'o''x'.
    // NULL fills the fourth argument.
    return "exec " + connProps.quoteIdentifier(_database) + "..sp_sproc_columns N'" + escapeLiteral(procedureName) + "', N'" + escapeLiteral(schema) + "', N'" + escapeLiteral(_database) + "', NULL";
  }

  // Doubles single quotes so the value can sit inside an N'...' literal.
  private static String escapeLiteral(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String name = null;

    int columnType = 0;

    try {
      // Column 4 holds the parameter name and column 5 its column type. Any read failure is
      // printed and turns into a null name, so no node is made.
      name = rs.getString(4);
      columnType = rs.getInt(5);
      rs.getInt(9);

    } catch (Exception exc) {
      exc.printStackTrace();
      name = null;
    }

    if (name == null)
      return null;

    // For procedures (procedureType 0), rows whose column type is 3 or 5 are left out of the tree;
    // for other types every named row is kept.
    if ((columnType == 5 || columnType == 3) && procedureType == 0) {

      return null;
    }

    return new MSParameterNode(connProps, name);
  }

  @Override
  public TableModel createTableModel() {
    StoredProcedure sp = null;

    if (procedureType == 1) {
      FunctionDefinition def = null;
      def = RoutineFinder.findFunctionByName(connProps, sqlConnection, _database, schema, procedureName, null);

      if (def == null)
        return null;

      sp = RoutineParamLoader.loadParameters(connProps, sqlConnection, def);
    } else {
      StoredProcedure procString = null;
      procString = ProcedureQueries.findProcedureDefault(connProps, sqlConnection, _database, schema, procedureName, (String)null);

      if (procString == null)
        return null;

      sp = RoutineParamLoader.loadParameters(connProps, sqlConnection, procString);
    }

    if (sp == null)
      return null;

    // The return parameter is placed at index 0 only for functions, so it leads the grid ahead of
    // the declared parameters.
    if (sp.returnParameter != null && procedureType == 1) {

      sp.parameters.add(0, sp.returnParameter);
    }

    if (sp == null)
      return new MSParametersModel(null);

    return new MSParametersModel(sp.parameters);
  }
}
