/*
 * Builds the column list of one table or view. getQuery returns catalog SQL that matches the table
 * name exactly and the owner case-insensitively, and mapRow turns each row into a column node
 * labelled with the name, data type and a size suffix. The quoting of the precision and default
 * column names depends on the profile's version check. The tableFlag given at construction goes
 * unchanged to every column node, and createTableModel reads the columns again through the column
 * reader for the grid.
 */
package com.torsalor.datastudio.schematree.sybaseiq;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

final public class SyIQColumnsNode
    extends com.torsalor.datastudio.schematree.SchemaFolderList {

  private String _database = null;
  
  /**
   * Must be non-null, because getQuery calls toUpperCase on it.
   */
  private String owner = null;  
  private String _tableName = null;
  private boolean tableFlag = false;

  public SyIQColumnsNode(app.ui.ConnectionProfile context,  
                           Connection conn, String database, String owner, String tableName, boolean tableFlag) {
    super( com.torsalor.datastudio.schematree.SchemaStrings.columns, 
        "TREE_CONN_CLOSEDFOLDER", "TREE_CONN_OPENFOLDER",
        context, conn, database);
    
    _database = database;
    
    this.owner = owner;
    _tableName = tableName;
    this.tableFlag = tableFlag;
  }

  @Override
  public String toString() {
    return com.torsalor.datastudio.schematree.SchemaStrings.columns;
  }

  // doubles single quotes so the value can sit inside an SQL string literal
  private static String escapeQuotes(String value) {
    // Example: O'Brien becomes O''Brien, so the quote does not end the literal early.
    return value == null ? null : value.replace("'", "''");
  }

  //-------------------------------------------------
  //abstract method implementations
  //-------------------------------------------------

  @Override
  public String getQuery() {
    String IS_ASE12 = "";
    String precision_os = "";
    String openId;
    String closeId;
    
    // Brackets when the version check passes, double quotes otherwise, around precision and
    // default, which are keywords and cannot appear unquoted.
    if (connProps.isSybaseIqVersion(4, app.ui.ConnectionProfile.VERSION_12_6)) {
      openId = "[";
      closeId = "]";
    } else {
      openId = "\"";
      closeId = "\"";
    }
    
    
    String tmpSql = "select syscolumn.column_name, sysdomain.domain_name, syscolumn.width, sysdomain."+openId+"precision"+closeId+", ";
    tmpSql = tmpSql + "syscolumn.scale, syscolumn.nulls, syscolumn."+openId+"default"+closeId+", sysusertype.type_name ";
    // The left outer join keeps columns that have no user-defined type; for them type_name, column
    // 8, comes back null.
    tmpSql = tmpSql + "from syscolumn left outer join sysusertype on syscolumn.user_type = sysusertype.type_id, systable, sysdomain, sysusers ";
    tmpSql = tmpSql + "where syscolumn.table_id = systable.table_id and syscolumn.domain_id = sysdomain.domain_id ";
    tmpSql = tmpSql + "and systable.creator = sysusers.uid ";
    tmpSql = tmpSql + "and systable.table_name = '" + escapeQuotes(_tableName) + "' ";
    // Both sides are upper-cased for the owner, so owner dba matches DBA, while the table name
    // must match exactly.
    tmpSql = tmpSql + "and UPPER(sysusers.name) = '" + escapeQuotes(owner.toUpperCase()) + "' ";
    // Children appear in column_id order.
    tmpSql = tmpSql + "order by syscolumn.column_id ";

    return tmpSql;

  }

  @Override
  public app.ui.BaseTreeNode mapRow( ResultSet rs) {
    String columnName = null;
    String dataType = "";
    String length = "";
    String precision = "";
    String scale = "";
    String userType = "";

    try{
      // Positions: 1 name, 2 domain type, 3 width, 4 precision, 5 scale, 8 user type; columns 6
      // and 7 are selected but not read.
      columnName = app.ui.SqlStatementUtil.trimNullBytes(rs.getString(1));
      dataType = app.ui.SqlStatementUtil.trimNullBytes(rs.getString(2));
      length = app.ui.SqlStatementUtil.trimNullBytes(rs.getString(3));
      precision = app.ui.SqlStatementUtil.trimNullBytes(rs.getString(4));
      scale = app.ui.SqlStatementUtil.trimNullBytes(rs.getString(5));      
      userType = app.ui.SqlStatementUtil.trimNullBytes(rs.getString(8));
      // Null size values become empty strings before they reach the suffix builder.
      if (length==null){
        length = "";
        }
      if (precision==null){
        precision = "";
        }
      if (scale==null){
        scale = "";
        }
      // A user-defined type replaces the base type and blanks every size part, so only its name
      // shows in the label.
      if (userType != null){
        dataType = userType.trim();
        length = "";
        precision = "";
        scale = "";
      } else if (dataType.equalsIgnoreCase("char")){
       scale = "";  
      } else if (dataType.equalsIgnoreCase("varchar")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("integer")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("smallint")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("date")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("binary")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("bit")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("datetime")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("image")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("long")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("oldbit")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("smalldatetime")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("sysname")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("text")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("time")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("timestamp")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("tinyint")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("unsigned")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("int")){
        scale = "";  
      } else if (dataType.equalsIgnoreCase("varbinary")){
        scale = "";  
      }
      
      
      // Width moves into precision here: width 18, precision 18 and scale 2 become precision 18,
      // empty length and scale 2.
      if (dataType.equalsIgnoreCase("DECIMAL") || dataType.equalsIgnoreCase("NUMERIC") ){
        precision = length;
        length = "";          
      }
    }
    catch (Exception e) {
      // Any failure, including a null domain name reaching equalsIgnoreCase, clears columnName so
      // the row is skipped.
      e.printStackTrace();
      columnName = null;
    }

    if (columnName == null)
      return null;

    String typeSuffix = app.ui.TableColumn2.buildTypeSuffix(connProps,
        dataType, length, precision,
        scale, null, null);

    // The label is the column name followed by the type and suffix in parentheses, for example qty
    // (integer) when the suffix comes back empty.
    return new SyIQColumnNode(connProps, _conn, _database, owner, _tableName, columnName, columnName + " (" + dataType + typeSuffix + ")", tableFlag);
  }

  @Override
  public TableModel createTableModel() {
    ArrayList columns = null;
    // The grid does not reuse the rows from getQuery; it reads the columns again through the
    // column reader.
    app.ui.TableInfo2 tableInfo = app.ui.ColumnReader.readColumnsChecked(connProps, _conn, _database, owner, _tableName, false, true, true);
    columns = tableInfo.getColumns();
    return new app.ui.SyIQColumnsTableModel(columns);
  }
}
