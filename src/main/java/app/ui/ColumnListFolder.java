/*
 * Schema-tree folder for the columns of one table. getQuery builds catalog SQL selecting name,
 * type, length, not-null flag and modifier for that table, and mapRow reads those five result
 * columns to build one labelled column node per row. createTableModel fetches the columns
 * separately through ColumnReader for a grid view. The database, schema and table name are fixed
 * at construction and shared by all three paths.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class ColumnListFolder extends SchemaFolderList {
  private String _name,_schema,_database;
  /**
   * Passed unchanged to each DbColumnNode created in mapRow.
   */
  private boolean expanded =false;

  public ColumnListFolder(ConnectionProfile profile, Connection conn, String database, String schema, String name, boolean expand) {
    super(SchemaStrings.columns, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", profile, conn, database);
    _database = database;
    _schema = schema;
    _name = name;
    expanded = expand;
  }

  @Override
  public String toString() {
    return SchemaStrings.columns;
  }

  @Override
  public String getQuery() {
    StringBuilder sbuf = new StringBuilder();
    sbuf.append("select colname, typename, typelen, isnotnull, typemod ");
    sbuf.append("from nc_user_columns ncc left join nc_types nty on ncc.typeid = nty.typeid left join nc_user_tables nt on ncc.tableid = nt.tableid ");
    // quotes are doubled so the table name stays inside the literal
    sbuf.append("where nt.tablename = '" + String.valueOf(_name).replace("'", "''") + "' ");
    sbuf.append("order by colnum ");
    return sbuf.toString();
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String columnName = "";
    String typeName = "";
    int typeLen = 0, scale = 0;
    String numPrecision = "", scalePrecision = "", modifier = "";
    try {
      columnName = rs.getString(1);
      typeName = rs.getString(2);
      typeLen = rs.getInt(3);
      rs.getBoolean(4);
      scale = rs.getInt(5);
      // Turns the raw type name, length and modifier into display parts; its name, size, precision
      // and scale are copied into the locals used for the label below.
      ColumnTypeInfo typeInfo = ColumnTypeInfo.create(connProps, typeName, typeLen, scale);
      typeName = typeInfo.typeName;
      numPrecision = typeInfo.size;
      scalePrecision = typeInfo.precision;
      modifier = typeInfo.scale;
    } catch (Exception ignored) {
      // Any failure while reading the row or deriving type info clears the name, so the row yields
      // null instead of a node.
      columnName = null;
    }
    if (columnName == null) {
      return null;
    }
    String mod = TableColumn2.buildTypeSuffix(connProps, typeName, numPrecision, scalePrecision, modifier, null, null);
       // The label is the column name with type and suffix in parentheses; for a column "id" of
       // type "numeric", a suffix of "(10,2)" would give "id (numeric(10,2))".
       return new DbColumnNode(connProps, sqlConnection, _database, _schema, _name, columnName, columnName + " (" + typeName + mod + ")", expanded);
  }

  @Override
  public TableModel createTableModel() {
    ArrayList list = null;
    // The grid's data comes from this ColumnReader call rather than from getQuery's SQL, so tree
    // nodes and grid rows come from separate reads.
    TableInfo2 call = ColumnReader.readColumnsChecked(connProps, _conn, _database, _schema, _name, false, true, true);
    list = call.getColumns();
    return new NCColumnsTableModel(list);
  }
}
