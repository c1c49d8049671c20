/*
 * Lists the constraints of one table as tree children. getQueries wraps a UNION select over the
 * Informix catalog in switches to the table's database and back to sysmaster, and it matches the
 * table and owner without regard to case. mapRow turns each row into an InfConstraintNode from its
 * name and type columns. The table view is built through ColumnReader and ConstraintLoader instead
 * of from those rows.
 */
package com.torsalor.datastudio.schematree.informix;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.BaseTreeNode;
import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.ConstraintLoader;
import app.ui.InfConstraintsModel;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

public class InfConstraintsNode extends SchemaFolderList {

  /**
   * Reused on every call; getQueries overwrites and returns this same array.
   */
  private String[] queries = new String[3];
  private String _tableName = "";
  private String _schema;
  private String _database;

  public InfConstraintsNode(ConnectionProfile connProps, Connection sqlConn, String database, String schema, String tableName) {
    super(SchemaStrings.constraints, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConn, database);
    _tableName = tableName;
    _schema = schema;
    _database = database;
  }

  @Override
  public String toString() {
    return SchemaStrings.constraints;
  }

  @Override
  public String[] getQueries() {
    queries[0] = "DATABASE " + _database;
    queries[1] = "";
    queries[2] = "DATABASE sysmaster";

    // single quotes are doubled so the names stay inside the SQL literals
    String tableName = _tableName.toUpperCase().replace("'", "''");
    String schema = _schema.toUpperCase().replace("'", "''");

    // The first branch gives one row per index-backed constraint, matching its columns against up to
    // eight index parts. The second adds check constraints from syschecks rows of type 'T'. Both
    // branches must keep six columns in the same order, since mapRow reads the name from column 2
    // and the type from column 5. UNION drops rows that are identical in all six columns.
    String query = "select '' as colname, so.constrname, st.tabname, st.owner, so.constrtype, '' as checktext ";
    query += "from informix.systables st, informix.sysconstraints so, informix.sysindexes si, informix.syscolumns sc ";
    query += "where (UPPER(st.tabname) like '" + tableName + "') ";
    query += "and st.tabid = so.tabid and so.idxname = si.idxname ";
    query += "and sc.tabid = st.tabid and UPPER(st.owner) like '" + schema + "' ";
    query += "and (sc.colno = si.part1 or sc.colno = si.part2 or sc.colno = si.part3 ";
    query += "or sc.colno = si.part4 or sc.colno = si.part5 or sc.colno = si.part6 ";
    query += "or sc.colno = si.part7 or sc.colno = si.part8)";
    query += "UNION ";
    query += "select '' as columnname, so.constrname, st.tabname, st.owner, so.constrtype, sc.checktext ";
    query += "from informix.systables st, informix.sysconstraints so, informix.syschecks sc ";
    query += "where so.constrid = sc.constrid ";
    query += "and sc.type = 'T' ";
    query += "and (UPPER(st.tabname) like '" + tableName + "') ";
    query += "and UPPER(st.owner) like '" + schema + "' ";
    // Only constraints whose constrtype is 'C' pass this branch; the first branch has no type
    // filter.
    query += "and st.tabid = so.tabid and so.constrtype = 'C' ";

    queries[1] = query;
    return queries;
  }

  @Override
  public String getQuery() {
    return "";
  }

  @Override
  public BaseTreeNode mapRow(ResultSet rs) {
    String name = "";
    String type = "";
    try {
      // A value that is not a String makes the cast throw, and the row then maps to null.
      name = (String) rs.getObject(2);
      type = (String) rs.getObject(5);
    } catch (Exception ignore) {
      name = null;
    }
    if (name != null)
      return new InfConstraintNode(connProps, sqlConnection, _database, _schema, name.trim(), _tableName, type);
    else
      return null;
  }

  @Override
  public TableModel createTableModel() {
    ArrayList objects = null;
    // The columns are read first because ConstraintLoader is given that TableInfo2; its getKeys
    // result supplies the rows of the table view.
    TableInfo2 tab = ColumnReader.readColumnsChecked(connProps, sqlConnection, _database, _schema, _tableName, false, true, true);
    objects = ConstraintLoader.resolveWithDba(connProps, sqlConnection, tab).getKeys();
    return new InfConstraintsModel(objects);
  }

  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener) {
    return initPopupSchemaFolderMenus.buildDefaultFolderMenu(listener, DbaToolsDatabase.NONE);
  }

}
