/*
 * Builds the tree folder that lists the constraints of one Sybase table, whose children are single
 * constraint nodes. getQueries produces a three-statement batch: switch to the table's database,
 * run one union query, then switch back to master. The union query returns foreign keys, check
 * constraints and primary or unique keys, all in a common twelve-column shape. mapRow turns each
 * result row into a SybaseConstraintNode keyed by the constraint name in column 4. The grid takes
 * a separate path, reading the table's columns and resolving its keys through ConstraintLoader.
 */
package com.torsalor.datastudio.schematree.sybase;

import com.torsalor.datastudio.schematree.SchemaFolderList;
import com.torsalor.datastudio.schematree.SchemaStrings;
import com.torsalor.datastudio.schematree.DbaToolsDatabase;
import com.torsalor.datastudio.schematree.initPopupSchemaFolderMenus;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import app.ui.ColumnReader;
import app.ui.ConnectionProfile;
import app.ui.ConstraintLoader;
import app.ui.SybaseConstraintsModel;
import app.ui.BaseTreeNode;
import app.ui.FrameActionListener;
import app.ui.TableInfo2;

public final class SybaseConstraintsNode extends SchemaFolderList
{
  private String _database;
  private String _schema;
  private String _tableName;
  /**
   * Reused by every getQueries call: slot 0 selects the database, slot 1 holds the constraint
   * query and slot 2 returns to master. Callers receive this same array each time.
   */
  private String[] queries = new String[3];
  
  public SybaseConstraintsNode(ConnectionProfile connProps, Connection sqlConnection, String database, String schema, String tableName)
  {
    super(SchemaStrings.constraints, "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER", connProps, sqlConnection, database);
    _database = database;
    _schema = schema;
    _tableName = tableName;
    setProperty("dbatools.database", DbaToolsDatabase.SYBASE);
  }
  
  @Override
  public String toString()
  {
    return SchemaStrings.constraints;
  }
  
  // Doubles single quotes so a name can be placed inside an SQL string literal
  private static String sqlLiteral(String value)
  {
    // A null name passes through as null; for example cust'1 becomes cust''1.
    return value == null ? null : value.replace("'", "''");
  }
  
  @Override
  public String[] getQueries()
  {
    // The database name goes through the profile's identifier quoting, while schema and table are
    // placed inside string literals below and so are escaped with sqlLiteral.
    queries[0] = ("USE " + this.connProps.quoteIdentifier(this._database) + "");
    
    String schema = sqlLiteral(this._schema);
    String tableName = sqlLiteral(this._tableName);
    
    // query1 covers foreign keys and check constraints and ends with union, so query2 becomes its
    // third branch. Every branch yields the same twelve columns, and unused key slots and
    // checkText are filled with empty strings.
    String query1 = "";
    query1 = query1 + "select su.name as table_schema, object_name(sr.tableid) table_name, sc1.name column_name, object_name(sr.constrid) const_name, ";
    query1 = query1 + "'FK' as ctype, '' key1, '' key2, '' key3, '' key4, '' key5, '' key6, '' as checkText ";
    query1 = query1 + "from sysreferences sr, syscolumns sc1, syscolumns sc2, syscolumns sc3, syscolumns sc4, ";
    query1 = query1 + "syscolumns sc5, syscolumns sc6, sysobjects so, sysusers su ";
    // *= is the Transact-SQL outer-join operator, so a foreign key row is kept even when a column
    // lookup finds no match. Only sc1 supplies the selected column name.
    query1 = query1 + "where sr.tableid*=sc1.id and sr.fokey1*=sc1.colid ";
    query1 = query1 + "and sr.reftabid*=sc2.id and sr.refkey1*=sc2.colid ";
    query1 = query1 + "and sr.tableid*=sc3.id and sr.fokey2*=sc3.colid ";
    query1 = query1 + "and sr.reftabid*=sc4.id and sr.refkey2*=sc4.colid ";
    query1 = query1 + "and sr.reftabid*=sc5.id and sr.refkey2*=sc5.colid ";
    query1 = query1 + "and sr.reftabid*=sc6.id and sr.refkey2*=sc6.colid ";
    query1 = query1 + "and sr.tableid=so.id ";
    query1 = query1 + "and so.uid*=su.uid ";
    query1 = query1 + "and su.name = '" + schema + "' ";
    query1 = query1 + "and sr.tableid = object_id('" + schema + "." + tableName + "') ";
    query1 = query1 + "union ";
    query1 = query1 + "select su.name as table_schema, object_name(sr.tableid) table_name, '' column_name, object_name(sr.constrid) const_name, ";
    // Check constraints carry their source text from syscomments in the last column, and the
    // sysstat mask test limits which sysobjects rows qualify.
    query1 = query1 + "'C' as ctype, '' key1, '' key2, '' key3, '' key4, '' key5, '' key6, m.text  ";
    query1 = query1 + "from sysconstraints sr, sysobjects so, sysusers su, syscomments m ";
    query1 = query1 + "where sr.constrid=so.id ";
    query1 = query1 + "and so.uid*=su.uid ";
    query1 = query1 + "and so.id*=m.id ";
    query1 = query1 + "and (so.sysstat & 15 = 7) ";
    query1 = query1 + "and su.name = '" + schema + "' ";
    query1 = query1 + "and sr.tableid = object_id('" + schema + "." + tableName + "') ";
    query1 = query1 + "union ";
    
    String query2 = "";
    query2 = query2 + "SELECT su.name table_schema, so.name table_name, '' column_name, si.name constr_name, ";
    
    int majorVersion = this.connProps.getDatabaseMajorVersion();
    int minorVersion = this.connProps.getDatabaseMinorVersion();
    // Releases 11.0 to 11.4 report the primary-key bit as text, for example '2048' or '0'. Any
    // other release, such as 11.5 or 12.5, maps that bit to 'PK' and everything else to 'U'.
    if ((majorVersion == 11) && ((minorVersion == 0) || (minorVersion == 1) || (minorVersion == 2) || (minorVersion == 3) || (minorVersion == 4)))
    {
      query2 = query2 + "convert(varchar,(status & 2048)) as CONSTRTYPE, ";
    }
    else
    {
      query2 = query2 + "CASE (status & 2048) ";
      query2 = query2 + "WHEN 2048 ";
      query2 = query2 + "THEN 'PK' ";
      query2 = query2 + "ELSE 'U' ";
      query2 = query2 + "END AS ctype, ";
    }
    
    // index_col returns the key column at positions 1 to 6 of each index, so at most six key
    // columns are listed per constraint.
    query2 = query2 + "index_col('" + schema + "." + tableName + "', indid, 1) key1, ";
    query2 = query2 + "index_col('" + schema + "." + tableName + "', indid, 2) key2, ";
    query2 = query2 + "index_col('" + schema + "." + tableName + "', indid, 3) key3, ";
    query2 = query2 + "index_col('" + schema + "." + tableName + "', indid, 4) key4, ";
    query2 = query2 + "index_col('" + schema + "." + tableName + "', indid, 5) key5, ";
    query2 = query2 + "index_col('" + schema + "." + tableName + "', indid, 6) key6, '' as checkText ";
    
    query2 = query2 + "FROM   sysindexes si, sysobjects so, sysusers su ";
    query2 = query2 + "WHERE si.id=so.id ";
    query2 = query2 + "AND so.uid*=su.uid ";
    query2 = query2 + "AND su.name = '" + schema + "' ";
    query2 = query2 + "AND si.id = object_id('" + schema + "." + tableName + "') ";
    // Only index rows with indid above zero are read, and only those with bit 2 set in status2 or
    // in status.
    query2 = query2 + "AND si.indid > 0 ";
    query2 = query2 + "AND ((si.status2 & 2 = 2) OR (si.status & 2 = 2)) ";
    this.queries[1] = (query1 + query2);
    this.queries[2] = ("USE master");
    return this.queries;
  }
  
  @Override
  public String getQuery()
  {
    // This is an empty single query; the SQL for this folder is built in getQueries.
    return "";
  }
  
  @Override
  public BaseTreeNode mapRow(ResultSet rs)
  {
    Object value;
    try
    {
      // Column 4 is the constraint name in every union branch. A failed read or cast is treated
      // the same as a missing name, and no node is built.
      value = (String)rs.getObject(4);
    }
    catch (Exception e)
    {
      value = null;
    }
    if (value == null) {
      return null;
    }
    return new SybaseConstraintNode(this.connProps, this.sqlConnection, this._database, this._schema, (String)value, this._tableName);
  }
  
  @Override
  public TableModel createTableModel()
  {
    ArrayList keys = null;
    // The grid first reads the table's column metadata, then hands it to ConstraintLoader, whose
    // resolved keys become the model rows.
    TableInfo2 tableInfo = ColumnReader.readColumnsChecked(this.connProps, this.sqlConnection, this._database, this._schema, this._tableName, false, true, true);
    TableInfo2 cload = ConstraintLoader.resolveWithDba(this.connProps, this.sqlConnection, tableInfo);
    keys = cload.getKeys();
    SybaseConstraintsModel model = new SybaseConstraintsModel(keys);
    return model;
  }
  
  @Override
  public JPopupMenu createPopupMenu(FrameActionListener listener)
  {
    return initPopupSchemaFolderMenus.buildDefaultFolderMenu(listener, DbaToolsDatabase.SYBASE);
  }
}
